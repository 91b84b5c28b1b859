/*
 * Adds a link to a parent work item to the ordinary work item. Everything else, including execute,
 * the timestamps and toString, comes unchanged from WorkImpl.
 */
package com.bellalio.workflow.wfmc.rtm;

import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowSubWork;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;

/**
 * WorkflowSubWork implementation class.
 */
public class SubWorkImpl extends WorkImpl implements WorkflowSubWork {
  /**
   * Stays null when built with the no-argument constructor, and nothing checks that the parent
   * belongs to the same case.
   */
  private WorkflowWork parentWork; //The father work of sub_work

  public SubWorkImpl() {
    super();
  }

  public SubWorkImpl(String uuid, String name, String description, WorkflowCase workflowCase_,
                     WorkflowActivity activity_, Participant performer_, WorkflowWork parentWork_) {
    super(uuid, name, description, workflowCase_, activity_, performer_);
    parentWork = parentWork_;
  }

  public WorkflowWork getParentWorkflowWork() {
    return parentWork;
  }

  public void setParentWorkflowWork(WorkflowWork parentWork_) {
    parentWork = parentWork_;
  }
}
