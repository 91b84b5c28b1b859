/*
 * Thrown when no client factory is named, or the named one can not be made.
 */
package workflow.client;

import workflow.WorkflowException;

public class NoWorkflowClientException extends WorkflowException {

    public NoWorkflowClientException(String message) {
        super(message);
    }
}
