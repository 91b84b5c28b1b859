/*
 * The whole server: the services it holds.
 */
package org.cylenor.willow;

public interface Server {

    public void addService(Service service);

    public Service[] findServices();
}
