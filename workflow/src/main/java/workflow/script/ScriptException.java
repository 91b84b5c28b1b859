/*
 * Thrown when a script can not be generated, compiled, loaded or run.
 */
package workflow.script;

import workflow.WorkflowException;

public class ScriptException extends WorkflowException {

    public ScriptException(String message) {
        super(message);
    }

    public ScriptException(String message, Throwable rootCause) {
        super(message, rootCause);
    }

    public ScriptException(Throwable rootCause) {
        super(rootCause);
    }
}
