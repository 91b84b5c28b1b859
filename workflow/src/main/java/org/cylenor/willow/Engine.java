/*
 * Declares the top-level container tied to a Service. It holds an engine base directory, in both
 * string and absolute File form, auto-deploy and deploy-on-startup flags, a realm database, a
 * session timeout and a session manager, each as a getter and setter pair.
 */
package org.cylenor.willow;

import java.io.File;

import org.cylenor.willow.session.SessionManager;

import workflow.store.RealmDatabase;

public interface Engine extends Container {

    public Service getService();

    public void setService(Service service);

    public String getEngineBase();

    public File getAbsoluteEngineBase();

    /**
     * The parameter is named workDir, but the value set is the engine base returned by
     * getEngineBase.
     */
    public void setEngineBase(String workDir);

    public boolean getAutoDeploy();

    public void setAutoDeploy(boolean autoDeploy);

    public boolean getDeployOnStartup();

    public void setDeployOnStartup(boolean deployOnStartup);

    public RealmDatabase getRealmDatabase();

    public void setRealmDatabase(RealmDatabase realmDatabase);

    public int getSessionTimeout();

    public void setSessionTimeout(int sessionTimeOut);

    public SessionManager getSessionManager();

    public void setSessionManager(SessionManager sessionManager);

}
