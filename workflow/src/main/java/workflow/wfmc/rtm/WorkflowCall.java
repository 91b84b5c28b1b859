package workflow.wfmc.rtm;

import workflow.WorkflowException;
import workflow.wfmc.xpdl.WorkflowParameter;

/**
 * A workflow call interface in the workflow runtime module.
 * 
 * @see workflow.wfmc.xpdl.WorkflowApplication
 */
public interface WorkflowCall {

	
  /**
   * Invoke the application with given parameters.
   *
   * @param   workflowWork the corresponding workflow work
   * @param   parms parameters for the application
   * @exception   WorkflowException
   */
  public void invoke(WorkflowWork workflowWork,WorkflowParameter[] parms) throws WorkflowException;
}
