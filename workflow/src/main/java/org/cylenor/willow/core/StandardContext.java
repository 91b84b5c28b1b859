/*
 * Serves as a workflow execution context that holds its own settings (application base, work
 * directory, reload and delegation flags, timeout) and three name-keyed tables of init parameters,
 * factory class names and stores, and runs them through a start/stop lifecycle. start() installs a
 * default WorkflowLoader when none is set, prepares the work directory and publishes it as a
 * read-only attribute of the lazily built ApplicationContext, starts the loader and logger, then
 * marks the context available. stop() marks it unavailable and stops children, logger and loader
 * in that order. backgroundProcess() reloads through stop() then start() when the loader reports
 * changes. Deployment calls go to a deployer that is created by reflection on first use.
 */
package org.cylenor.willow.core;

import com.bellalio.commons.store.Store;
import com.bellalio.workflow.threads.LitterCleaner;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Container;
import org.cylenor.willow.Context;
import org.cylenor.willow.ContextDeployer;
import org.cylenor.willow.Globals;
import org.cylenor.willow.Engine;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.Loader;
import org.cylenor.willow.loader.WorkflowLoader;

import workflow.WorkflowException;
import workflow.script.core.ScriptContext;
import workflow.services.WorkflowContext;
import workflow.wfmc.xpdl.WorkflowPackage;

/**
 * Willow 运行的标准基本执行环境
 */
public class StandardContext extends ContextBase
        implements ContextDeployer, org.cylenor.willow.Context, Serializable {

    /**
     * Transient and first bound to this class's name; start() replaces it with a logger named
     * after the engine and context.
     */
    private transient Log log;

    /**
     * The context initialization parameters for this Context.
     */
    private HashMap parameters;

    /**
     * 该上下文的WorkFlow包的默认超时时间
     */
    private int sessionTimeout;

    /**
     * 当前上下文的WorkFlow执行环境
     */
    private transient ApplicationContext scriptContext;

    /**
     * 编译workflow执行时的java编译环境
     */
    private String compilerClasspath;

    /**
     * The delegation flag passed on to the default loader.
     */
    private boolean delegate;

    /**
     * The autoDeploy flag.
     */
    private boolean autoDeploy;

    /**
     * The descriptive (non-directory) display name of this Context.
     */
    private String displayName;

    /**
     * The application root for this Context.
     */
    private String appBase;


    /**
     * Returned as is by getInfo.
     */
    private static final String info = "org.huohoo.core.StandardContext/1.0";

    /**
     * The reloadable flag.
     */
    private boolean reloadable;

    /**
     * The work (scratch) directory for this Context.
     */
    private String workDir;

    /**
     * The context deployer.
     */
    private ContextDeployer deployer;

    /**
     * The store configuration.
     */
    private HashMap stores;

    /**
     * The factory classes.
     */
    private HashMap factories;

    /**
     * The availability flag.
     */
    private boolean available;

    /**
     * Is this context paused while reloading?
     */
    private boolean paused;


    /**
     * Every field gets an explicit default here; the three tables start empty and the context
     * starts unavailable and not paused.
     */
    public StandardContext() {
        super();
        log = LogFactory.getLog(StandardContext.class);

        sessionTimeout = 30;
        scriptContext = null;
        compilerClasspath = null;
        delegate = false;
        autoDeploy = true;
        displayName = null;
        appBase = null;
        reloadable = false;
        workDir = null;
        deployer = null;
        parameters = new HashMap();
        stores = new HashMap();
        factories = new HashMap();
        available = false;
        paused = false;
    }

    public boolean getDelegate() {
        return (this.delegate);
    }

    /**
     * Fires a "delegate" property change with old and new values; start() copies this flag only
     * into a loader it creates itself, so a later change does not reach that loader.
     */
    public void setDelegate(boolean delegate) {
        boolean oldDelegate = this.delegate;
        this.delegate = delegate;
        support.firePropertyChange("delegate",
                new Boolean(oldDelegate),
                new Boolean(this.delegate));
    }

    public String getDisplayName() {
        return (this.displayName);
    }


    public String getCompilerClasspath() {
        return this.compilerClasspath;
    }

    public void setCompilerClasspath(String compileClassPatch) {
        this.compilerClasspath = compileClassPatch;
    }

    public void setDisplayName(String displayName) {
        String oldDisplayName = this.displayName;
        this.displayName = displayName;
        support.firePropertyChange("displayName", oldDisplayName,
                this.displayName);
    }

    public String getAppBase() {
        return (this.appBase);
    }

    /**
     * A relative appBase is resolved against the parent Engine's absolute engine base, so the
     * parent must be an Engine; e.g. appBase "apps" under base "/opt/willow" gives
     * "/opt/willow/apps".
     */
    public File getAbsoluteAppBase() {
        String absolute_appBase = getAppBase();
        File absolute_appBaseFile = new File(absolute_appBase);
        if (!absolute_appBaseFile.isAbsolute()) {
            Engine parent = (Engine) getParent();
            absolute_appBaseFile = new File(parent.getAbsoluteEngineBase(), absolute_appBase);
        }

        return absolute_appBaseFile;
    }

    public void setAppBase(String appBase) {
        this.appBase = appBase;
    }


    public String getInfo() {
        return (this.info);
    }

    /**
     * Only delegates to the base class; the synchronized modifier serializes it with start, stop
     * and reload on this object.
     */
    public synchronized void setLoader(Loader loader) {
        // Call our superclass
        super.setLoader(loader);
    }

    public boolean getReloadable() {
        return (this.reloadable);
    }

    public void setReloadable(boolean reloadable) {
        boolean oldReloadable = this.reloadable;
        this.reloadable = reloadable;
        support.firePropertyChange("reloadable",
                new Boolean(oldReloadable),
                new Boolean(this.reloadable));
    }

    public boolean getAutoDeploy() {
        return (this.autoDeploy);
    }

    public void setAutoDeploy(boolean autoDeploy) {
        boolean oldAutoDeploy = this.autoDeploy;
        this.autoDeploy = autoDeploy;
        support.firePropertyChange("autoDeploy", oldAutoDeploy,
                this.autoDeploy);
    }

    /**
     * Builds the ApplicationContext from getBasePath() on first use, so appBase and the parent
     * engine must be set before the first call.
     */
    public ScriptContext getScriptContext() {
        if (scriptContext == null) {
            scriptContext = new ApplicationContext(getBasePath(), this);
        }
        return (scriptContext);
    }

    public int getSessionTimeout() {
        return (this.sessionTimeout);
    }

    /**
     * Zero is stored as -1 and any other value, negative included, as given; e.g.
     * setSessionTimeout(0) fires a change from 30 to -1.
     */
    public void setSessionTimeout(int timeout) {
        int oldSessionTimeout = this.sessionTimeout;
        this.sessionTimeout =
                (timeout == 0) ? -1 : timeout;
        support.firePropertyChange("sessionTimeout",
                new Integer(oldSessionTimeout),
                new Integer(this.sessionTimeout));
    }

    /**
     * Resolves a relative work directory against the canonical path of the willow.home system
     * property; if canonicalization throws, the path stays relative and getAbsolutePath resolves
     * it against the current working directory.
     */
    public String getWorkPath() {
        File workDir = new File(getWorkDir());
        if (!workDir.isAbsolute()) {
            File willowHome = new File(System.getProperty("willow.home"));
            String willowHomePath = null;
            try {
                willowHomePath = willowHome.getCanonicalPath();
                workDir = new File(willowHomePath, getWorkDir());
            } catch (IOException e) {
            }
        }
        return (workDir.getAbsolutePath());
    }

    public String getWorkDir() {
        return (this.workDir);
    }

    /**
     * Once started, setting a new directory also creates it and republishes it as the scratch-dir
     * attribute through postWorkDirectory.
     */
    public void setWorkDir(String workDir) {
        this.workDir = workDir;

        if (started) {
            postWorkDirectory();
        }
    }

    public boolean getAvailable() {
        return (this.available);
    }

    public void setAvailable(boolean available) {
        boolean oldAvailable = this.available;
        this.available = available;
        support.firePropertyChange("available",
                new Boolean(oldAvailable),
                new Boolean(this.available));
    }

    /**
     * 为当前上下文添加一个初始化参数
     * @param name 参数名称
     * @param value 参数值
     */
    public void addInitParameter(String name, String value) {
        // Null name or value is rejected before the duplicate check, so a null key never reaches
        // the map.
        if ((name == null) || (value == null)) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.parameter.required"));
        }
        // An existing name is an error rather than an overwrite; to change a value, remove it
        // first.
        if (parameters.get(name) != null) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.parameter.duplicate", name));
        }
        synchronized (parameters) {
            parameters.put(name, value);
        }
        // The container event carries only the name, not the value.
        fireContainerEvent("addInitParameter", name);
    }


    public String findInitParameter(String name) {
        synchronized (parameters) {
            return ((String) parameters.get(name));
        }
    }

    /**
     * Sizing the array to the map lets toArray fill it in place; the order follows HashMap
     * iteration and is not defined.
     */
    public String[] findInitParameters() {
        synchronized (parameters) {
            String results[] = new String[parameters.size()];
            return ((String[]) parameters.keySet().toArray(results));
        }
    }

    /**
     * The remove event fires even when the name was not present.
     */
    public void removeInitParameter(String name) {
        synchronized (parameters) {
            parameters.remove(name);
        }
        fireContainerEvent("removeInitParameter", name);
    }

    /**
     * Same contract as addInitParameter: null and duplicate names throw IllegalArgumentException,
     * then an event is fired.
     */
    public void addFactoryClass(String name, String value) {
        if ((name == null) || (value == null)) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.factory.required"));
        }
        if (factories.get(name) != null) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.factory.duplicate", name));
        }
        synchronized (factories) {
            factories.put(name, value);
        }
        fireContainerEvent("addIFactoryClass", name);
    }

    public String findFactoryClass(String name) {
        synchronized (factories) {
            return ((String) factories.get(name));
        }
    }

    public String[] findFactoryClasses() {
        synchronized (factories) {
            String results[] = new String[factories.size()];
            return ((String[]) factories.keySet().toArray(results));
        }
    }

    public void removeFactoryClass(String name) {
        synchronized (factories) {
            factories.remove(name);
        }
        fireContainerEvent("removeFactoryClass", name);
    }

    /**
     * Registers a store under a unique non-null name; a duplicate name throws instead of replacing
     * the earlier store.
     */
    public void addStore(String name, Store value) {
        if ((name == null) || (value == null)) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.store.required"));
        }
        if (stores.get(name) != null) {
            throw new IllegalArgumentException
                    (ContainerBase.sm.getString("standardContext.store.duplicate", name));
        }
        synchronized (stores) {
            stores.put(name, value);
        }
        fireContainerEvent("addStore", name);
    }

    public Store findStore(String name) {
        synchronized (stores) {
            return ((Store) stores.get(name));
        }
    }

    public String[] findStores() {
        synchronized (stores) {
            String results[] = new String[stores.size()];
            return ((String[]) stores.keySet().toArray(results));
        }
    }

    public void removeStore(String name) {
        synchronized (stores) {
            stores.remove(name);
        }
        fireContainerEvent("removeStore", name);
    }

    /**
     * This context accepts no child containers; every call throws IllegalArgumentException.
     */
    public void addChild(Container child) {
        throw new IllegalArgumentException
                (ContainerBase.sm.getString("standardContext.notChild"));
    }


    /**
     * Requires both started and reloadable, otherwise IllegalStateException; a failing stop() is
     * only logged, so start() is still tried, and paused is cleared whatever happens.
     */
    public synchronized void reload() {
        // Validate ourselves is in the proper state
        if (!started)
            throw new IllegalStateException
                    (ContainerBase.sm.getString("containerBase.notStarted", logName()));
        if (!reloadable)
            throw new IllegalStateException
                    (ContainerBase.sm.getString("standardContext.notReloadable"));

        log.info(ContainerBase.sm.getString("standardContext.reloadingStarted"));

        // Pause/Resume control of this context during reloading
        setPaused(true);

        try {
            stop();
        } catch (LifecycleException e) {
            log.error(ContainerBase.sm.getString("standardContext.stoppingContext"), e);
        }

        try {
            start();
        } catch (LifecycleException e) {
            log.error(ContainerBase.sm.getString("standardContext.startingContext"), e);
        }

        setPaused(false);
    }

    /**
     * A second call on a started context only logs and returns, so start() never runs twice
     * without a stop() between.
     */
    public synchronized void start() throws LifecycleException {
        if (started) {
            log.info(ContainerBase.sm.getString("standardContext.alreadyStarted", logName()));
            return;
        }
        // The logger name joins parent and context names, e.g. engine "Standalone" and context
        // "orders" give "willow.Standalone.orders.Context"; a parent must be set by now.
        String logName = "willow." + getParent().getName() + "." + getName() + ".Context";
        log = LogFactory.getLog(logName);

        log.debug("Starting " + logName);
        lifecycle.fireLifecycleEvent("before_start", null);
        setAvailable(false);
        boolean ok = true;
        // With no configured loader, a WorkflowLoader is built over the parent class loader and
        // takes the current delegate flag.
        if (getLoader() == null) {
            ClassLoader parent = null;
            log.debug("Configuring non-privileged default Loader");
            parent = getParentClassLoader();
            WorkflowLoader webappLoader = new WorkflowLoader(parent);
            webappLoader.setDelegate(getDelegate());
            setLoader(webappLoader);
        }
        // Runs before started is set, so the setWorkDir call inside postWorkDirectory does not
        // call back into postWorkDirectory here.
        postWorkDirectory(); // 创建工作目录
        log.debug("Processing standard container startup");
        if (ok) {
            // started is set before the loader, logger and listeners start, so handlers of the
            // "start" event already see a started context.
            started = true;
            if ((loader != null) && (loader instanceof Lifecycle))
                ((Lifecycle) loader).start();
            if ((logger != null) && (logger instanceof Lifecycle))
                ((Lifecycle) logger).start();
            // The scripts of the packages installed at "start" compile against the engine's classes.
            scriptContext.setAttribute(Globals.CLASS_PATH_ATTR, System.getProperty("java.class.path"));
            scriptContext.setAttribute(Globals.CLASS_LOADER_ATTR, getLoader().getClassLoader());
            lifecycle.fireLifecycleEvent("start", null);
            // Start our thread
            super.threadStart();
        }
        if (ok) {
            // 所有的东西启动后的处理
            log.debug("Starting completed");
            setAvailable(true);
        } else {
            log.error(ContainerBase.sm.getString("standardContext.startFailed"));
            try {
                stop();
            } catch (Throwable t) {
                log.error(ContainerBase.sm.getString("standardContext.startCleanup"), t);
            }
            setAvailable(false);
        }
        if (ok) {
            lifecycle.fireLifecycleEvent("after_start", null);
            // scriptContext is non-null here because postWorkDirectory above created it through
            // getScriptContext; the attribute exposes the loader's class loader to workflow code.
            scriptContext.setAttribute(Globals.CLASS_LOADER_ATTR, getLoader().getClassLoader());
        }

        // Called with true after start, while backgroundProcess calls the same method with false
        // on each pass.
        if (getLoader() instanceof WorkflowLoader) {
            ((WorkflowLoader) getLoader()).closeJARs(true);
        }
        if (!ok && (started)) {
            stop();
        }
    }

    /**
     * Stopping a context that is not started throws LifecycleException, which reload() catches and
     * logs.
     */
    public synchronized void stop() throws LifecycleException {
        if (!started)
            throw new LifecycleException
                    (ContainerBase.sm.getString("containerBase.notStarted", logName()));
        log.debug("Stopping");
        lifecycle.fireLifecycleEvent("before_stop", null);

        // Mark this application as unavailable while we shut down
        setAvailable(false);

        // Shut down our thread
        super.threadStop();

        log.debug("Processing standard container shutdown");
        lifecycle.fireLifecycleEvent("stop", null);
        // started is cleared before children, logger and loader are stopped, so backgroundProcess
        // returns at once from here on.
        started = false;

        // Stop our child containers, if any
        Container children[] = findChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Lifecycle)
                ((Lifecycle) children[i]).stop();
        }
        // Stop our logger and loader, if any
        if ((logger != null) && (logger instanceof Lifecycle))
            ((Lifecycle) logger).stop();
        if ((loader != null) && (loader instanceof Lifecycle))
            ((Lifecycle) loader).stop();
        lifecycle.fireLifecycleEvent("after_stop", null);

        log.debug("Stopping complete");
    }

    /**
     * Produces the parent's string, a dot, then "StandardContext[name]"; with no parent only the
     * bracketed part appears.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (getParent() != null) {
            sb.append(getParent().toString());
            sb.append(".");
        }
        sb.append("StandardContext[");
        sb.append(getName());
        sb.append("]");
        return (sb.toString());
    }

    /**
     * Does nothing until started; when reloadable and the loader reports changes, the context
     * reloads itself, then clears via LitterCleaner and fires a "check" event.
     */
    public void backgroundProcess() {
        if (!started)
            return;

        if (getLoader() != null) {
            // Reload if necessary
            if (reloadable && getLoader().modified()) {
                try {
                    // The thread's context class loader is switched to the one that loaded this
                    // class during reload and is set afterwards to the loader's class loader,
                    // which may be a new one after restart.
                    Thread.currentThread().setContextClassLoader
                            (StandardContext.class.getClassLoader());
                    reload();
                } finally {
                    if (getLoader() != null) {
                        Thread.currentThread().setContextClassLoader
                                (getLoader().getClassLoader());
                    }
                }
            }
            if (getLoader() instanceof WorkflowLoader) {
                ((WorkflowLoader) getLoader()).closeJARs(false);
            }
        }

        //清空工作列表
        LitterCleaner.clear(this);

        lifecycle.fireLifecycleEvent("check", null);
    }


    /**
     * The parent must be a StandardEngine; a relative engine base is joined to the willow.home
     * property, e.g. "engines/main" becomes "<willow.home>/engines/main".
     */
    protected File engineBaseFile() {
        StandardEngine eng = (StandardEngine) getParent();
        String engineBase = eng.getEngineBase();
        File baseFile = new File(engineBase);
        if (!baseFile.isAbsolute())
            baseFile = new File(System.getProperty("willow.home"), engineBase);
        return baseFile;
    }

    public boolean getPaused() {
        return (this.paused);
    }


    /**
     * With no configured work directory, one is derived: for context "/orders/v1" under engine
     * "Standalone" with no engine work dir, the leading slash is dropped and remaining separators
     * become underscores, giving "work/Standalone/orders_v1".
     */
    private void postWorkDirectory() {
        String workDir = getWorkDir();
        if (workDir == null) {
            String engineName = null;
            String engineWorkDir = null;
            Container parentEngine = getParent();
            if (parentEngine != null) {
                engineName = parentEngine.getName();
                engineWorkDir = ((StandardEngine) parentEngine).getWorkDir();
            }
            // An empty or missing engine name and an empty context name each fall back to "_", so
            // no path segment is empty.
            if ((engineName == null) || (engineName.length() < 1))
                engineName = "_";
            String temp = getName();
            if (temp.startsWith("/"))
                temp = temp.substring(1);
            temp = temp.replace('/', '_');
            temp = temp.replace('\\', '_');
            if (temp.length() < 1)
                temp = "_";
            // An engine work directory, when set, takes precedence and the context segment is
            // placed straight under it.
            if (engineWorkDir != null)
                workDir = engineWorkDir + File.separator + temp;
            else
                workDir = "work" + File.separator + engineName +
                        File.separator + temp;
            // When the context is already started, this triggers a nested postWorkDirectory, which
            // finds the directory set and finishes the same steps.
            setWorkDir(workDir);
        }
        File dir = new File(workDir);
        if (!dir.isAbsolute()) {
            File willowHome = new File(System.getProperty("willow.home"));
            String willowHomePath = null;
            try {
                willowHomePath = willowHome.getCanonicalPath();
                dir = new File(willowHomePath, workDir);
            } catch (IOException e) {
            }
        }
        // mkdirs also creates missing parents, and its result is not checked.
        dir.mkdirs();

        // The directory is published as a File attribute and then locked read-only when the script
        // context is an ApplicationContext.
        getScriptContext().setAttribute(Globals.WORK_DIR_ATTR, dir);
        if (getScriptContext() instanceof ApplicationContext)
            ((ApplicationContext) getScriptContext()).setAttributeReadOnly(Globals.WORK_DIR_ATTR);
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Unlike getAbsoluteAppBase, a relative appBase here is resolved against engineBaseFile(),
     * which uses willow.home and StandardEngine.getEngineBase.
     */
    private String getBasePath() {
        String appBase = null;
        File file = new File(getAppBase());
        if (!file.isAbsolute()) {
            appBase = new File(engineBaseFile(), getAppBase()).getPath();
        } else {
            appBase = file.getPath();
        }
        return appBase;
    }

    private boolean validateURLPattern(String urlPattern) {
        if (urlPattern == null)
            return false;
        if (urlPattern.startsWith("*.")) {
            if (urlPattern.indexOf('/') < 0)
                return true;
            else
                return false;
        }
        if ((urlPattern.startsWith("/")) &&
                (urlPattern.indexOf("*.") < 0))
            return true;
        else
            return false;
    }

    /**
     * Delegates to getDeployer(), which may build the deployer on this first call.
     */
    public void install(String xpdlFileName, URL xpdlFileURL)
            throws WorkflowException {
        getDeployer().install(xpdlFileName, xpdlFileURL);
    }


    public WorkflowPackage findDeployedPackage(String packageName) {
        return getDeployer().findDeployedPackage(packageName);
    }

    public String[] findDeployedPackages() {
        return getDeployer().findDeployedPackages();
    }

    public void remove(String xpdlFileName) throws WorkflowException {
        getDeployer().remove(xpdlFileName);
    }


    /**
     * The named class must have a public no-argument constructor and a public setContext method
     * taking the Context interface type.
     */
    static String STANDARD_CONTEXT_DEPLOYER =
            "org.cylenor.willow.core.StandardContextDeployer";

    /**
     * Creates the deployer by reflection once and caches it; failures are logged rather than
     * thrown, so the caller gets whatever the deployer field holds at that point.
     */
    public ContextDeployer getDeployer() {
        if (deployer != null) {
            return deployer;
        }

        log.info("Create Context deployer for direct deployment ");
        try {
            Class deployerClass = Class.forName(STANDARD_CONTEXT_DEPLOYER);
            deployer = (ContextDeployer) deployerClass.newInstance();
            Class[] parameterTypes = new Class[1];
            // getMethod matches the declared parameter type exactly, so the deployer must declare
            // setContext(Context), not a method taking a subtype.
            parameterTypes[0] = Context.class;
            Method setContextMethod = deployerClass.getMethod
                    ("setContext", parameterTypes);
            setContextMethod.invoke(deployer, this);
        } catch (Throwable t) {
            log.error("Error creating deployer ", t);
        }

        return deployer;
    }


    /**
     * Setting a deployer here makes getDeployer return it and skip the reflective creation.
     */
    public void setDeployer (ContextDeployer d) {
        deployer = d;
    }

    /**
     * Shares the lazily built ApplicationContext with getScriptContext, so both methods return the
     * same instance.
     */
    public WorkflowContext getWorkflowContext() {
        if (scriptContext == null) {
            scriptContext = new ApplicationContext(getBasePath(), this);
        }
        return (scriptContext);
    }

}
