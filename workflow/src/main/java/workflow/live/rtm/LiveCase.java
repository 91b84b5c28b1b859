/*
 * Snapshot of a WorkflowCase taken at construction. Package and process IDs, primary key, creator
 * ID, creation time and status are copied into fields and served by getters. The UUID, name and
 * description getters return fields inherited from LiveElement.
 */
package workflow.live.rtm;

import java.util.Date;

import workflow.live.ProcessElement;
import workflow.store.persistence.PrimaryKey;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;

public class LiveCase extends ProcessElement {

    private PrimaryKey primaryKey;
    private String creatorID;
    private Date creationTime;
    private int caseStatus;

    public LiveCase() {
    }

    /**
     * Needs the case's process and that process's package to be non-null. A null creator is
     * allowed and yields a null creatorID.
     */
    public LiveCase(WorkflowCase workflowCase) {
        super(workflowCase);

        packageID = workflowCase.getWorkflowProcess().getWorkflowPackage().getUUID();
        processID = workflowCase.getWorkflowProcess().getUUID();

        primaryKey = workflowCase.getPrimaryKey();
        Participant particpant = workflowCase.getCreator();
        creatorID = (particpant == null ? null : particpant.getUUID());

        creationTime = workflowCase.getCreationTime();
        // The status is copied once, so later status changes on the WorkflowCase are not seen
        // here.
        caseStatus = workflowCase.getStatus();
    }

    public String getPackageID() {
        return packageID;
    }

    public String getProcessID() {
        return processID;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public int getStatus() {
        return caseStatus;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public String getCreatorID() {
        return creatorID;
    }
}
