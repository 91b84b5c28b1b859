/*
 * Base for SpiWorkDispatcher implementations. It only holds the WorkflowService, settable by
 * constructor or setter, and leaves accept, dispatch, revert and fetch to subclasses.
 */
package workflow.store.spi;

import workflow.services.WorkflowService;

public abstract class AbstractWorkDispatcher implements SpiWorkDispatcher {

    /**
     * workflow service for runtime support
     */
    protected WorkflowService workflowService;

    protected AbstractWorkDispatcher() {
        super();
    }

    protected AbstractWorkDispatcher(WorkflowService workflowService) {
        super();
        this.workflowService = workflowService;
    }

    public WorkflowService getWorkflowService() {
        return this.workflowService;
    }

    public void setWorkflowService(WorkflowService workflowService) {
        this.workflowService = workflowService;
    }

    /**
     * The copy is shallow, so clones share the same WorkflowService.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
