package workflow.wfmc.rtm;

import java.util.List;

import workflow.wfmc.xpdl.WorkflowTransition;

/**
 * A performer selector interface in workflow.
 * 
 */
public interface PerformerSelector {

	
  /**
   * Select the performer for the case dispached.
   *
   */
  public List select(WorkflowWork workWork,WorkflowTransition workTransition);
}
