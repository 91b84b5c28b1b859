/*
 * Contract for a factory that turns an environment table into a local WorkflowClient.
 */
package workflow.client.factory;

import java.util.Hashtable;

import workflow.WorkflowException;
import workflow.client.WorkflowClient;

public interface WorkflowClientFactory {

    WorkflowClient getInitialLocalClient(Hashtable env) throws WorkflowException;

}
