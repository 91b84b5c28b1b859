/*
 * Declares a case as an XPDL element. It links to the process definition it runs and to a case
 * context, and it carries a persistence primary key, an integer status, its creation time and the
 * participant who created it.
 */
package workflow.wfmc.rtm;

import java.util.Date;

import workflow.store.persistence.PrimaryKey;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A case in the workflow enactment module.
 * 
 * @see workflow.wfmc.rtm.WorkflowWork
 * @see workflow.wfmc.rtm.CaseContext
 * @see workflow.wfmc.xpdl.WorkflowProcess
 */
public interface WorkflowCase extends XPDLElement {

  public WorkflowProcess getWorkflowProcess();

  public void setWorkflowProcess(WorkflowProcess workflowProcess);

  /**
   * Returns the context of this case.
   */
  public CaseContext getCaseContext();

  /**
   * Set the context of this case.
   */
  public void setCaseContext(CaseContext currentCaseContext);

  public PrimaryKey getPrimaryKey();

  public void setPrimaryKey(PrimaryKey pk);

  /**
   * The status is a plain int. The case codes defined in Constants run from CASE_STATUS_CREATED =
   * 1 to CASE_STATUS_CLOSED = 5.
   */
  public int getStatus();

  public void setStatus(int status);

  public Date getCreationTime();

  public void setCreationTime(Date creationDate);

  public Participant getCreator();

  public void setCreator(Participant creator);
}
