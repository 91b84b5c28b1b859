/*
 * Holds the string keys looked up in the environment Hashtables given to the factories:
 * XPDLParserFactory reads WORKFLOW_FACTORY_XPDL and StoreFactory reads WORKFLOW_STORE_XPDL to
 * choose an implementation class.
 */
package workflow.store.factory;

public interface Constants {

    public static final String WORKFLOW_SCHEMA_CONTEXT		= "workflow.schema.context";
    public static final String WORKFLOW_PACKAGE_ID       	= "workflow.package.id";
    public static final String WORKFLOW_STORE_XPDL		= "workflow.store.xpdl";
    public static final String WORKFLOW_STORE_CASE		= "workflow.store.case";
    public static final String WORKFLOW_STORE_USER		= "workflow.store.user";

    public static final String WORKFLOW_FACTORY_XPDL            = "workflow.store.factory.xpdl";
    public static final String WORKFLOW_FACTORY_STORE           = "workflow.store.factory.store";
}
