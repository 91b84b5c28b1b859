/*
 * Contract for the action an activity runs on a work item, with failures reported as
 * WorkflowException.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowException;
import workflow.WorkflowInterface;
import workflow.wfmc.rtm.WorkflowWork;

public interface Implementation extends WorkflowInterface {
    public void execute(WorkflowWork workItem) throws WorkflowException;
}
