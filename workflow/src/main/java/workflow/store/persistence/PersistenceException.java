/*
 * Persistence failure type derived from WorkflowException, offering the usual message and cause
 * constructors.
 */
package workflow.store.persistence;

import workflow.WorkflowException;

public class PersistenceException extends WorkflowException {

    public PersistenceException() {
        super();
    }

    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(String message, Throwable rootCause) {
        super(message, rootCause);
    }

    public PersistenceException(Throwable rootCause) {
        // The message is copied from the cause, so rootCause must not be null.
        super(rootCause.getLocalizedMessage(), rootCause);
    }
}
