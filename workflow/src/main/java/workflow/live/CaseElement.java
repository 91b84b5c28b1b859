/*
 * Process element that also carries a case ID, which subclasses such as LiveWork fill in.
 */
package workflow.live;

import workflow.WorkflowElement;

public class CaseElement extends ProcessElement {

    protected String caseID;

    public CaseElement() {
    }

    public CaseElement(WorkflowElement elem){
        super(elem);
    }

    public String getCaseID() {
        return caseID;
    }

}
