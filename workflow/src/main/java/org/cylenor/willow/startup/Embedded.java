/*
 * Keeps an embedded server's engines and providers in arrays that are replaced rather than changed
 * in place, and offers factory methods that build engines, contexts, providers and loaders for the
 * client to wire together. addProvider attaches each provider to the most recently added engine,
 * so at least one engine must be added first. start resolves the willow.home system property
 * through initDirs, fires a "start" lifecycle event, sets the started flag and starts the engines,
 * then the providers, added so far. Engines and providers added after that are started on the
 * spot, and stop fires "stop", clears the flag and stops the providers, then the engines.
 * Changes to debug and logger are announced to registered PropertyChangeListeners.
 */
package org.cylenor.willow.startup;

import com.bellalio.commons.util.IntrospectionUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Container;
import org.cylenor.willow.Context;
import org.cylenor.willow.Engine;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Loader;
import org.cylenor.willow.Logger;
import org.cylenor.willow.Provider;
import org.cylenor.willow.core.StandardContext;
import org.cylenor.willow.core.StandardEngine;
import org.cylenor.willow.core.StandardService;
import org.cylenor.willow.loader.WorkflowLoader;
import org.cylenor.willow.logger.FileLogger;
import org.cylenor.willow.util.LifecycleSupport;
import org.cylenor.willow.util.StringManager;

/**
 * 
 * Embedding Willow in Your Application
 *
 */
public class Embedded extends StandardService implements Lifecycle {

    private static Log log = LogFactory.getLog(Embedded.class);


    public Embedded() {
        this(null);
    }


    /**
     * Construct an embedded WflowContext with specified characteristics.
     * 
     */
    public Embedded(Logger logger) {

        // Field initializers run after super() returns, so the assignments below overwrite the
        // values given in the field declarations.
        super();
        // The default parent loader is the one that loaded the Willow class. setParentClassLoader
        // can replace it.
        this.parentClassLoader = Willow.class.getClassLoader();
        engines = new Engine[0];
        info = "org.cylenor.willow.startup.Embedded/1.0";
        lifecycle = new LifecycleSupport(this);
        // The logger is cleared before setLogger runs, so the change event reports null as the old
        // value.
        this.logger = null;
        started = false;
        await = false;
        // support must exist before setLogger is called on the next line, because setLogger fires
        // its change through support and would otherwise fail with a NullPointerException.
        support = new PropertyChangeSupport(this);

        setLogger(logger);

    }


    // ----------------------------------------------------- Instance Variables

    /**
     * Notification support for state changes.
     * */
    protected PropertyChangeSupport support = null;


    /**
     * The debugging detail level for this component.
     * */
    protected int debug = 0;


    /**
     * The set of Providers associated with this Embedded WflowContext. The collection must be initialized
     * <strong>before</strong> any pre-initialized Providers are started.
     * */
    protected Provider[] providers = new Provider[0];


    /**
     * The parent class loader for the class loader we will create.
     * */
    protected ClassLoader parentClassLoader = null;


    /**
     * The engines with which this Embedded instance is associated.
     * */
    protected Engine[] engines = null;


    /**
     * This embedded container descriptive information.
     * */
    final protected String info;


    /**
     * The lifecycle event support for this component.
     * */
    protected LifecycleSupport lifecycle = null;


    /**
     * The embedded log.
     * */
    protected Logger logger = null;

    /**
     * The string manager for this package.
     * */
    protected static StringManager sm = StringManager.getManager(Constants.PACKAGE);


    /**
     * Has this component been started yet?
     * */
    protected boolean started = false;


    /**
     * Only stored, and read back through setAwait and isAwait.
     */
    protected boolean await;


    // ------------------------------------------------------------- Properties


    /**
     * Return the debugging detail level for this component.
     * */
    public int getDebug() {
        return (this.debug);
    }


    /**
     * Set the debugging detail level for this WflowContext, and all subordinate components.
     * 
     * @param debug The new debugging detail level
     */
    public void setDebug(int debug) {
        int oldDebug = this.debug;
        this.debug = debug;
        // PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
        // Setting the same level again notifies no one.
        support.firePropertyChange("debug", new Integer(oldDebug), new Integer(this.debug));
    }


    /**
     * Return the Logger for this embedded servlet container.
     */
    public Logger getLogger() {

        return (this.logger);

    }


    /**
     * Set the Logger for this embedded servlet container.
     * 
     * @param logger The new Logger
     * 
     */
    public void setLogger(Logger logger) {

        Logger oldLogger = this.logger;
        this.logger = logger;
        // The new logger is only stored and announced. Engines created earlier by createEngine
        // keep the logger they were given.
        support.firePropertyChange("logger", oldLogger, this.logger);

    }


    /**
     * Set the await flag.
     */
    public void setAwait(boolean await) {
        this.await = await;
    }


    /**
     * @return the await flag
     */
    public boolean isAwait() {
        return this.await;
    }


    /**
     * Configures the home directory for the embedded server by setting the <em>willow.home</em> system property.
     * 
     * @param path the new home directory
     */
    public void setHome(String path) {
        // This sets a JVM-wide property that initDirs reads and canonicalizes on start. A null
        // path makes System.setProperty throw a NullPointerException.
        System.setProperty("willow.home", path);
    }


    /**
     * @return the configured home directory for the embedded web server.
     */
    public String getHome() {
        return System.getProperty("willow.home");
    }


    /**
     * The parent class loader of the engines read from the config, and so of their contexts and scripts.
     */
    public ClassLoader getParentClassLoader() {
        return parentClassLoader;
    }


    /**
     * Set the parent class loader to be used.
     * 
     * @param parent The new parent class loader
     * 
     */
    public void setParentClassLoader(ClassLoader parent) {

        this.parentClassLoader = parent;

    }


    // --------------------------------------------------------- Public Methods


    /**
     * Add a new Provider to the set of defined Providers. The Provider must already have been associated with this
     * Embedded servletWflowContext via a call to <code>createProvider()</code>.
     * 
     * @param provider The prepared Provider to add
     * */
    public synchronized void addProvider(Provider provider) {

        // Validate our current state information
        log.debug("Adding Provider (" + provider.getInfo() + ")");
        // A provider needs an engine to attach to. With no engines it is rejected before anything
        // changes.
        if (engines.length < 1)
            throw new IllegalStateException(sm.getString("embedded.noEngines"));

        // Attach the Provider to the most recently added Engine
        provider.setContainer(engines[engines.length - 1]);

        // Add this Provider to our defined Providers
        Provider results[] = new Provider[providers.length + 1];
        // This copies into an array one slot longer and puts the new provider last. For example,
        // two providers become an array of three with the new one at index 2. The field is then
        // swapped in a single assignment.
        for (int i = 0; i < providers.length; i++)
            results[i] = providers[i];
        results[providers.length] = provider;
        providers = results;

        // Start this Provider if necessary
        if (started) {
            // Start and initialize this Provider
            try {
                // This runs only when this instance is already started. Initialization comes
                // before start, and a LifecycleException is logged rather than thrown, so the
                // provider stays registered even if it failed to start.
                provider.initialize();
                if (provider instanceof Lifecycle)
                    ((Lifecycle) provider).start();
            } catch (LifecycleException e) {
                log.error("Providers.start", e);
            }
        }
    }


    /**
     * Add an Engine to our set of defined Engines. If this Embedded instance has already been started, the
     * Engine is started as well.
     * <p>Embedded clients add Engines to an Embedded instance via the following general procedure:
     * <ul>
     * <li>Create an <code>Embedded</code> instance.</li>
     * <li>Create in turn one or more Engine components, and configure them as required by the needs of the application.</li>
     * <li>Call <code>addEngine()</code> to incorporate this Engine into the list of defined engines
     * that are managed by the main Embedded instance.</li>
     * <li>Create one or more Providers (<code>createProvider()</code>) and add them via <code>addProvider()</code>,
     * which attaches each of them to the most recently added Engine.</li>
     * <li>Call <code>start()</code>.</li>
     * </ul>
     * 
     * @param engine The Engine to be added
     * */
    public synchronized void addEngine(Engine engine) {
        // Validate our current state information
        log.debug("Adding engine (" + engine.getInfo() + ")");

        // This uses the same grow-by-one copy as addProvider. There is no duplicate check, so
        // adding the same engine twice stores it twice.
        Engine results[] = new Engine[engines.length + 1];
        for (int i = 0; i < engines.length; i++)
            results[i] = engines[i];
        results[engines.length] = engine;
        engines = results;
        // Start this Engine if necessary
        if (started && (engine instanceof Lifecycle)) {
            // Start this component
            try {
                ((Lifecycle) engine).start();
            } catch (LifecycleException e) {
                // Start failures are logged, and the engine stays in the list.
                log.error("Engine.start", e);
            }
        }
    }


    /**
     * Add a property change listener to this component.
     * 
     * @param listener The listener to add
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {

        // Listeners registered here receive the "debug" and "logger" change events.
        support.addPropertyChangeListener(listener);

    }


    /**
     * Create, configure, and return an Provider instance. The Provider's properties must be configured before the
     * <code>addProvider()</code> method can be called. If the address is specified as null, no address property is
     * set on the created Provider.
     * 
     * @param address The IP address on which to bind (if any)
     * @param port The port number on which to bind
     * */
    public Provider createProvider(InetAddress address, int port) {
        Provider provider = null;
        String literal_IP = null;
        if (address != null) {
            int index = address.toString().indexOf('/');
            if (index != -1)
                literal_IP = address.toString().substring(index + 1);
        }
        log.debug("Creating Provider for address='" + (address == null ? "ALL" : literal_IP) + "' port='" + port
                + "'");
        try {
            // The provider class is loaded and instantiated by name through reflection. Any
            // exception is logged with its cause, so the method can return null. addProvider would
            // then fail when it dereferences the null.
            Class clazz = Class.forName("org.cylenor.willow.core.StandardNamingProvider");
            provider = (Provider) clazz.newInstance();
            if (literal_IP != null) {
                // Properties are set by name with string values, and IntrospectionUtils converts
                // them to the target setter's type.
                IntrospectionUtils.setProperty(provider, "address", literal_IP);
            }
            IntrospectionUtils.setProperty(provider, "port", port + "");
        } catch (Exception e) {
            log.error("Couldn't create connector.", e);
        }
        return (provider);

    }


    /**
     * Configure and return a Context instance with the specified name and application base.
     * 
     * @param path Name of this context
     * @param docBase Application base directory for this context
     * */
    public Context createContext(String path, String docBase) {
        log.debug("Creating context '" + path + "' with appBase '" + docBase + "'");

        // The context takes this instance's current debug level. A later setDebug call does not
        // reach it.
        StandardContext context = new StandardContext();

        context.setDebug(debug);
        context.setName(path);
        context.setAppBase(docBase);

        // A ContextConfig is registered as a lifecycle listener, so it receives the context's
        // lifecycle events. The context is not added to any engine here; the caller must do that.
        ContextConfig config = new ContextConfig();
        config.setDebug(debug);

        ((Lifecycle) context).addLifecycleListener(config);

        return (context);

    }


    /**
     * Configure and return an Engine instance.
     *
     */
    public Engine createEngine() {
        log.debug("Creating engine");
        // The engine shares this instance's current logger, which may be null.
        StandardEngine engine = new StandardEngine();
        engine.setDebug(debug);
        engine.setLogger(logger);
        return engine;

    }


    /**
     * Configure and return the Loader that will be utilized by this StandardContext.
     * 
     * @param parent ClassLoader to use as the parent class loader
     */
    public Loader createLoader(ClassLoader parent) {

        log.debug("Creating Loader with parent class loader '" + parent + "'");

        // The loader uses the parent passed in, not the parentClassLoader field.
        WorkflowLoader loader = new WorkflowLoader(parent);

        return (loader);

    }


    /**
     * @return descriptive information about this Container implementation and its version number.
     */
    public String getInfo() {
        return (info);
    }


    /**
     * Remove the Provider associated with the specified connector from the set of defined Providers
     * 
     * @param provider The Provider to remove
     * */
    public synchronized void removeProvider(Provider provider) {

        log.debug("Removing Provider (" + provider.getInfo() + ")");

        // Make sure this Provider is currently present in the set of defined Providers
        int j = -1;
        // The match is by identity (==), and j records the first match.
        for (int i = 0; i < providers.length; i++) {
            if (provider == providers[i]) {
                j = i;
                break;
            }
        }
        // An unknown provider is ignored silently, and nothing is stopped.
        if (j < 0)
            return; // Not a defined Provider

        // Stop and cleanup this provider if necessary
        if (provider instanceof Lifecycle) {
            log.debug(" Stopping this Provider");
            // stop is called whether or not the provider was started. A failure is logged and
            // removal still goes ahead.
            try {
                ((Lifecycle) provider).stop();
            } catch (LifecycleException e) {
                log.error("Provider.stop", e);
            }
        }

        // Remove this Provider from our defined set
        log.debug(" Removing this Provider");
        int k = 0;
        // This builds an array one shorter that skips index j. For example, providers [p0, p1, p2]
        // with j = 1 become [p0, p2].
        Provider results[] = new Provider[providers.length - 1];
        for (int i = 0; i < providers.length; i++) {
            if (i != j)
                results[k++] = providers[i];
        }
        providers = results;

    }


    /**
     * Remove the specified Context from the list of defined contexts. If the Context is not a child of any defined
     * Engine, nothing is done.
     * 
     * @param context The Context to remove
     * */
    public synchronized void removeContext(Context context) {
        log.debug("Removing context[" + context.getName() + "]");

        boolean found = false;
        // The context must be a direct child, by identity, of one of the registered engines.
        // Otherwise the method returns without changing anything.
        for (int i = 0; i < engines.length; i++) {
            Container[] contexts = engines[i].findChildren();
            for (int k = 0; k < contexts.length; k++) {
                if (context == (Context) contexts[k]) {
                    found = true;
                    break;
                }
            }
            if (found)
                break;
        }

        // Diassociate and remove this ParameterContext if found.
        if (!found)
            return;

        log.debug(" Removing this ParameterContext");
        // Removal goes through the context's own parent rather than the engine found in the
        // search.
        context.getParent().removeChild(context);

    }


    /**
     * Remove the engine from the ones that are managed by this Embedded instance. If the specified Engine is not
     * among those managed by this Embedded instance, no exception is thrown.
     * 
     * @param engine The Engine to be removed
     * */
    public synchronized void removeEngine(Engine engine) {

        log.debug("Removing engine (" + engine.getInfo() + ")");

        // Make sure this Engine has been added
        int j = -1;
        // The search is by identity. If the engine is not registered, the method returns before
        // touching providers.
        for (int i = 0; i < engines.length; i++) {
            if (engine == engines[i]) {
                j = i;
                break;
            }
        }
        if (j < 0)
            return;

        // Remove any Providers associated with this Engine
        log.debug(" Removing related Containers");
        // Each pass rescans from the start, because removeProvider replaces the providers array.
        // With two providers on this engine, two passes remove them and a third finds none and
        // exits.
        while (true) {
            int n = -1;
            for (int i = 0; i < providers.length; i++) {
                // This compares by identity with the container that addProvider attached to each
                // provider.
                if (providers[i].getContainer() == (Container) engine) {
                    n = i;
                    break;
                }
            }
            if (n < 0)
                break;
            removeProvider(providers[n]);
        }

        // Stop this Engine if necessary
        if (engine instanceof Lifecycle) {
            log.debug(" Stopping this Engine");
            // The engine is stopped only after all its providers have been removed. A stop failure
            // is logged and the engine is still dropped from the list.
            try {
                ((Lifecycle) engine).stop();
            } catch (LifecycleException e) {
                log.error("Engine.stop", e);
            }
        }

        // Remove this Engine from our set of defined Engines
        log.debug(" Removing this Engine");
        int k = 0;
        // This is the same shrink-by-one copy as removeProvider, skipping index j.
        Engine results[] = new Engine[engines.length - 1];
        for (int i = 0; i < engines.length; i++) {
            if (i != j)
                results[k++] = engines[i];
        }
        engines = results;

    }


    /**
     * Remove a property change listener from this component.
     * 
     * @param listener The listener to remove
     * */
    public void removePropertyChangeListener(PropertyChangeListener listener) {

        support.removePropertyChangeListener(listener);

    }


    // --------------------------------------------------------- Public Methods


    /**
     * Add a lifecycle event listener to this component.
     * 
     * @param listener The listener to add
     */
    public void addLifecycleListener(LifecycleListener listener) {

        // This delegates to LifecycleSupport, which also delivers the "start" and "stop" events
        // fired by start and stop.
        lifecycle.addLifecycleListener(listener);

    }


    /**
     * Get the lifecycle listeners associated with this lifecycle.
     */
    public LifecycleListener[] findLifecycleListeners() {

        return lifecycle.findLifecycleListeners();

    }


    /**
     * Remove a lifecycle event listener from this component.
     * 
     * @param listener The listener to remove
     * */
    public void removeLifecycleListener(LifecycleListener listener) {

        lifecycle.removeLifecycleListener(listener);

    }


    // ------------------------------------------------------- Lifecycle Methods


    /**
     * Prepare for the beginning of active use of the public methods of this component. This method should be called
     * before any of the public methods of the component are utilized.
     * 
     * @exception LifecycleException if this component detects a fatal error that prevents this component from being
     *                used
     * */
    public void start() throws LifecycleException {
        log.info("Starting willow server");
        
        // initDirs runs before the already-started check, so a second call still re-resolves the
        // home directory before it throws.
        initDirs();
        
        // Validate and update our current component state
        if (started)
            throw new LifecycleException(sm.getString("embedded.alreadyStarted"));
        // Listeners are notified while started is still false. The flag is set only if no listener
        // throws.
        lifecycle.fireLifecycleEvent("start", null);
        started = true;

        // Start our defined Engines first, then our defined Providers
        for (int i = 0; i < engines.length; i++) {
            if (engines[i] instanceof Lifecycle)
                ((Lifecycle) engines[i]).start();
        }
        for (int i = 0; i < providers.length; i++) {
            providers[i].initialize();
            if (providers[i] instanceof Lifecycle)
                ((Lifecycle) providers[i]).start();
        }
    }


    /**
     * Gracefully terminate the active use of the public methods of this component. This method should be the last one
     * called on a given instance of this component.
     * 
     * @exception LifecycleException if this component detects a fatal error that needs to be reported
     * */
    public void stop() throws LifecycleException {

        log.debug("Stopping embedded server");

        // Validate and update our current component state
        if (!started)
            throw new LifecycleException(sm.getString("embedded.notStarted"));
        // Listeners see started still true. It is cleared afterwards.
        lifecycle.fireLifecycleEvent("stop", null);
        started = false;

        // Stop our defined Providers first, then our defined Engines
        for (int i = 0; i < providers.length; i++) {
            if (providers[i] instanceof Lifecycle)
                ((Lifecycle) providers[i]).stop();
        }
        for (int i = 0; i < engines.length; i++) {
            if (engines[i] instanceof Lifecycle)
                ((Lifecycle) engines[i]).stop();
        }
    }
    
    /**
     * Resolve the home directory.
     */
    protected void initDirs() {

        // An explicitly set willow.home always wins. The fallbacks below run only when it is
        // unset.
        String home = System.getProperty("willow.home");

        if (home == null) {

            // willow.home for j2ee
            String j2eeHome = System.getProperty("com.sun.enterprise.home");
            // If it is set, the com.sun.enterprise.home property is used as the home.
            if (j2eeHome != null) {
                 home = System.getProperty("com.sun.enterprise.home");
            }else{
                // Otherwise IntrospectionUtils.guessHome is asked for a home, given the property
                // name and the jar name "willow.jar".
                if (System.getProperty("willow.home") != null) {
                    home = System.getProperty("willow.home");
                }else{
                    // Heuristic mode for webtools or embedded
                    home = IntrospectionUtils.guessHome("willow.home", "willow.jar");
                }
            }
        }

        // If no home could be found, the property is left unset.
        if (home != null) {
            File f = new File(home);
            try {
                // A relative home is resolved against the working directory and canonicalized. An
                // absolute home is kept exactly as given.
                if (!f.isAbsolute()) {
                    home = f.getCanonicalPath();
                }
            } catch (IOException ioe) {
                // If canonicalization fails, the absolute path without symlink or ".." resolution
                // is used instead.
                home = f.getAbsolutePath();
            }
            // The result is written back, so getHome and every other reader of willow.home see the
            // resolved path.
            System.setProperty("willow.home", home);
        }      
    }


    /**
     * This gives the context a FileLogger whose file names are built from the context name. For a
     * context named "orders" the prefix is "orders_log." and the suffix ".txt", with timestamps
     * turned on.
     */
    private static void customize(Context context) {

        // Customize Logger
        String basename = context.getName();
        FileLogger special = new FileLogger();
        special.setPrefix(basename + "_log.");
        special.setSuffix(".txt");
        special.setTimestamp(true);
        context.setLogger(special);
    }

}
