/*
 * Declares an application bound to an activity as an XPDL element. It lists its formal parameters,
 * finds one by position or by name, and gives the qualified class name that implements it.
 */
package workflow.wfmc.xpdl;

import java.util.List;

import workflow.wfmc.xpdl.parameter.FormalParameter;

/**
 * Workflow application interface
 * <p>
 * The class that implement this interface will execute the application which binded for
 * the specific activity.
 * 
 * @see workflow.wfmc.rtm.WorkflowWork
 */
public interface WorkflowApplication extends XPDLElement {

  public List getFormalParameters();

  public FormalParameter findFormalParameter(int index);

  public FormalParameter findFormalParameter(String formalParameterName);

  public String getQualifiedClassName();
}
