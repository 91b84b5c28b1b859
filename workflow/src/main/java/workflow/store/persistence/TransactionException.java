/*
 * Transaction failure type derived from WorkflowException, with message and cause constructors.
 */
package workflow.store.persistence;

import workflow.WorkflowException;

public class TransactionException extends WorkflowException {

    public TransactionException() {
        super();
    }

    public TransactionException(String message) {
        super(message);
    }

    public TransactionException(String message, Throwable rootCause) {
        super(message, rootCause);
    }

    public TransactionException(Throwable rootCause) {
        // Takes its message from the cause, so rootCause must not be null.
        super(rootCause.getLocalizedMessage(), rootCause);
    }
}
