/*
 * Describes an activity that runs another process, holding that process id and extended attributes
 * keyed by name. execute itself returns at once.
 */
package workflow.wfmc.xpdl.activity;

import java.util.HashMap;
import java.util.Map;

import workflow.WorkflowException;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.ext.ExtendedAttribute;

/**
 * <P>
 * <B>Title: </B>부프로세스 실행 타입 클래스<br>
 * <B>Description: </B><br>
 * <B>Comment: </B>
 * </P>
 */
public class SubFlowImplementation implements Implementation {

    private String processId;
    private Map attributes;

    /**
     * Constructor
     */
    public SubFlowImplementation() {
        this.attributes = new HashMap();
    }

    public void execute(WorkflowWork workItem) throws WorkflowException {
        return;
    }

    /**
     * Returns the internal map itself, so changes made by a caller affect this object.
     */
    public Map getExtendedAttributes() {
        return attributes;
    }

    public void addExtendedAttribute(ExtendedAttribute attribute) {
        // Entries are keyed by attribute name, so a later attribute with the same name replaces
        // the earlier one.
        this.attributes.put(attribute.getName(), attribute);
    }

    public String getProcessID() {
        return processId;
    }

    public void setProcessID(String processId) {
        this.processId = processId;
    }

}
