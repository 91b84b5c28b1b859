/*
 * A user's logged-in session with an engine in the same process.
 */
package workflow.client;

import workflow.services.WorkflowService;
import workflow.services.WorkflowSession;

public interface WorkflowClient {

    public WorkflowService findService(String serviceName) throws workflow.WorkflowException;

    public WorkflowSession getSession();
}
