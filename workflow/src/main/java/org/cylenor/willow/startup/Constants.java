/*
 * Holds fixed strings read during startup: the package name, web application directory names,
 * locations of descriptors and property files, and the public ids and classpath resource paths of
 * the DTD and schemas that workflow descriptors refer to.
 */
package org.cylenor.willow.startup;

public class Constants {

	/**
	 * The package name for this package.
	 */
	public static final String PACKAGE = "org.cylenor.willow.startup";

	/**
	 * The XPDL directory in our web application
	 */
	public static final String XPDL_DIRECTORY = "repository";

	/**
	 * The work dir in our web app.
	 */
	public static final String WORK_DIRECTORY = "work";

	/**
	 * Workflow descriptor relative to application base.
	 */
	public final static String ApplicationWorkflowXml = "/WEB-INF/workflow.xml";
	
	/**
	 * Like ApplicationWorkflowXml, this path begins with a slash under WEB-INF, so it is resolved
	 * against the web application root.
	 */
	public final static String ApplicationSchemaProperties = "/WEB-INF/schema.properties";

	/**
	 * This and the next two paths have no leading slash and point into a conf directory, so they
	 * are resolved relative to a base directory rather than the application root.
	 */
	public final static String StoreProperties = "conf/store.properties";

	public final static String SchemaProperties = "conf/schema.properties";

	public final static String DatabaseXml = "conf/database.xml";
	
	/**
	 * Public Id for version 1.0 of the Workflow Service Application DTD
	 */
	public static final String WorkflowDtdPublicId_10 = "-//Cylenor Power!, Inc.//DTD WorkflowService Application 1.0//EN";

	/**
	 * Resource path for version 1.0 of the Workflow Service Application DTD
	 */
	public static final String WorkflowDtdResourcePath_10 = "/org/cylenor/willow/resources/workflow-app_1_0.dtd";

	/**
	 * Public Id for version 1.0 of the Workflow Service Application Schema
	 */
	public static final String WorkflowSchemaPublicId_10 = "workflow-app_1_0.xsd";

	/**
	 * Resource path for version 1.0 of the Workflow Service Application Schema
	 */
	public static final String WorkflowSchemaResourcePath_10 = "/org/cylenor/willow/resources/workflow-app_1_0.xsd";

	/**
	 * Public Id of the W3C XML namespace schema
	 */
	public static final String W3cSchemaPublicId_10 = "xml.xsd";

	/**
	 * Resource path of the W3C XML namespace schema
	 */
	public static final String W3cSchemaResourcePath_10 = "/org/cylenor/willow/resources/xml.xsd";

	/**
	 * Name of the directory used for log output, given without a path.
	 */
	public static final String LOG_DIRECTORY = "logs";
}
