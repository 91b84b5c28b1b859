/*
 * Marker type of everything the workflow engine hands around; serializable so that it can travel
 * over RMI.
 */
package workflow;

import java.io.Serializable;

public interface WorkflowInterface extends Serializable {
}
