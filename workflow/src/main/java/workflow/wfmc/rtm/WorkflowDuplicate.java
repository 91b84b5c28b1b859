package workflow.wfmc.rtm;

import workflow.WorkflowException;

/**
 * A workflow duplicate interface in the workflow runtime module.
 * 
 */
public interface WorkflowDuplicate {

	
  /**
   * Duplicate the workflow work to some sub work list.
   *
   * @param   workflowWork the corresponding work
   * @exception   WorkflowException
   */
  public void duplicate(WorkflowWork workflowWork) throws WorkflowException;
}
