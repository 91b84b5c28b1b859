/*
 * Element that records its package and process IDs. Neither constructor here sets them; subclasses
 * such as LiveCase and LiveWork do.
 */
package workflow.live;

import workflow.WorkflowElement;

public class ProcessElement extends LiveElement {

    protected String packageID;
    protected String processID;

    public ProcessElement() {
    }

    public ProcessElement(WorkflowElement elem) {
        super(elem);
    }

    public String getPackageID() {
        return packageID;
    }

    public String getProcessID() {
        return processID;
    }

}
