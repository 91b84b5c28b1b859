/*
 * Snapshot of a WorkflowPath: the UUIDs of the source and target works, the batch number and the
 * event type. The batch number and event type can be changed later through setters, while the two
 * work IDs stay as copied.
 */
package workflow.live.rtm;

import workflow.wfmc.rtm.WorkflowPath;

//注意，这里传递的并不是WorkflowElement的类型，而是直接提供了对应的getter和setter方法

public class LivePath {

    private String fromWorkID;
    private String toWorkID;
    private String batchNo;
    private int eventType;

    /**
     * Both ends of the path must be non-null, or the UUID reads fail.
     */
    public LivePath(WorkflowPath workflowPath) {
        fromWorkID = workflowPath.getFromWorkflowWork().getUUID();
        toWorkID = workflowPath.getToWorkflowWork().getUUID();
        batchNo = workflowPath.getBacthNo();
        eventType = workflowPath.getEventType();
    }

    public String getFromForkID() {
        return fromWorkID;
    }

    public String getToWorkID() {
        return toWorkID;
    }

    public String getBacthNo() {
        return batchNo;
    }

    public void setBacthNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
