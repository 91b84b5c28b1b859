/*
 * Makes a LiveClientFactory from an environment table; LiveNamingManager prefers an installed
 * builder over the class-name lookup.
 */
package workflow.client.factory;

import java.util.Hashtable;

import workflow.WorkflowException;

public interface LiveClientFactoryBuilder {

    LiveClientFactory createInitialWfiClientFactory(Hashtable env) throws WorkflowException;

}
