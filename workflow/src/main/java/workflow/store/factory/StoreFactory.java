/*
 * Abstract factory for the store layer. newInstance picks a concrete subclass through
 * FactoryFinder, and that subclass creates the user database, case database and work dispatcher,
 * each from its own environment table. Failures in loading the subclass reach the caller as
 * FactoryConfigurationError, while failures in creating a store object are WorkflowException.
 */
package workflow.store.factory;

import java.util.Hashtable;

import workflow.WorkflowException;
import workflow.store.CaseDatabase;
import workflow.store.UserDatabase;
import workflow.store.WorkflowDispatcher;

/**
 * Store factory class. This factory is used to construct new user databases, case databases and work dispatchers.
 */
public abstract class StoreFactory {

    /**
     * Subclasses need an accessible no-argument constructor, since FactoryFinder builds them with
     * Class.newInstance.
     */
    protected StoreFactory() {
        super();
    }

    /**
     * Obtain a new instance of a <code>StoreFactory</code>.
     *
     * <p>
     * This static method creates a new factory instance. The implementation class is taken from the
     * <code>workflow.store.xpdl</code> entry of the environment, falling back to the default implementation.
     *
     * <p>
     * Once an application has obtained a reference to a <code>StoreFactory</code> it can use the factory
     * to configure and obtain store instances.
     *
     * @param env The environment used to create the factory.
     *
     * @throws FactoryConfigurationError if the implementation is not available or cannot be instantiated.
     */
    public static
    StoreFactory newInstance(Hashtable env) throws FactoryConfigurationError {
        try {
            // env must not be null. Its WORKFLOW_STORE_XPDL value, when present, must be a String
            // naming a StoreFactory subclass. A non-String value, or a class of another type,
            // raises ClassCastException, which the catch below does not convert.
            return (StoreFactory) FactoryFinder.find(
                    (String) env.get(Constants.WORKFLOW_STORE_XPDL),
                    "com.bellalio.workflow.store.factory.StoreFactoryImpl"
            );
        } catch (FactoryFinder.ConfigurationError e) {
            // The wrapped exception is passed first, followed by the message FactoryFinder built.
            throw new FactoryConfigurationError(e.getException(),
                    e.getMessage());
        }
    }

    /**
     * Create a new {@link UserDatabase} object.
     *
     * @param env The environment used to create the user database.
     * @return A new instance of a <code>User database</code>.
     * @throws WorkflowException
     *          If a user database cannot be created.
     */
    public abstract UserDatabase newUserDatabase(Hashtable env) throws WorkflowException;

    /**
     * Create a new {@link CaseDatabase} object.
     *
     * @param env The environment used to create the case database.
     * @return A new instance of a <code>Case database</code>.
     * @throws WorkflowException
     *          If a case database cannot be created.
     */
    public abstract CaseDatabase newCaseDatabase(Hashtable env) throws WorkflowException;

    /**
     * Create a new {@link WorkflowDispatcher} object.
     *
     * @param env The environment used to create the work dispatcher.
     * @return A new instance of a <code>Work dispatcher</code>.
     * @throws WorkflowException
     *          If a work dispatcher cannot be created.
     */
    public abstract WorkflowDispatcher newWorkDispatcher(Hashtable env) throws WorkflowException;

}
