/*
 * Contract for a compiled workflow script: init binds it to a context and a transition, evalute
 * returns a boolean for one work item, and destroy releases it.
 */
package workflow.script.core;

import workflow.WorkflowException;
import workflow.script.ParameterContext;
import workflow.script.ScriptException;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowTransition;

public interface Script {
    public void init(ScriptContext config, WorkflowTransition workflowTransition) throws ScriptException;

    public ScriptContext getScriptContext();

    public WorkflowTransition getWorkflowTransition();
    
    public boolean evalute(WorkflowWork workflowWork, ParameterContext paramContext) throws ScriptException, WorkflowException;
    
    public void destroy();
}
