/*
 * Names the init parameters and system properties used to locate the Willow home directory and its
 * server, store and database files, plus the default locations under the web application's
 * WEB-INF. The deploy servlets look up each parameter in the servlet config, then in the servlet
 * context, and fall back to the matching default resolved through getRealPath.
 */
package org.cylenor.willow.deploy;

/**
 * The DEFAULT_ paths start with a slash because they are passed to ServletContext.getRealPath,
 * which resolves them against the web application root.
 */
public class Constants {

    //  ----------System Characteristic-----------------
    
    /**
     * WILLOW_HOME init parameter name : <code>WILLOW_HOME</code>
     */
    public static final String WILLOW_HOME = "WILLOW_HOME";

    /**
     * WILLOW_CONFIG init parameter name : <code>WILLOW_CONFIG</code>
     */
    public static final String WILLOW_CONFIG = "WILLOW_CONFIG";

    /**
     * WILLOW_STORE init parameter name : <code>WILLOW_STORE</code>
     */
    public static final String WILLOW_STORE = "WILLOW_STORE";

    /**
     * WILLOW_DATABASE init parameter name : <code>WILLOW_DATABASE</code>
     */
    public static final String WILLOW_DATABASE = "WILLOW_DATABASE";
    
    /**
     * System property : <code>deploy.props.store</code>
     */
    public static final String PROPS_WILLOW_STORE = "deploy.props.store";
    
    /**
     * System property : <code>deploy.props.database</code>
     */
    public static final String PROPS_WILLOW_DATABASE = "deploy.props.database";

    /**
     * default path : <code>/WEB-INF</code>
     */
    public static final String DEFAULT_WILLOW_HOME = "/WEB-INF";

    /**
     * default path : <code>/WEB-INF/willow-server.xml</code>
     */
    public static final String DEFAULT_WILLOW_CONFIG = "/WEB-INF/willow-server.xml";

    /**
     * default path : <code>/WEB-INF/willow-store.properties</code>
     */
    public static final String DEFAULT_WILLOW_STORE = "/WEB-INF/willow-store.properties";
    
    /**
     * default path : <code>/WEB-INF/willow-database.xml</code>
     */
    public static final String DEFAULT_WILLOW_DATABASE = "/WEB-INF/willow-database.xml";
}
