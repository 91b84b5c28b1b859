/*
 * Read-only access to a script context and to named string init parameters.
 */
package workflow.script.core;

import java.util.Enumeration;

public interface ScriptConfig {
    public ScriptContext getScriptContext();
    public String getInitParameter(String name);
    public Enumeration getInitParameterNames();
}
