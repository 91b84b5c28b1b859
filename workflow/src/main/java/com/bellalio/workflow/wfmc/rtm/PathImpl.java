/*
 * Records one transfer of work within a case, from a source work item to a target work item,
 * together with a batch number and an integer event type. The constructor sets only the two
 * endpoints. The batch number and event type start as null and 0 and must be filled by their
 * setters afterwards. Neither endpoint is checked against the other or against any case.
 */
package com.bellalio.workflow.wfmc.rtm;

import workflow.wfmc.rtm.WorkflowPath;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.XPDLObject;

/**
 * 流转路径
 */
public class PathImpl extends XPDLObject implements WorkflowPath {
  private WorkflowWork fromWork;
  private WorkflowWork toWork;
  private String batchNo; //任务的流转批次
  private int eventType;//流转事件类型

  public PathImpl() {
    super();
  }

  public PathImpl(String uuid, String name, String description, WorkflowWork fromWork_,
                  WorkflowWork toWork_) {
    super(uuid, name, description);
    fromWork = fromWork_;
    toWork = toWork_;
  }

  public WorkflowWork getFromWorkflowWork() {
    return fromWork;
  }

  public void setFromWorkflowWork(WorkflowWork fromWork_) {
    fromWork = fromWork_;
  }

  public WorkflowWork getToWorkflowWork() {
    return toWork;
  }

  public void setToWorkflowWork(WorkflowWork toWork_) {
    toWork = toWork_;
  }

  public String getBacthNo(){
    return batchNo;
  }

  public void setBacthNo(String batchNo_){
    batchNo = batchNo_;
  }

  public int getEventType(){
    return eventType;
  }

  public void setEventType(int eventType_){
    eventType = eventType_;
  }

}
