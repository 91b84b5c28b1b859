/*
 * Groups tool implementations and runs each one, in the order added, against the same work item.
 */
package workflow.wfmc.xpdl.activity;

import java.util.ArrayList;
import java.util.List;

import workflow.WorkflowException;
import workflow.wfmc.rtm.WorkflowWork;

/**
 * 워크플로우 툴셋 실행동작 클래스.
 * <p>
 * XPDL이 정의된 워크플로우 툴셋 실행기능
 */
public class ToolSet implements Implementation {
    /**
     * @link aggregation
     * @supplierCardinality 0..*
     * @directed
     */
    private List tools;

    public ToolSet() {
        this.tools = new ArrayList();
    }

    /**
     * Stops at the first tool that throws, so earlier tools have already run and later ones are
     * skipped. An empty set does nothing.
     */
    public void execute(WorkflowWork workItem) throws WorkflowException {
        int toolSize = this.tools.size();
        ToolImplementation toolImpl = null;
        for (int i = 0; i < toolSize; i++) {
            toolImpl = (ToolImplementation) this.tools.get(i);
            toolImpl.execute(workItem);
        }
    }

    /**
     * Returns the internal list itself, so additions made through it are run by execute.
     */
    public List getToolKits() {
        return this.tools;
    }

    public void addToolKit(ToolImplementation toolImpl) {
        this.tools.add(toolImpl);
    }
}
