/*
 * Declares a component attached to both a Container and a Service, with an info string and an
 * initialize step that can throw LifecycleException.
 */
package org.cylenor.willow;

public interface Provider {
    public Container getContainer();

    public void setContainer(Container container);

    public String getInfo();

    public Service getService();

    public void setService(Service service);

    public void initialize() throws LifecycleException;
}
