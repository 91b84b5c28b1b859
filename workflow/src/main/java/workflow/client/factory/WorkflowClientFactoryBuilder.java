/*
 * Makes a WorkflowClientFactory from an environment table; WorkflowNamingManager uses it in
 * preference to the class-name lookup.
 */
package workflow.client.factory;

import java.util.Hashtable;

import workflow.WorkflowException;

//初始WorkflowClient的创建与LiveClient不同哦

public interface WorkflowClientFactoryBuilder {

    WorkflowClientFactory createInitialLocalClientFactory(Hashtable env) throws WorkflowException;

}
