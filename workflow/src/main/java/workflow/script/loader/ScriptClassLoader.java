/*
 * Loads the classes script interpretation needs from a given set of URLs, delegating to a supplied
 * parent loader as any URLClassLoader does.
 */
package workflow.script.loader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * <code>ScriptClassLoader</code> is a class loader responsible for providing the classes needed by the script interpretor.
 */
public class ScriptClassLoader extends URLClassLoader
{
    /**
     * Constructor.
     * 
     * @param urls The urls array containing location of classes.
     * @param parent The parent class loader.
     */
    public ScriptClassLoader(URL[] urls, ClassLoader parent)
    {
        // URLClassLoader asks this parent before searching the URLs.
        super(urls, parent);
    }
}
