/*
 * Base class that generated scripts extend. init stores the context and transition and then calls
 * the _script_init hook, evalute hands off to the abstract _script_evalute, and destroy calls
 * _script_destroy. The log methods prefix each message with a class name fixed once in a static
 * initializer and write through the stored context, so init must have run before they are used.
 */
package workflow.script.core;

import java.io.Serializable;

import workflow.WorkflowException;
import workflow.script.ParameterContext;
import workflow.script.ScriptException;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowTransition;

public abstract class ScriptBase implements Script, Serializable
{
    /**
     * Set once in the static block below from ScriptBase itself, so every subclass shares this
     * same value.
     */
    private transient static final String SCRIPT_CLASS_NAME;
    private transient ScriptContext scriptContext;
    private transient WorkflowTransition workflowTransition;

    protected ScriptBase() {
    }

    public void init(ScriptContext scriptContext, WorkflowTransition workflowTransition) throws ScriptException {
        this.scriptContext = scriptContext;
        this.workflowTransition = workflowTransition;
        _script_init();
    }

    public void destroy() {
        _script_destroy();
    }

    public ScriptContext getScriptContext() {
        return scriptContext;
    }

    public WorkflowTransition getWorkflowTransition() {
        return workflowTransition;
    }
    
    public String getScriptClassName() {
        return SCRIPT_CLASS_NAME;
    }

    public void log(String msg) {
        getScriptContext().log(getScriptClassName()+": "+msg);
    }

    public void log(String message, Throwable t) {
        getScriptContext().log(getScriptClassName()+": "+message, t);
    }

    public boolean evalute(WorkflowWork workflowWork, ParameterContext paramContext) throws ScriptException, WorkflowException {
        return _script_evalute(workflowWork, paramContext);
    }

    public void _script_init() {
    }

    public void _script_destroy() {
    }

    /**
     * Generated subclasses supply this body, and the generated source names the parameters
     * workflowWork and paramContext.
     */
    public abstract boolean _script_evalute(WorkflowWork workflowWork, ParameterContext paramContext) throws ScriptException, WorkflowException;
    
    static
    {
        SCRIPT_CLASS_NAME = ScriptBase.class.getName();
    }
}
