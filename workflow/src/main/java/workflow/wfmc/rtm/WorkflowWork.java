/*
 * Declares one unit of work as an XPDL element. A work ties a case to the activity being carried
 * out and names its performer. It records arrive, accept and dispatch times and holds an entity ID
 * string, and execute runs it, possibly throwing WorkflowException.
 */
package workflow.wfmc.rtm;

import java.util.Date;

import workflow.WorkflowException;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A work in the workflow enactment module.
 * 
 * @see workflow.wfmc.rtm.WorkflowCase
 * @see workflow.wfmc.pm.Participant
 * @see workflow.wfmc.xpdl.WorkflowActivity
 */
public interface WorkflowWork extends XPDLElement {

    public void execute() throws WorkflowException;

    /**
     * Returns the corresponding workflow case of this workflow work.
     */
    public WorkflowCase getWorkflowCase();

    /**
     * Set the corresponding workflow case of this workflow work.
     */
    public void setWorkflowCase(WorkflowCase workflowCase);

    /**
     * Returns the corresponding workflow activity.
     */
    public WorkflowActivity getWorkflowActivity();

    /**
     * Set the corresponding workflow activity.
     */
    public void setWorkflowActivity(WorkflowActivity workflowActivity);

    public Participant getPerformer();

    public void setPerformer(Participant performer);

    /**
     * These three timestamps pair by name with the work status codes ARRIVED, ACCEPTED and
     * DISPATCHED in Constants. Each is a separate Date with its own setter.
     */
    public Date getArriveTime();

    public void setArriveTime(Date arriveTime);

    public Date getAcceptTime();

    public void setAcceptTime(Date acceptTime);

    public Date getDispatchTime();

    public void setDispatchTime(Date dispatchTime);

    public String getEntityID();

    public void setEntityID(String entityId);
}
