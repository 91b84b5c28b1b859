/*
 * Thrown when the factory class named in the environment, or the default one, can not be found or
 * made.
 */
package workflow.store.factory;

public class FactoryConfigurationError extends Error {

    private Exception exception;

    public FactoryConfigurationError(Exception e, String msg) {
        super(msg, e);
        this.exception = e;
    }

    public Exception getException() {
        return exception;
    }
}
