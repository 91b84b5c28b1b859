/*
 * Declares a named grouping that links a Server to one Container and to a set of Providers, which
 * are added, listed and removed one at a time.
 */
package org.cylenor.willow;

public interface Service {

    public Container getContainer();

    public void setContainer(Container container);

    public String getInfo();

    public String getName();

    public void setName(String name);


    public Server getServer();

    public void setServer(Server server);

    public void addProvider(Provider provider);

    public Provider[] findProviders();

    public void removeProvider(Provider provider);

}
