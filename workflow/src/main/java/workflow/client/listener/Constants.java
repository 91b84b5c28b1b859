/*
 * Holds the session attribute key that WorkflowClientDestroyer reads.
 */
package workflow.client.listener;

public class Constants {

    public static final String WORKFLOW_CLIENT_SESSION = "workflow.client.session";

}
