/*
 * Represents one work item: a single activity of a case assigned to one performer, with arrival,
 * acceptance and dispatch times and an entity ID. execute hands the real work to the activity's
 * Implementation, passing this work item so the implementation can reach its case, activity and
 * performer. The constructor sets the case, the activity and the performer. All dates and the
 * entity ID start null and are filled only by their setters.
 */
package com.bellalio.workflow.wfmc.rtm;

import java.util.Date;

import workflow.WorkflowException;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.XPDLObject;
import workflow.wfmc.xpdl.activity.Implementation;

/**
 * 工作流工作项实现类
 */
public class WorkImpl extends XPDLObject implements WorkflowWork {

  private WorkflowCase workflowCase;
  private WorkflowActivity activity;
  private Participant performer;
  private Date arriveTime;
  private Date acceptTime;
  private Date dispatchTime;
  private String entityID;

  public WorkImpl() {
    super();
  }

  public WorkImpl(String uuid, String name, String description, WorkflowCase workflowCase_,
                  WorkflowActivity activity_, Participant performer_) {
    super(uuid, name, description);
    workflowCase = workflowCase_;
    activity = activity_;
    performer = performer_;
  }

  /**
   * Needs an activity with a non-null Implementation, otherwise NullPointerException is thrown;
   * any WorkflowException from the implementation passes straight to the caller.
   */
  public void execute() throws WorkflowException {
    Implementation impl = activity.getImplementation();
    impl.execute(this);
  }

  public WorkflowCase getWorkflowCase() {
    return workflowCase;
  }

  public void setWorkflowCase(WorkflowCase workflowCase_) {
    workflowCase = workflowCase_;
  }

  public WorkflowActivity getWorkflowActivity() {
    return activity;
  }

  public void setWorkflowActivity(WorkflowActivity activity_) {
    activity = activity_;
  }

  public Participant getPerformer() {
    return performer;
  }

  public void setPerformer(Participant performer_) {
    performer = performer_;
  }

  public Date getArriveTime() {
    return arriveTime;
  }

  public void setArriveTime(Date arriveTime_) {
    arriveTime = arriveTime_;
  }

  public Date getAcceptTime() {
    return acceptTime;
  }

  public void setAcceptTime(Date acceptTime_) {
    acceptTime = acceptTime_;
  }

  public Date getDispatchTime() {
    return dispatchTime;
  }

  public void setDispatchTime(Date dispatchTime_) {
    dispatchTime = dispatchTime_;
  }

  public String getEntityID(){
    return entityID;
  }

  public void setEntityID(String entityID){
    this.entityID = entityID;
  }

  /**
   * Builds on the case's toString, so with a CaseImpl case the text reads like
   * process,caseid=X,workid=Y; it throws NullPointerException when no case is set.
   */
  public String toString() {
    return workflowCase.toString() + ",workid=" + this.uuid;
  }
}
