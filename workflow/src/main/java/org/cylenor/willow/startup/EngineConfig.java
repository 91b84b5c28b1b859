/*
 * Listens to an engine's lifecycle events and deploys every application directory found under the
 * engine's base directory. Each event records its source as the engine and raises debug to the
 * engine's level. "start" deploys when deployOnStartup is set, and "check" rescans when autoDeploy
 * is set. The deployed list remembers directory names already handled, so later scans only run
 * background processing on their existing children. Deployment and removal go through
 * EngineDeployer, and nothing happens if the engine is not one.
 */
package org.cylenor.willow.startup;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Engine;
import org.cylenor.willow.EngineDeployer;
import org.cylenor.willow.LifecycleEvent;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Logger;
import org.cylenor.willow.core.StandardEngine;
import org.cylenor.willow.util.StringManager;

/**
 * 
 * define how an application is configured based on the engine's configuration parameters. Typically, this class will be
 * configured in the engine configuration file as an <code>LifecycleListener</code>
 */
public final class EngineConfig implements LifecycleListener {
    private static Log log = LogFactory.getLog(EngineConfig.class);


    protected String configClass = "org.cylenor.willow.startup.ContextConfig";

    protected String contextClass = "org.cylenor.willow.core.StandardContext";


    /**
     * The debugging detail level for this component.
     */
    private int debug = 0;


    /**
     * Names of the directories that have already been deployed.
     */
    protected ArrayList deployed = new ArrayList();


    /**
     * The engine we are associated with.
     */
    private Engine engine = null;

    /**
     * The string manager for this package.
     */
    private static final StringManager sm = StringManager.getManager(Constants.PACKAGE);

    private boolean xmlValidation = false;
    private boolean xmlNamespaceAware = false;


    /**
     * Return the debugging detail level for this component.
     * 
     */
    public int getDebug() {
        return (this.debug);
    }


    /**
     * Set the debugging detail level for our Context.
     * 
     */
    public void setDebug(int debug) {
        this.debug = debug;
    }


    /**
     * Process the lifecycle events for an associated Engine
     * 
     */
    public void lifecycleEvent(LifecycleEvent event) {

        // check() runs before the engine is taken from this event, so it acts on the engine
        // recorded by an earlier event.
        if (event.getType().equals("check")) {
            check();
        }
        // Identify the engine we are associated with
        try {
            // If the source is not an Engine, the cast fails, the error is logged and the event is
            // ignored.
            engine = (Engine) event.getLifecycle();
            if (engine instanceof StandardEngine) {
                int engineDebug = ((StandardEngine) engine).getDebug();
                // The debug level only ever rises to match the engine and is never lowered.
                if (engineDebug > debug)
                    debug = engineDebug;
            }
        } catch (ClassCastException e) {
            log(sm.getString("engineConfig.cce", event.getLifecycle()), e);
            return;
        }

        // Process the event that has occurred
        if (event.getType().equals("start"))
            start();
        else if (event.getType().equals("stop"))
            stop();

    }


    /**
     * Log a message on the Logger associated with our Containers (if any).
     */
    private void log(String message) {
        Logger logger = null;
        if (engine != null)
            logger = engine.getLogger();
        // With no engine or no engine logger yet, messages go to standard output.
        if (logger != null)
            logger.log("EngineConfig: " + message);
        else
            System.out.println("EngineConfig: " + message);
    }


    /**
     * Log a message on the Logger associated with our Container (if any).
     */
    private void log(String message, Throwable throwable) {
        Logger logger = null;
        if (engine != null)
            logger = engine.getLogger();
        if (logger != null)
            logger.log("EngineConfig: " + message, throwable);
        else {
            // With no engine logger, the stack trace is printed to standard output.
            System.out.println("EngineConfig: " + message);
            System.out.println(throwable);
            throwable.printStackTrace(System.out);
        }
    }


    /**
     * Process the START event for an associated Engine.
     * 
     */
    private void start() {
        if (debug > 0)
            log(sm.getString("engineConfig.start"));

        // Applications are deployed at start only when the engine asks for it.
        if (engine.getDeployOnStartup()) {

            deployApps();
        }
    }


    /**
     * Process the STOP event for an associated Engine.
     * 
     */
    private void stop() {

        if (debug > 0)
            log(sm.getString("engineConfig.stop"));

    }


    /**
     * Remove the context for this Engine.
     */
    protected void undeployApps() {
        // Each deployed context path is removed in turn. A failure is logged and the loop
        // continues.
        if (!(engine instanceof EngineDeployer))
            return;
        log.debug(sm.getString("engineConfig.undeploying"));
        String[] contextPaths = ((EngineDeployer) engine).findDeployedApps();
        for (int i = 0; i < contextPaths.length; i++) {
            log.debug(sm.getString("engineConfig.undeploy", contextPaths[i]));
            try {
                ((EngineDeployer) engine).remove(contextPaths[i]);
            } catch (Throwable t) {
                log.error(sm.getString("engineConfig.undeploy.error", contextPaths[i]), t);
            }
        }
        // After clearing, the next scan treats every directory as new.
        deployed.clear();
    }


    /**
     * Check status of all webapps
     * 
     */
    protected void check() {
        // This rescans only when autoDeploy is set. Names already deployed are not reinstalled.
        if (engine.getAutoDeploy()) {
            deployApps();
        }
    }


    /**
     * Deploy applications for any directory that is found in our engine base directory.
     */
    protected void deployApps() {
        if (!(engine instanceof EngineDeployer))
            return;
        File engineBase = engine.getAbsoluteEngineBase();
        // A missing base directory, or a file where the directory should be, means nothing is
        // deployed.
        if (!engineBase.exists() || !engineBase.isDirectory()) {
            return;
        }
        // list() returns bare names, which are used unchanged as context paths and child names.
        String[] filesArray = engineBase.list();
        deployDirectories(engineBase, filesArray);
    }


    /**
     * Deploy Directories
     */
    protected void deployDirectories(File appBase, String[] files) {
        for (int i = 0; i < files.length; i++) {
            String contextPath = files[i];
            // For a known name, only background processing runs, and only if the engine still has
            // a child with that name.
            if (deployed.contains(files[i])) {
                if (engine.findChild(contextPath) != null) {
                    engine.findChild(contextPath).backgroundProcess();
                }
                continue;
            }
            File dir = new File(appBase, files[i]);
            // Plain files are skipped without being recorded. A directory is recorded before its
            // WEB-INF check, so one that lacks WEB-INF on this scan is not installed by later
            // scans until deployed is cleared.
            if (dir.isDirectory()) {
                deployed.add(files[i]);
                // The leading slash does not make this absolute. It resolves to the WEB-INF child
                // of dir, which must exist, be a directory and be readable.
                File xpdlInf = new File(dir, "/WEB-INF");
                if (!xpdlInf.exists() || !xpdlInf.isDirectory() || !xpdlInf.canRead())
                    continue;
                boolean deploy = true;
                // A child that already exists under this name, for example one created by
                // configuration, is not installed again.
                if (engine.findChild(contextPath) != null)
                    deploy = false;
                if (deploy) {
                    if (log.isDebugEnabled()) {
                        log.debug(sm.getString("engineConfig.deployDir", files[i]));
                    }
                    long t1 = System.currentTimeMillis();
                    try {
                        // The install URL is a file URL built from the directory's canonical path.
                        URL url = new URL("file", null, dir.getCanonicalPath());
                        ((EngineDeployer) engine).install(contextPath, url);
                    } catch (Throwable t) {
                        log.error(sm.getString("engineConfig.deployDir.error", files[i]), t);
                    }
                    long t2 = System.currentTimeMillis();
                    // Only installs that took longer than 200 ms are timed in the log.
                    if ((t2 - t1) > 200) {
                        log.debug("Deployed " + files[i] + " " + (t2 - t1));
                    }
                }
            }
        }
    }

}
