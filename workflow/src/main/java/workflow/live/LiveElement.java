/*
 * Serializable copy of a workflow element's ID, name and description, sent to remote clients.
 */
package workflow.live;

import workflow.WorkflowElement;
import workflow.WorkflowInterface;

public class LiveElement implements WorkflowInterface {

    protected String uuid;
    protected String name;
    protected String description;

    public LiveElement() {
    }

    public LiveElement(WorkflowElement elem) {
        uuid = elem.getUUID();
        name = elem.getName();
        description = elem.getDescription();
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
}
