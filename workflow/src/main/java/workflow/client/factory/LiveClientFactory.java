/*
 * Contract for a factory that turns an environment table into a LiveClient.
 */
package workflow.client.factory;

import java.util.Hashtable;

import javax.naming.NamingException;

import workflow.WorkflowException;
import workflow.client.LiveClient;

public interface LiveClientFactory {

    LiveClient getInitialWfiClient(Hashtable env) throws WorkflowException, NamingException;

}
