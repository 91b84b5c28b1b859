/*
 * Groups one container and a growable array of providers into a service that is started and
 * stopped as a unit. start joins the global server when no server is set, fires lifecycle events
 * and starts providers before the container. It can then load an extra provider from a factory
 * class named by the webserver.factory system property. stop runs in the opposite order, container
 * before providers. Adding, removing or replacing members while started also starts or stops them,
 * and each change is reported to property change listeners under the names container and provider.
 */
package org.cylenor.willow.core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Container;
import org.cylenor.willow.Engine;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Provider;
import org.cylenor.willow.Server;
import org.cylenor.willow.ServerFactory;
import org.cylenor.willow.Service;
import org.cylenor.willow.bootstrap.WebServerFactory;
import org.cylenor.willow.util.LifecycleSupport;
import org.cylenor.willow.util.StringManager;

/**
 * <p>Standard implementation of the <b>Service</b> interface. The
 * associated Container is generally an instance of Engine, but this is not
 * required.</p>
 * 
 *
 */

public class StandardService implements Lifecycle, Service {
    private static Log log = LogFactory.getLog(StandardService.class);

    /**
     * Replaced by a fresh array on every add or remove and never changed in place, so an array
     * returned earlier by findProviders keeps its old contents.
     */
    private Provider providers[] = new Provider[0];

    private Container container = null;

    private int debug = 0;

    private static final String info = "org.huohoo.willow.core.StandardService/1.0";

    /**
     * Read by addProvider to decide whether a newly added provider must be initialized at once.
     */
    private boolean initialized = false;

    private String name = null;

    private LifecycleSupport lifecycle = new LifecycleSupport(this);

    private static final StringManager sm = StringManager.getManager("org.cylenor.willow.core");

    private Server server = null;

    /**
     * Set by start and cleared by stop; addProvider, removeProvider and setContainer consult it to
     * decide whether to start or stop members.
     */
    private boolean started = false;

    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    public Container getContainer() {
        return (this.container);
    }

    public void setContainer(Container container) {
        // The engine back-link moves with the container: an old Engine is detached with
        // setService(null) and a new one is bound to this service. When started, the new container
        // is started before the old one is stopped, and failures of either are ignored. Providers
        // keep whatever container they were given earlier.
        Container oldContainer = this.container;
        if ((oldContainer != null) && (oldContainer instanceof Engine))
            ((Engine) oldContainer).setService(null);
        this.container = container;
        if ((this.container != null) && (this.container instanceof Engine))
            ((Engine) this.container).setService(this);
        if (started && (this.container != null) && (this.container instanceof Lifecycle)) {
            try {
                ((Lifecycle) this.container).start();
            } catch (LifecycleException e) {
                ;
            }
        }
        if (started && (oldContainer != null) && (oldContainer instanceof Lifecycle)) {
            try {
                ((Lifecycle) oldContainer).stop();
            } catch (LifecycleException e) {
                ;
            }
        }
        // Fired even when the same container is set again; PropertyChangeSupport drops the event
        // when old and new values are equal and non-null.
        support.firePropertyChange("container", oldContainer, this.container);
    }

    /**
     * Return the debugging detail level for this component.
     */
    public int getDebug() {
        return (this.debug);
    }

    /**
     * Set the debugging detail level for this component.
     * 
     * @param debug
     *            The new debugging detail level
     */
    public void setDebug(int debug) {
        this.debug = debug;
    }

    /**
     * Return descriptive information about this component.
     */
    public String getInfo() {
        return (info);
    }

    /**
     * Return the name of this component
     */
    public String getName() {
        return (name);
    }

    /**
     * Set the name of this component
     * 
     * @param name
     *            The new component name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Return the Server with which we are associated (if any).
     */
    public Server getServer() {
        return (this.server);
    }

    /**
     * Set the Server with which we are associated (if any).
     * 
     * @param server
     *            The server that owns this Service
     */
    public void setServer(Server server) {
        this.server = server;
    }

    /**
     * Add a new Provider to the set of Providers associated with this
     * Service. After this new Provider is added, <code>initialize()</code>
     * will be called if this Service has already been initialized. If this
     * Service has already been started, this Provider will be started as well.
     * 
     * @param provider
     *            The Provider to be added
     * 
     * 这里是设置容器 -- 添加连接器，并且会把当前容器和这个连接器关联起来
     */
    public void addProvider(Provider provider) {
        synchronized (providers) {
            // The provider is linked to the current container and to this service before it joins
            // the array, so it is wired up before any initialize or start call.
            provider.setContainer(this.container);
            provider.setService(this);
            // Example: with two providers the new array has length three, the old ones are copied
            // to indexes 0 and 1, and the new provider sits at index 2.
            Provider results[] = new Provider[providers.length + 1];
            System.arraycopy(providers, 0, results, 0, providers.length);
            results[providers.length] = provider;
            providers = results;
            if (initialized) {
                try {
                    provider.initialize();
                } catch (LifecycleException e) {
                    // Errors from initialize or start are printed and swallowed, so the provider
                    // stays in the array even if it failed to come up.
                    e.printStackTrace(System.err);
                }
            }
            // Start the new Connector, if necessary
            if (started && (provider instanceof Lifecycle)) {
                try {
                    ((Lifecycle) provider).start();
                } catch (LifecycleException e) {
                    e.printStackTrace(System.err);
                }
            }
            support.firePropertyChange("provider", null, provider);
        }

    }

    /**
     * Add a property change listener to this component.
     * 
     * @param listener
     *            The listener to add
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    /**
     * Find and return the set of Providers associated with this Service.
     */
    public Provider[] findProviders() {
        // Returns the live array itself, not a copy, so callers must not write into it.
        return providers;
    }

    /**
     * Remove the specified Connector from the set associated from this
     * Service. The removed Connector will also be disassociated from our
     * Container.
     * 
     * @param provider
     *            The Connector to be removed
     */
    public void removeProvider(Provider provider) {
        synchronized (providers) {
            int j = -1;
            for (int i = 0; i < providers.length; i++) {
                // Matches by identity rather than equals, and only the first occurrence is
                // removed.
                if (provider == providers[i]) {
                    j = i;
                    break;
                }
            }
            // A provider that is not in the array is ignored without any event.
            if (j < 0)
                return;
            // Stopped before it is unlinked, so it can still reach its container and service while
            // shutting down.
            if (started && (providers[j] instanceof Lifecycle)) {
                try {
                    ((Lifecycle) providers[j]).stop();
                } catch (LifecycleException e) {
                    ;
                }
            }
            provider.setContainer(null);
            provider.setService(null);
            // Example: removing index 1 from [a, b, c] copies a to 0 and c to 1, giving [a, c].
            int k = 0;
            Provider results[] = new Provider[providers.length - 1];
            for (int i = 0; i < providers.length; i++) {
                if (i != j)
                    results[k++] = providers[i];
            }
            providers = results;
            support.firePropertyChange("provider", provider, null);

        }
    }

    /**
     * Remove a property change listener from this component.
     * 
     * @param listener
     *            The listener to remove
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("StandardService[");
        // A service without a name prints as StandardService[null].
        sb.append(getName());
        sb.append("]");
        return (sb.toString());
    }

    /**
     * Add a lifecycle event listener to this component.
     * 
     * @param listener
     *            The listener to add
     */
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycle.addLifecycleListener(listener);
    }

    /**
     * Get the lifecycle listeners associated with this lifecycle. If this
     * Lifecycle has no listeners registered, a zero-length array is
     * returned.
     */
    public LifecycleListener[] findLifecycleListeners() {
        return lifecycle.findLifecycleListeners();
    }

    /**
     * Remove a lifecycle event listener from this component.
     * 
     * @param listener
     *            The listener to remove
     */
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycle.removeLifecycleListener(listener);
    }

    public void start() throws LifecycleException {
        // Validate and update our current component state
        if (started) {
            // Being already started is only logged; the rest of start still runs.
            log.info(sm.getString("standardService.start.started"));
        }
        if (server == null) {
            // A service with no owning server registers itself with the global server from
            // ServerFactory.
            ServerFactory.getServer().addService(this);
        }

        lifecycle.fireLifecycleEvent("before_start", null);
        lifecycle.fireLifecycleEvent("start", null);
        started = true;

        // Start our defined Providers first
        synchronized (providers) {
            for (int i = 0; i < providers.length; i++) {
                // A provider added before any container was set has none; it is given the current
                // one here just before it starts. An exception from a provider's start propagates
                // out, leaving later providers and the container unstarted.
                if (providers[i].getContainer() == null) {
                    providers[i].setContainer(getContainer());
                }
                if (providers[i] instanceof Lifecycle)
                    ((Lifecycle) providers[i]).start();
            }
        }
        // Start our defined Container second
        if (container != null) {
            // Started only after all providers have started.
            synchronized (container) {
                if (container instanceof Lifecycle) {
                    ((Lifecycle) container).start();
                }
            }
        }

        // Optionally install a web server provider named by a system property
        String serverFactory = System.getProperty("webserver.factory");
        // An unset or blank property skips this step. The factory and the provider class it names
        // are both loaded through the class loader of StandardServer and created with their
        // no-argument constructors. Because started is already true, addProvider also starts the
        // new provider. Any failure is logged and start continues to the after_start event.
        if (serverFactory != null && !"".equals(serverFactory.trim())) {
            log.info("*******************************INSTALL WEB SERVER*******************************");
            try {
                // Load a class loader to use
                Class clazz = StandardServer.class.getClassLoader().loadClass(serverFactory);
                // Load the specified factory
                WebServerFactory webserverFactory = (WebServerFactory) clazz.newInstance();
                String providerClassName = webserverFactory.findProviderClass();
                Class providerClass = StandardServer.class.getClassLoader().loadClass(providerClassName);
                Provider provider = (Provider) providerClass.newInstance();
                addProvider(provider);
            } catch (Throwable t) {
                log.error("WebServerFactory creation threw exception", t);
            }

        }

        lifecycle.fireLifecycleEvent("after_start", null);

    }

    public void stop() throws LifecycleException {
        // Validate and update our current component state
        if (!started) {
            // Stopping a service that is not started returns without firing any event.
            return;
        }
        lifecycle.fireLifecycleEvent("before_stop", null);
        lifecycle.fireLifecycleEvent("stop", null);
        log.info(sm.getString("standardService.stop.name", name));
        // Cleared before members are stopped; an exception from the container's stop propagates
        // and leaves the providers running.
        started = false;
        // Stop our defined Container first
        if (container != null) {
            // The reverse of start: the container stops first, then each provider in array order.
            synchronized (container) {
                if (container instanceof Lifecycle) {
                    ((Lifecycle) container).stop();
                }
            }
        }

        // Stop our defined Providers second
        synchronized (providers) {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i] instanceof Lifecycle)
                    ((Lifecycle) providers[i]).stop();
            }
        }

        lifecycle.fireLifecycleEvent("after_stop", null);
    }
}
