/*
 * Lifecycle of a script interpreter: initialize it with a context, start it, evalute a
 * transition's script against a work item to get a boolean, then stop it.
 */
package workflow.script.interpretor;

import workflow.script.ParameterContext;
import workflow.script.ScriptException;
import workflow.script.core.ScriptContext;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowTransition;

public interface ScriptInterpretor
{
    public void initialize(ScriptContext scriptContext);

    public ScriptContext getScriptContext();
    
    public boolean evalute(WorkflowWork workflowWork, WorkflowTransition workflowTransition, ParameterContext paramContext)
    throws ScriptException;

    public void start() throws ScriptException;

    public void stop() throws ScriptException;
}
