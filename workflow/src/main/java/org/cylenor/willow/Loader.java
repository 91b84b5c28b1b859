/*
 * Class loader of a context's workflow classes.
 */
package org.cylenor.willow;

public interface Loader {

    public ClassLoader getClassLoader();

    public Container getContainer();

    public void setContainer(Container container);

    public boolean modified();
}
