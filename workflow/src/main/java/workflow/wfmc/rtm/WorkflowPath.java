/*
 * Declares a path as an XPDL element that records a move from one work to another, tagged with a
 * batch number string and an integer event type.
 */
package workflow.wfmc.rtm;

import workflow.wfmc.xpdl.XPDLElement;

/**
 * A work path in the workflow runtime module.
 * 
 */
public interface WorkflowPath extends XPDLElement {

  public WorkflowWork getFromWorkflowWork();

  public void setFromWorkflowWork(WorkflowWork fromWork);

  public WorkflowWork getToWorkflowWork();

  public void setToWorkflowWork(WorkflowWork toWork);

  public String getBacthNo();

  public void setBacthNo(String batchNo);

  public int getEventType();

  public void setEventType(int eventType);
}
