/*
 * What scripts and the script compiler see of the context they run in: its attributes, init
 * parameters, files and log.
 */
package workflow.script.core;

import java.io.InputStream;
import java.util.Enumeration;

public interface ScriptContext {

    public ScriptConfig getScriptConfig();

    public Object getAttribute(String name);

    public void setAttribute(String name, Object object);

    public String getInitParameter(String name);

    public Enumeration getInitParameterNames();

    public String getRealPath(String path);

    public InputStream getResourceAsStream(String path);

    public void log(String message);

    public void log(String message, Throwable throwable);
}
