/*
 * A named container of the server (an engine or a context) with its parent, children, loader and
 * logger.
 */
package org.cylenor.willow;

public interface Container {

    public String getInfo();

    public String getName();

    public void setName(String name);

    public Container getParent();

    public void setParent(Container container);

    public ClassLoader getParentClassLoader();

    public void setParentClassLoader(ClassLoader parent);

    public Loader getLoader();

    public void setLoader(Loader loader);

    public Logger getLogger();

    public void setLogger(Logger logger);

    public void addChild(Container child);

    public Container findChild(String name);

    public Container[] findChildren();

    public void removeChild(Container child);

    public void addContainerListener(ContainerListener listener);

    public void removeContainerListener(ContainerListener listener);

    public void backgroundProcess();
}
