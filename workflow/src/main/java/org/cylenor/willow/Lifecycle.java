/*
 * A component with a start/stop lifecycle whose listeners hear its lifecycle events.
 */
package org.cylenor.willow;

public interface Lifecycle {

    public void addLifecycleListener(LifecycleListener listener);

    public LifecycleListener[] findLifecycleListeners();

    public void removeLifecycleListener(LifecycleListener listener);

    public void start() throws LifecycleException;

    public void stop() throws LifecycleException;
}
