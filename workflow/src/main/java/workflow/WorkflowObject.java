/*
 * Plain holder of the ID, name and description of a workflow element.
 */
package workflow;

/**
 * Only the description has a setter. The ID and name are set at construction, but subclasses can
 * still assign the protected fields.
 */
public class WorkflowObject implements WorkflowElement {

    protected String uuid;
    protected String name;
    protected String description;

    public WorkflowObject(String uuid, String name, String description) {
        this.uuid = uuid;
        this.name = name;
        this.description = description;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
