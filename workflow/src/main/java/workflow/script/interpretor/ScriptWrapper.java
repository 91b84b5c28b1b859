/*
 * Holds one transition's script and loads it lazily. On first use, evalute compiles through the
 * compilation context. After that, getServlet loads the compiled class, creates an instance and
 * inits it whenever the reload flag is set, destroying any previous instance first. Both flags
 * start true, so the first evalute compiles and loads, and setReload(true) forces a fresh instance
 * on the next call. Failures reach callers as ScriptException.
 */
package workflow.script.interpretor;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.script.Options;
import workflow.script.ParameterContext;
import workflow.script.ScriptCompilationContext;
import workflow.script.ScriptException;
import workflow.script.compiler.ScriptRuntimeContext;
import workflow.script.core.Script;
import workflow.script.core.ScriptContext;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowTransition;

public class ScriptWrapper
{
    private static Log log;
    private volatile Script theScript;
    private Class scriptClass;
    private volatile boolean firstTime = true;
    private volatile boolean reload = true;
    private ScriptContext scriptContext;
    private WorkflowTransition workflowTransition;
    private ScriptCompilationContext ctxt;
    private Options options;
    private int tripCount;

    ScriptWrapper(ScriptContext scriptContext, WorkflowTransition workflowTransition, Options options,
                  ScriptRuntimeContext rctxt)
    throws ScriptException
    {
        this.scriptContext = scriptContext;
        this.workflowTransition = workflowTransition;
        this.options = options;
        this.ctxt = new ScriptCompilationContext(workflowTransition, options, scriptContext, this,  rctxt);
    }

    public ScriptCompilationContext getServletEngineContext() {
        return ctxt;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public Script getServlet()
    throws ScriptException, IOException, FileNotFoundException
    {
        if (reload) {
            synchronized (this) {
                // Check again now that the lock is held
                if (reload) {
                    // Script needs to be reloaded
                    destroy();
                    try {
                        scriptClass = ctxt.load();
                        // newInstance needs a no-argument constructor the caller can reach, and
                        // the class must implement Script or the cast fails; either failure is
                        // wrapped in ScriptException.
                        theScript = (Script) scriptClass.newInstance();
                    } catch (Exception ex1) {
                        throw new ScriptException(ex1);
                    }

                    theScript.init(scriptContext, workflowTransition);

                    // Clearing firstTime here stops evalute from compiling again on later calls.
                    firstTime = false;
                    reload = false;
                }
            }
        }
        return theScript;
    }

    public ScriptContext getServletContext() {
        return scriptContext;
    }
    
    public int incTripCount() {
        // Post-increment returns the count before the change: at 0 this returns 0 and leaves the
        // count at 1, and decTripCount mirrors it.
        return tripCount++;
    }

    public int decTripCount() {
        return tripCount--;
    }

    public boolean evalute(WorkflowWork workflowWork, WorkflowTransition workflowTransition, ParameterContext paramContext)
    throws ScriptException
    {
        try {
            if (ctxt.isRemoved()) {
                // If we are explicitly removed we throw a FNFE
                throw new FileNotFoundException(workflowTransition.getScriptFileName());
            }

            if (firstTime) {
                // Synchronizing on this wrapper enables simultaneous loading
                // of different scripts.
                synchronized(this) { ctxt.compile(); }
            }
            if (reload) {
                getServlet();
            }
            // theScript is set by getServlet, so this call relies on a load having succeeded on
            // this call or an earlier one.
            return theScript.evalute(workflowWork, paramContext);
        } catch (ScriptException ex) {
            throw ex;
        } catch (Exception ex) {
            ScriptException newEx = new ScriptException(ex.getMessage());
            newEx.initCause(ex);
            throw newEx;
        }
    }
    
    public void destroy() {
        if (theScript != null) {
            theScript.destroy();
        }
    }

    static { 
        log = LogFactory.getLog((workflow.script.interpretor.ScriptWrapper.class)); 
    }
}
