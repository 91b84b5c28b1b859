/*
 * Loads a context's own classes from WEB-INF/classes and the jars of WEB-INF/lib under its app
 * base, over the parent class loader; modified() tells when a jar there changed since the start.
 */
package org.cylenor.willow.loader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.cylenor.willow.Container;
import org.cylenor.willow.Context;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Loader;
import org.cylenor.willow.util.LifecycleSupport;

/**
 * start builds a URLClassLoader from the context's WEB-INF and records the newest jar timestamp;
 * modified compares the current jars against it, and stop closes the loader.
 */
public class WorkflowLoader implements Loader, Lifecycle {

    private ClassLoader parentClassLoader;
    private URLClassLoader classLoader = null;
    private Container container = null;
    private boolean delegate = false;
    /**
     * The newest jar timestamp recorded at start, or 0 when there are no jars.
     */
    private long lastModified = 0;
    private LifecycleSupport lifecycle = new LifecycleSupport(this);

    public WorkflowLoader(ClassLoader parent) {
        this.parentClassLoader = parent;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setDelegate(boolean delegate) {
        this.delegate = delegate;
    }

    public boolean modified() {
        // False before start and after stop. Only a timestamp newer than the recorded one counts,
        // e.g. recorded 1000 and a jar now at 2000 gives true.
        return classLoader != null && newestJar() > lastModified;
    }

    /**
     * Once the jars changed, the class loader gives up its open jar files, whether forced or not;
     * the reload that follows makes a new one.
     */
    public void closeJARs(boolean force) {
        if (modified()) {
            try {
                // A failure to close is ignored.
                classLoader.close();
            } catch (IOException e) {
            }
        }
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycle.addLifecycleListener(listener);
    }

    public LifecycleListener[] findLifecycleListeners() {
        return lifecycle.findLifecycleListeners();
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycle.removeLifecycleListener(listener);
    }

    public void start() throws LifecycleException {
        List urls = new ArrayList();
        try {
            File webInf = webInf();
            if (webInf != null) {
                // The classes directory comes before the jars; URLClassLoader asks the parent
                // first, then searches these URLs in order.
                urls.add(new File(webInf, "classes").toURI().toURL());
                // Every entry that listFiles returns from lib is added, not only files ending in
                // .jar.
                File jars[] = jars();
                for (int i = 0; i < jars.length; i++)
                    urls.add(jars[i].toURI().toURL());
            }
        } catch (MalformedURLException e) {
            throw new LifecycleException(e);
        }
        // When the container is not a Context, the list is empty and every class comes from the
        // parent.
        classLoader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), parentClassLoader);
        // The baseline is taken right after the loader is built, so modified starts out false.
        lastModified = newestJar();
        // Listeners are told only once the class loader exists.
        lifecycle.fireLifecycleEvent("start", null);
    }

    public void stop() throws LifecycleException {
        // The stop event fires before the loader closes, so listeners can still use it.
        lifecycle.fireLifecycleEvent("stop", null);
        try {
            if (classLoader != null)
                classLoader.close();
        } catch (IOException e) {
            throw new LifecycleException(e);
        }
        classLoader = null;
    }

    private File webInf() {
        if (!(container instanceof Context))
            return null;
        return new File(((Context) container).getAbsoluteAppBase(), "WEB-INF");
    }

    private File[] jars() {
        File webInf = webInf();
        // listFiles gives null when lib is missing or not a directory, and that becomes an empty
        // array.
        File jars[] = webInf == null ? null : new File(webInf, "lib").listFiles();
        return jars == null ? new File[0] : jars;
    }

    private long newestJar() {
        // Stays 0 when there are no jars, so modified cannot become true for a context without
        // jars.
        long newest = 0;
        File jars[] = jars();
        for (int i = 0; i < jars.length; i++)
            newest = Math.max(newest, jars[i].lastModified());
        return newest;
    }
}
