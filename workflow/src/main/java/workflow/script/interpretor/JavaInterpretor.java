/*
 * Runs workflow transition scripts written as Java source. start builds the options, a runtime
 * context that caches one ScriptWrapper per transition, and a class loader over the scratch
 * directory. evalute then finds or creates the wrapper for a transition and hands off to it, and
 * the wrapper compiles, loads and runs the script. initialize must come before start, and start
 * before evalute or stop, because those use fields that start sets. Wrapper creation is guarded so
 * that concurrent callers share one wrapper per transition.
 */
package workflow.script.interpretor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.script.Constants;
import workflow.script.EmbeddedScriptOptions;
import workflow.script.Options;
import workflow.script.ParameterContext;
import workflow.script.ScriptException;
import workflow.script.compiler.ScriptRuntimeContext;
import workflow.script.core.ScriptContext;
import workflow.script.loader.ScriptClassLoader;
import org.cylenor.willow.util.StringManager;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowTransition;

public class JavaInterpretor implements ScriptInterpretor
{
    private static Log log;
    protected static StringManager sm;
    private ScriptContext scriptContext;
    private Options options;
    private ScriptRuntimeContext rctxt;
    private ScriptClassLoader wfsClassLoader;
    
    public JavaInterpretor()
    {
    }

    public void initialize(ScriptContext scriptContext) {
        this.scriptContext = scriptContext;
    }
    
    public ScriptContext getScriptContext() {
        return scriptContext;
    }
    
    public boolean evalute(WorkflowWork workflowWork, WorkflowTransition workflowTransition, ParameterContext paramContext)
    throws ScriptException
    {
        return evaluteScriptFile(workflowWork, workflowTransition, paramContext);
    }

    public void start() throws ScriptException {
        options = new EmbeddedScriptOptions(scriptContext);
        rctxt = new ScriptRuntimeContext(scriptContext, options);

        try {
            URL baseUrl = options.getScratchDir().toURL();
            // The scratch directory is the loader's only URL. On failure the error is printed and
            // the loader is left null, and start carries on.
            wfsClassLoader = new ScriptClassLoader(new URL[] { baseUrl }, rctxt.getParentClassLoader());
        } catch (Exception ex) {
            ex.printStackTrace();
            wfsClassLoader = null;
        }

        log.debug(sm.getString("script.message.scratch.dir.is", options.getScratchDir().toString()));
        log.debug(sm.getString("script.message.dont.modify.servlets"));
    }

    public void stop() throws ScriptException {
        log.debug("JavaInterpretor.stop()");
        // Cleanup goes to the runtime context that holds the cached wrappers; that context is set
        // only by start.
        rctxt.destroy();
    }

    private boolean evaluteScriptFile(WorkflowWork workflowWork, WorkflowTransition workflowTransition, ParameterContext paramContext)
    throws ScriptException
    {
        String wfsUri = workflowTransition.getScriptFileName();
        // A transition with no script file name, whether null or empty, evaluates to true and
        // nothing is compiled.
        if (wfsUri == null || wfsUri.length() == 0) {
            return true;
        }
        
        ScriptWrapper wrapper = rctxt.getScriptWrapper(workflowTransition);
        if (wrapper == null) {
            // Check if the script file exists
            InputStream resourceStream = scriptContext.getResourceAsStream(options.getScriptDir()+wfsUri);
            if (resourceStream == null) {
                throw new ScriptException("script not found : "+wfsUri);
            }
            try {
                resourceStream.close();
            }
            catch (IOException e) {
            }

            synchronized(this) {
                // The lookup is repeated under the lock so that two threads that both miss the
                // cache create and register only one wrapper.
                wrapper = rctxt.getScriptWrapper(workflowTransition);
                if (wrapper == null) {
                    wrapper = new ScriptWrapper(scriptContext, workflowTransition, options, rctxt);
                    rctxt.addScriptWrapper(workflowTransition, wrapper);
                }
            }
        }
        return wrapper.evalute(workflowWork, workflowTransition, paramContext);
    }
    
    static
    {
        log = LogFactory.getLog(JavaInterpretor.class);
        sm = StringManager.getManager(Constants.RESOURCE_BUNDLE_BASE);
    }
}
