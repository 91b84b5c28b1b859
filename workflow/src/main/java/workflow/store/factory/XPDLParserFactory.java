/*
 * Abstract factory for XPDLParser instances. newInstance chooses the subclass through
 * FactoryFinder using the WORKFLOW_FACTORY_XPDL key, and the subclass builds parsers in
 * newXPDLParser. The factory also keeps a validating flag with a getter and setter; this class
 * only stores the flag and never applies it to a parser itself.
 */
package workflow.store.factory;

import java.util.Hashtable;

import workflow.WorkflowException;
import workflow.wfmc.xpdl.parser.XPDLParser;

/**
 * XPDLParser factory class. This factory is used to construct new instances of {@link XPDLParser} objects.
 */
public abstract class XPDLParserFactory {
    // whether produced parsers are validating
    private boolean validating = false;

    /**
     * Subclasses need an accessible no-argument constructor, since FactoryFinder builds them with
     * Class.newInstance.
     */
    protected XPDLParserFactory() {
        super();
    }

    /**
     * Obtain a new instance of a <code>XPDLParserFactory</code>.
     *
     * <p>
     * This static method creates a new factory instance. The implementation class is taken from the
     * <code>workflow.store.factory.xpdl</code> entry of the environment, falling back to the default implementation.
     *
     * <p>
     * Once an application has obtained a reference to a <code>XPDLParserFactory</code> it can use the factory
     * to configure and obtain Parser instances.
     *
     * @param env The environment used to create the factory.
     *
     * @throws FactoryConfigurationError if the implementation is not available or cannot be instantiated.
     */
    public static
    XPDLParserFactory newInstance(Hashtable env)
    throws FactoryConfigurationError {
        try {
            // A missing or empty key selects the fallback implementation. A value that is not a
            // String, or a class that is not an XPDLParserFactory, raises ClassCastException,
            // which lies outside the converted errors.
            return (XPDLParserFactory) FactoryFinder.find(
                    (String) env.get(Constants.WORKFLOW_FACTORY_XPDL),
                    "com.bellalio.workflow.store.factory.XPDLParserFactoryImpl"
            );
        } catch (FactoryFinder.ConfigurationError e) {
            // FactoryFinder's message and the exception it wrapped are handed on together.
            throw new FactoryConfigurationError(e.getException(),
                    e.getMessage());
        }
    }

    /**
     * Creates a new instance of the underlying
     * implementation of this <code>XPDLParserFactory</code> class such that
     * the application can invoke methods in the <code>XPDLParser</code> interface to parse documents.
     * <p>
     * Once an application has obtained a reference to a <code>XPDLParserFactory</code>
     * it can use the factory to configure and obtain parser instances.
     */
    public abstract XPDLParser newXPDLParser() throws WorkflowException;

    /**
     * Specifies that the parsers produced by this factory will validate documents.
     * By default the value of this is set to false
     * @param validating The new validating value.
     */
    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    /**
     * Indicates whether or not this factory is configured to produce parsers which are validating.
     * @return true if this factory is configured to produce parsers which are validating.
     */
    public boolean isValidating() {
        return validating;
    }
}
