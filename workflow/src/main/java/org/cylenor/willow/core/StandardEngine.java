/*
 * The engine: holds the contexts found under its engine base, its realm database and session
 * manager, and installs and removes contexts for EngineConfig.
 */
package org.cylenor.willow.core;

import com.bellalio.workflow.threads.EventMonitorThread;

import java.io.File;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Container;
import org.cylenor.willow.Engine;
import org.cylenor.willow.EngineDeployer;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.Service;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.session.SessionManager;
import org.cylenor.willow.startup.ContextConfig;

import workflow.WorkflowException;
import workflow.store.RealmDatabase;

/**
 * Child containers are StandardContexts keyed by context path. start publishes the realm database
 * and session manager through ContextFactory before starting the children, and each background
 * pass fires a "check" lifecycle event.
 */
public class StandardEngine extends ContainerBase implements Engine, EngineDeployer {

    private static Log log = LogFactory.getLog(StandardEngine.class);

    private Service service = null;
    /**
     * A relative value is resolved against the willow.home system property by
     * getAbsoluteEngineBase.
     */
    private String engineBase = "engines";
    private String workDir = null;
    private boolean autoDeploy = true;
    private boolean deployOnStartup = true;
    private RealmDatabase realmDatabase = null;
    private int sessionTimeout = 30;
    /**
     * Created with the engine; start sets its container and publishes it as the global session
     * manager.
     */
    private SessionManager sessionManager = new SessionManager();
    /**
     * A new monitor thread is created on each start and interrupted on stop.
     */
    private EventMonitorThread monitor = null;

    /** The background thread looks for new contexts under the engine base every ten seconds. */
    public StandardEngine() {
        backgroundProcessorDelay = 10;
    }

    public String getInfo() {
        return "org.cylenor.willow.core.StandardEngine/1.0";
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getEngineBase() {
        return engineBase;
    }

    public File getAbsoluteEngineBase() {
        File file = new File(engineBase);
        // With willow.home "/opt/willow", "engines" becomes "/opt/willow/engines"; an absolute
        // base is used as is. If willow.home is unset, File treats the base as relative to the
        // working directory.
        if (!file.isAbsolute())
            file = new File(System.getProperty("willow.home"), engineBase);
        return file;
    }

    public void setEngineBase(String engineBase) {
        this.engineBase = engineBase;
    }

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

    public boolean getAutoDeploy() {
        return autoDeploy;
    }

    public void setAutoDeploy(boolean autoDeploy) {
        this.autoDeploy = autoDeploy;
    }

    public boolean getDeployOnStartup() {
        return deployOnStartup;
    }

    public void setDeployOnStartup(boolean deployOnStartup) {
        this.deployOnStartup = deployOnStartup;
    }

    public RealmDatabase getRealmDatabase() {
        return realmDatabase;
    }

    public void setRealmDatabase(RealmDatabase realmDatabase) {
        this.realmDatabase = realmDatabase;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void install(String contextPath, URL url) throws WorkflowException {
        StandardContext context = new StandardContext();
        context.setName(contextPath);
        // Only the URL's path is used, e.g. "file:/opt/willow/engines/orders" gives the app base
        // "/opt/willow/engines/orders".
        context.setAppBase(new File(url.getFile()).getPath());
        // The configuration listener is registered before addChild, which starts the context at
        // once when the engine is already running.
        context.addLifecycleListener(new ContextConfig());
        // An existing context path makes addChild throw IllegalArgumentException.
        addChild(context);
    }

    public void remove(String contextPath) throws WorkflowException {
        Container context = findChild(contextPath);
        // An unknown path is ignored.
        if (context != null)
            removeChild(context);
    }

    public String[] findDeployedApps() {
        Container children[] = findChildren();
        // Names come back in the order the contexts were added.
        String results[] = new String[children.length];
        for (int i = 0; i < children.length; i++)
            results[i] = children[i].getName();
        return results;
    }

    public synchronized void start() throws LifecycleException {
        if (started)
            throw new LifecycleException(sm.getString("containerBase.alreadyStarted", logName()));
        log.info("Starting engine " + getName());
        // The realm is started and published before any child starts.
        if (realmDatabase instanceof Lifecycle) {
            ((Lifecycle) realmDatabase).start();
        }
        ContextFactory.getWillowContext().setRealmDatabase(realmDatabase);
        sessionManager.setContainer(this);
        ContextFactory.getWillowContext().setGlobalSessionManager(sessionManager);
        lifecycle.fireLifecycleEvent("before_start", null);
        // Set before the children start, so any child added from here on is started by addChild
        // itself.
        started = true;
        Container children[] = findChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Lifecycle)
                ((Lifecycle) children[i]).start();
        }
        lifecycle.fireLifecycleEvent("start", null);
        // The background thread starts only after every child is running; its first "check" comes
        // one delay, ten seconds by default, later.
        threadStart();
        monitor = new EventMonitorThread();
        monitor.start();
        lifecycle.fireLifecycleEvent("after_start", null);
        log.info("Engine " + getName() + " started");
    }

    /** EngineConfig deploys the context folders added under the engine base on "check". */
    public void backgroundProcess() {
        lifecycle.fireLifecycleEvent("check", null);
    }

    public synchronized void stop() throws LifecycleException {
        if (!started)
            throw new LifecycleException(sm.getString("containerBase.notStarted", logName()));
        // Listeners hear both stop events while the children are still running.
        lifecycle.fireLifecycleEvent("before_stop", null);
        lifecycle.fireLifecycleEvent("stop", null);
        threadStop();
        monitor.interrupt();
        // Children and then the realm are stopped in the reverse of the start order.
        started = false;
        Container children[] = findChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Lifecycle)
                ((Lifecycle) children[i]).stop();
        }
        // The realm is stopped only after every child has stopped.
        if (realmDatabase instanceof Lifecycle)
            ((Lifecycle) realmDatabase).stop();
        lifecycle.fireLifecycleEvent("after_stop", null);
        log.info("Engine " + getName() + " stopped");
    }
}
