/*
 * An element of the workflow model with an ID, a name and a description.
 */
package workflow;

public interface WorkflowElement extends WorkflowInterface {

    public String getUUID();

    public String getName();

    public String getDescription();
}
