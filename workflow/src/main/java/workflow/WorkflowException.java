/*
 * Base checked exception of the workflow engine. It carries an optional message and an optional
 * root cause.
 */
package workflow;

public class WorkflowException extends Exception {

    public WorkflowException() {
        super();
    }

    public WorkflowException(String message) {
        super(message);
    }

    public WorkflowException(String message, Throwable rootCause) {
        super(message, rootCause);
    }

    public WorkflowException(Throwable rootCause) {
        super(rootCause);
    }

    public Throwable getRootCause() {
        return getCause();
    }
}
