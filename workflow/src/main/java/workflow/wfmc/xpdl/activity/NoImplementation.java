/*
 * Implementation whose execute returns at once and does nothing with the work item.
 */
package workflow.wfmc.xpdl.activity;

import workflow.WorkflowException;
import workflow.wfmc.rtm.WorkflowWork;

public class NoImplementation implements Implementation {
    public void execute(WorkflowWork workItem) throws WorkflowException {
        return;
    }
}
