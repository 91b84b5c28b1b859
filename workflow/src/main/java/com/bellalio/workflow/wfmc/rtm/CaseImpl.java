/*
 * Represents one running instance of a workflow process, tying together the process definition, a
 * persistence primary key, the creation time, the creator, an integer status and the runtime
 * context. The uuid, name and description go to XPDLObject through the constructor. The context is
 * transient, so Java serialization leaves it out and it must be set again with setCaseContext
 * after deserialization.
 */
package com.bellalio.workflow.wfmc.rtm;

import java.util.Date;

import workflow.store.persistence.PrimaryKey;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.CaseContext;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.XPDLObject;

public class CaseImpl extends XPDLObject implements WorkflowCase {
  private WorkflowProcess workflowProcess;
  private PrimaryKey primaryKey;
  private Date creationTime;
  private Participant creator;
  /**
   * Neither constructor sets this, so it stays 0 until setStatus is called.
   */
  private int caseStatus;

  private transient CaseContext caseContext;

  /**
   * Leaves every field null and the status 0, so the setters must fill the case before toString or
   * getters are relied on.
   */
  public CaseImpl() {
    super();
  }

  public CaseImpl(String uuid, String name, String description, WorkflowProcess workflowProcess_, 
           CaseContext caseContext_, PrimaryKey primaryKey_, Date creationTime_, Participant creator_) {
    super(uuid, name, description);
    workflowProcess = workflowProcess_;
    caseContext = caseContext_;
    primaryKey = primaryKey_;
    creationTime = creationTime_;
    creator = creator_;
  }

  public WorkflowProcess getWorkflowProcess() {
    return workflowProcess;
  }

  public void setWorkflowProcess(WorkflowProcess workflowProcess_) {
    workflowProcess = workflowProcess_;
  }

  public CaseContext getCaseContext() {
    return caseContext;
  }

  public void setCaseContext(CaseContext caseContext_) {
    caseContext = caseContext_;
  }

  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey_) {
    primaryKey = primaryKey_;
  }

  public int getStatus() {
    return caseStatus;
  }

  public void setStatus(int status_) {
    caseStatus = status_;
  }

  public Date getCreationTime() {
    return creationTime;
  }

  public void setCreationTime(Date creationTime_) {
    creationTime = creationTime_;
  }

  public Participant getCreator() {
    return creator;
  }

  public void setCreator(Participant creator_) {
    creator = creator_;
  }

  /**
   * Throws NullPointerException when no process has been set, for example on an instance built
   * with the no-argument constructor.
   */
  public String toString() {
    return workflowProcess.toString() + ",caseid=" + this.uuid;
  }
}
