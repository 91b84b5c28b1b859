/*
 * Declares a work that also points back to its parent work.
 */
package workflow.wfmc.rtm;

/**
 * A work subwork in the workflow runtime module.
 * 
 */
public interface WorkflowSubWork extends WorkflowWork {

  public WorkflowWork getParentWorkflowWork();

  public void setParentWorkflowWork(WorkflowWork parentWork);
}
