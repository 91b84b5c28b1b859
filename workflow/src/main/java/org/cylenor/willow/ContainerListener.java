/*
 * Declares one callback through which a container's events, wrapped in a ContainerEvent, are
 * passed to a listener.
 */
package org.cylenor.willow;

public interface ContainerListener {

    void containerEvent(ContainerEvent event);
}
