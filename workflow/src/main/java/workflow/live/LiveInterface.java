/*
 * Joins RMI Remote with WorkflowInterface so live objects can be used over RMI.
 */
package workflow.live;

import java.rmi.Remote;

import workflow.WorkflowInterface;

public interface LiveInterface extends Remote, WorkflowInterface {
}
