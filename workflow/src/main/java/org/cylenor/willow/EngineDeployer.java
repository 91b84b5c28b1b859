/*
 * An engine that installs and removes contexts found under its engine base.
 */
package org.cylenor.willow;

import java.net.URL;

import workflow.WorkflowException;

public interface EngineDeployer {

    public void install(String contextPath, URL url) throws WorkflowException;

    public void remove(String contextPath) throws WorkflowException;

    public String[] findDeployedApps();
}
