/*
 * LiveWork snapshot that also stores the UUID of its parent work, which must be non-null.
 */
package workflow.live.rtm;

import workflow.wfmc.rtm.WorkflowSubWork;

public class LiveSubWork extends LiveWork {

    private String parentWorkID;

    public LiveSubWork(WorkflowSubWork subWork){
        super(subWork);
        parentWorkID = subWork.getParentWorkflowWork().getUUID();
    }

    public String getParentWorkID() {
        return parentWorkID;
    }

}
