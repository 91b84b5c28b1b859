/*
 * Common part of the containers: name, parent and children, loader and logger, container
 * listeners, lifecycle listeners, and a background thread that calls backgroundProcess on this
 * container and its children every backgroundProcessorDelay seconds.
 */
package org.cylenor.willow.core;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cylenor.willow.Container;
import org.cylenor.willow.ContainerEvent;
import org.cylenor.willow.ContainerListener;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Loader;
import org.cylenor.willow.Logger;
import org.cylenor.willow.util.LifecycleSupport;
import org.cylenor.willow.util.StringManager;

/**
 * Subclasses get child management, inherited loader, logger and class loader lookups, and a
 * periodic background pass that subclasses start with threadStart and end with threadStop.
 */
public abstract class ContainerBase implements Container, Lifecycle {

    /**
     * Shared by all subclasses for localized messages, such as StandardEngine's lifecycle errors.
     */
    protected static StringManager sm = StringManager.getManager("org.cylenor.willow.core");

    /**
     * Children keyed by name and guarded by synchronizing on the map itself; LinkedHashMap keeps
     * insertion order, so findChildren and the background pass visit children in the order they
     * were added.
     */
    protected Map children = new LinkedHashMap();
    /**
     * Guarded by its own monitor; fireContainerEvent copies it before calling any listener.
     */
    protected List listeners = new ArrayList();
    protected LifecycleSupport lifecycle = new LifecycleSupport(this);
    /**
     * Reports "loader" changes from setLoader to registered property listeners.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    protected Loader loader = null;
    protected Logger logger = null;
    protected String name = null;
    protected Container parent = null;
    protected ClassLoader parentClassLoader = null;
    protected boolean started = false;
    protected int debug = 0;
    /**
     * Seconds between background passes; zero or less means threadStart starts no thread, so the
     * default of -1 gives plain containers none.
     */
    protected int backgroundProcessorDelay = -1;

    private Thread thread = null;
    /**
     * Volatile so the stop flag set by threadStop is seen by the background thread without
     * locking.
     */
    private volatile boolean threadDone = false;

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public int getBackgroundProcessorDelay() {
        return backgroundProcessorDelay;
    }

    public void setBackgroundProcessorDelay(int delay) {
        backgroundProcessorDelay = delay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Container getParent() {
        return parent;
    }

    public void setParent(Container container) {
        parent = container;
    }

    /**
     * Looks in this order: this container's own class loader, then the parent chain, and finally
     * the system class loader, so a root container never gets null.
     */
    public ClassLoader getParentClassLoader() {
        if (parentClassLoader != null)
            return parentClassLoader;
        if (parent != null)
            return parent.getParentClassLoader();
        return ClassLoader.getSystemClassLoader();
    }

    public void setParentClassLoader(ClassLoader parent) {
        parentClassLoader = parent;
    }

    public Loader getLoader() {
        // Inherited like the parent class loader, but null when no container up the chain has a
        // loader.
        if (loader != null)
            return loader;
        if (parent != null)
            return parent.getLoader();
        return null;
    }

    public synchronized void setLoader(Loader loader) {
        Loader oldLoader = this.loader;
        this.loader = loader;
        // The loader is told its container, which is how WorkflowLoader finds the context's app
        // base.
        if (loader != null)
            loader.setContainer(this);
        support.firePropertyChange("loader", oldLoader, loader);
    }

    public Logger getLogger() {
        // Inherited from the parent chain; null at a root that has no logger.
        if (logger != null)
            return logger;
        if (parent != null)
            return parent.getLogger();
        return null;
    }

    public synchronized void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void addChild(Container child) {
        synchronized (children) {
            // A duplicate name is rejected before setParent runs, so the existing child keeps its
            // place and the new one is not re-parented.
            if (children.get(child.getName()) != null)
                throw new IllegalArgumentException("addChild: Child name '" + child.getName() + "' is not unique");
            child.setParent(this);
            children.put(child.getName(), child);
        }
        // Runs outside the children lock; a child added to a started container is started at once.
        if (started && (child instanceof Lifecycle)) {
            try {
                ((Lifecycle) child).start();
            } catch (LifecycleException e) {
                // The checked exception becomes an unchecked one carrying only its text. The child
                // stays registered, and no "addChild" event is fired.
                throw new IllegalStateException("addChild: start: " + e);
            }
        }
        fireContainerEvent("addChild", child);
    }

    public Container findChild(String name) {
        if (name == null)
            return null;
        synchronized (children) {
            return (Container) children.get(name);
        }
    }

    public Container[] findChildren() {
        synchronized (children) {
            return (Container[]) children.values().toArray(new Container[0]);
        }
    }

    public void removeChild(Container child) {
        synchronized (children) {
            // An unknown name returns quietly, with no stop and no event.
            if (children.remove(child.getName()) == null)
                return;
        }
        if (started && (child instanceof Lifecycle)) {
            try {
                ((Lifecycle) child).stop();
            } catch (LifecycleException e) {
                // A failed stop is only logged; the removal still completes and the event is still
                // fired.
                log("removeChild: stop: ", e);
            }
        }
        fireContainerEvent("removeChild", child);
        // The parent is cleared after the listeners run, so they still see the child's parent.
        child.setParent(null);
    }

    public void addContainerListener(ContainerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeContainerListener(ContainerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void fireContainerEvent(String type, Object data) {
        ContainerListener list[];
        synchronized (listeners) {
            // Listeners are called on a snapshot outside the lock, so a listener may add or remove
            // listeners while an event is being dispatched.
            list = (ContainerListener[]) listeners.toArray(new ContainerListener[0]);
        }
        ContainerEvent event = new ContainerEvent(this, type, data);
        for (int i = 0; i < list.length; i++)
            list[i].containerEvent(event);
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

    /**
     * Does nothing by default; subclasses override it for work done on each background pass.
     */
    public void backgroundProcess() {
    }

    protected void log(String message, Throwable throwable) {
        Logger logger = getLogger();
        // When no container in the chain has a logger, the message is dropped.
        if (logger != null)
            logger.log(logName() + ": " + message, throwable);
    }

    protected String logName() {
        String className = getClass().getName();
        // Gives the simple class name plus the container name, e.g. a StandardEngine named "main"
        // gives "StandardEngine[main]".
        return className.substring(className.lastIndexOf('.') + 1) + "[" + getName() + "]";
    }

    protected void threadStart() {
        // A second call while the thread exists does nothing.
        if (thread != null || backgroundProcessorDelay <= 0)
            return;
        threadDone = false;
        thread = new Thread(new Runnable() {
            public void run() {
                while (!threadDone) {
                    try {
                        // The delay is read on every loop and multiplied as a long; 10 becomes
                        // 10000 ms.
                        Thread.sleep(backgroundProcessorDelay * 1000L);
                    } catch (InterruptedException e) {
                    }
                    // The flag is checked again after the sleep, because threadStop interrupts the
                    // sleep and the interrupt is swallowed.
                    if (!threadDone)
                        processChildren(ContainerBase.this);
                }
            }
        }, "ContainerBackgroundProcessor[" + toString() + "]");
        // Daemon, so the thread does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    protected void threadStop() {
        if (thread == null)
            return;
        threadDone = true;
        thread.interrupt();
        thread = null;
    }

    protected void processChildren(Container container) {
        // Walks depth first, each container before its children. An unchecked exception thrown
        // here leaves run and ends the background thread.
        container.backgroundProcess();
        Container children[] = container.findChildren();
        for (int i = 0; i < children.length; i++)
            processChildren(children[i]);
    }
}
