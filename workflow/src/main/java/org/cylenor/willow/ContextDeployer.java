/*
 * Declares how a package is installed from a URL under a name, later found or removed by that
 * name, and listed among deployed packages; install and remove may fail with WorkflowException,
 * and three event-name constants cover pre-install, install and removal.
 */
package org.cylenor.willow;

import java.net.URL;

import workflow.WorkflowException;
import workflow.wfmc.xpdl.WorkflowPackage;

public interface ContextDeployer {

    public static final String PRE_INSTALL_EVENT = "pre-install";

    public static final String INSTALL_EVENT = "install";

    public static final String REMOVE_EVENT = "remove";

    public String getName();

    public void install(String name, URL url) throws WorkflowException;

    public void remove(String name) throws WorkflowException;

    public WorkflowPackage findDeployedPackage(String name);

    public String[] findDeployedPackages();
}
