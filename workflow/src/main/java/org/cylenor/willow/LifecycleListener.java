/*
 * Hears the lifecycle events ("start", "stop", ...) of a Lifecycle component.
 */
package org.cylenor.willow;

public interface LifecycleListener {

    public void lifecycleEvent(LifecycleEvent event);
}
