/*
 * Snapshot of a WorkflowWork flattened into IDs and times. The constructor walks from the work to
 * its case, that case's process and package, its activity and that activity's process, and its
 * performer, copying UUIDs rather than keeping the model objects. The page URL is kept only for
 * activities implemented by a PageImplementation.
 */
package workflow.live.rtm;

import java.util.Date;

import workflow.live.CaseElement;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.activity.Implementation;
import workflow.wfmc.xpdl.activity.PageImplementation;

public class LiveWork extends CaseElement {

    private String activityProcessID;
    private String activityID;
    private String performerID;
    private Date arriveTime;
    private Date acceptTime;
    private Date dispatchTime;
    private String entityID;
    private String pageURL;

    public LiveWork(WorkflowWork workflowWork) {
        super(workflowWork);

        // 从workflowWork中获取对应的所有的信息
        WorkflowCase workflowCase = workflowWork.getWorkflowCase();
        WorkflowProcess workflowProcess = workflowCase.getWorkflowProcess();
        // caseID, packageID and processID are inherited from CaseElement and ProcessElement, and
        // are all taken through the case.
        caseID = workflowCase.getUUID();
        packageID = workflowProcess.getWorkflowPackage().getUUID();
        processID = workflowProcess.getUUID();

        WorkflowActivity workflowActivity = workflowWork.getWorkflowActivity();
        // Taken from the activity's own process and kept apart from processID, which comes from
        // the case.
        activityProcessID = workflowActivity.getWorkflowProcess().getUUID();
        activityID = workflowActivity.getUUID();

        Participant participant = workflowWork.getPerformer();
        // A null performer gives a null performerID.
        performerID = (participant == null ? null : participant.getUUID());

        arriveTime = workflowWork.getArriveTime();
        acceptTime = workflowWork.getAcceptTime();
        dispatchTime = workflowWork.getDispatchTime();

        Implementation impl = workflowActivity.getImplementation();
        // Any other implementation type, or none at all, leaves pageURL null.
        if (impl instanceof PageImplementation)
            pageURL = ((PageImplementation) impl).getPageURL();

        //TODO  entity此时需要更加具体的解析
    }

    public String getActivityProcessID() {
        return activityProcessID;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getPerformerID() {
        return performerID;
    }

    public Date getArriveTime() {
        return arriveTime;
    }

    public Date getAcceptTime() {
        return acceptTime;
    }

    public Date getDispatchTime() {
        return dispatchTime;
    }

    public String getEntityID() {
        return entityID;
    }

    public String getPageURL() {
        return pageURL;
    }
}
