/*
 * Declares how work items are handled: accept, dispatch, revert and fetch each take the process,
 * the requesting participant and the work item, and report a boolean result. A WorkflowService is
 * kept for runtime support, and clone is public so configured dispatchers can be copied.
 */
package workflow.store.spi;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;

public interface SpiWorkDispatcher extends Cloneable {
	
	public WorkflowService getWorkflowService();

    public void setWorkflowService(WorkflowService workflowService);
	
	public boolean accept(WorkflowProcess process, Participant requester, WorkflowWork item)
        throws WorkflowException;

	public boolean dispatch(WorkflowProcess process, Participant requester, WorkflowWork item)
		throws WorkflowException;

	public boolean revert(WorkflowProcess process, Participant requester, WorkflowWork item)
		throws WorkflowException;

	public boolean fetch(WorkflowProcess process, Participant requester, WorkflowWork item)
		throws WorkflowException;

    public Object clone() throws CloneNotSupportedException;
}
