/*
 * Declares a package, the outer XPDL container: a header, applications, parameters and processes,
 * each listable and findable by name, plus a script and a main process.
 */
package workflow.wfmc.xpdl;

import java.util.List;

/**
 * A package interface in the workflow enactment module.
 * 
 */
public interface WorkflowPackage extends XPDLElement {

  public WorkflowPackageHeader getPackageHeader();

  public List getWorkflowApplications();

  public WorkflowApplication findWorkflowApplication(String applicationName);

  public List getWorkflowParameters();

  public WorkflowParameter findWorkflowParameter(String parameterName);

  public List getWorkflowProcesses();

  public WorkflowProcess findWorkflowProcess(String processName);

  public WorkflowScript getWorkflowScript();

  public WorkflowProcess getMainProcess();
}
