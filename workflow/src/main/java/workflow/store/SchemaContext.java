/*
 * Resolves logical schema keys such as schema.case to database table and column names. Built-in
 * table defaults are loaded first, then an optional properties file. getTableName and
 * getColumnName read the file's entries first and fall back to a default when a value is missing
 * or blank, so file entries always win. This class never adds column defaults, so getColumnName
 * gives null for any key the file leaves out.
 */
package workflow.store;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;

import workflow.WorkflowInterface;

/**
 * The schema context contains schema mappings for the system database.
 */
public class SchemaContext implements WorkflowInterface
{
    /**
     * Schema mapping for <code>Rank</code>.
     */
    public static final String SCHEMA_RANK = "schema.rank";
    
    /**
     * Schema mapping for <code>Category</code>.
     */
    public static final String SCHEMA_CATEGORY = "schema.category";
    
    /**
     * Schema mapping for <code>Admin</code>.
     */
    public static final String SCHEMA_ADMIN = "schema.admin";
    
    /**
     * Schema mapping for <code>User</code>.
     */
    public static final String SCHEMA_USER = "schema.user";
    
    /**
     * Schema mapping for <code>Group</code>.
     */
    public static final String SCHEMA_GROUP = "schema.group";
    
    /**
     * Schema mapping for <code>Role</code>.
     */
    public static final String SCHEMA_ROLE = "schema.role";
    
    /**
     * Schema mapping for <code>Department</code>.
     */
    public static final String SCHEMA_DEPARTMENT = "schema.department";
    
    /**
     * Schema mapping for <code>User_Group</code>.
     */
    public static final String SCHEMA_USER_GROUP = "schema.user.group";
    
    /**
     * Schema mapping for <code>User_Role</code>.
     */
    public static final String SCHEMA_USER_ROLE = "schema.user.role";
    
    /**
     * Schema mapping for <code>User_Department</code>.
     */
    public static final String SCHEMA_USER_DEPARTMENT = "schema.user.department";
    
    /**
     * Schema mapping for <code>Case</code>.
     */
    public static final String SCHEMA_CASE = "schema.case";
    
    /**
     * Schema mapping for <code>Work</code>.
     */
    public static final String SCHEMA_WORK = "schema.work";
    
    /**
     * Schema mapping for <code>Path</code>.
     */
    public static final String SCHEMA_PATH = "schema.path";
    
    /**
     * Schema mapping for <code>Case_Event</code>.
     */
    public static final String SCHEMA_CASE_EVENT = "schema.case.event";
    
    /**
     * Schema mapping for <code>Work_Event</code>.
     */
    public static final String SCHEMA_WORK_EVENT = "schema.work.event";
    
    /**
     * Schema mapping for <code>Case_Datafield</code>.
     */
    public static final String SCHEMA_CASE_DATAFIELD = "schema.case.datafield";
    
    /**
     * Schema mapping for <code>Activity_Dispatch</code>.
     */
    public static final String SCHEMA_ACTIVITY_DISPATCH = "schema.activity.dispatch";

    /**
     * Default table name for schema object <code>SCHEMA_RANK</code>.
     */
    public static final String SCHEMA_RANK_DEFAULT = "om_p_rank";
    
    /**
     * Default table name for schema object <code>SCHEMA_CATEGORY</code>.
     */
    public static final String SCHEMA_CATEGORY_DEFAULT = "om_p_category";
    
    /**
     * Default table name for schema object <code>SCHEMA_ADMIN</code>.
     */
    public static final String SCHEMA_ADMIN_DEFAULT = "om_p_admin";
    
    /**
     * Default table name for schema object <code>SCHEMA_USER</code>.
     */
    protected static String SCHEMA_USER_DEFAULT = "om_p_user";
    
    /**
     * Default table name for schema object <code>SCHEMA_GROUP</code>.
     */
    public static final String SCHEMA_GROUP_DEFAULT = "om_p_group";
    
    /**
     * Default table name for schema object <code>SCHEMA_ROLE</code>.
     */
    public static final String SCHEMA_ROLE_DEFAULT = "om_p_role";
    
    /**
     * Default table name for schema object <code>SCHEMA_DEPARTMENT</code>.
     */
    public static final String SCHEMA_DEPARTMENT_DEFAULT = "om_p_department";
    
    /**
     * Default table name for schema object <code>SCHEMA_USER_GROUP</code>.
     */
    public static final String SCHEMA_USER_GROUP_DEFAULT = "om_p_user_group";
    
    /**
     * Default table name for schema object <code>SCHEMA_USER_ROLE</code>.
     */
    public static final String SCHEMA_USER_ROLE_DEFAULT = "om_p_user_role";
    
    /**
     * Default table name for schema object <code>SCHEMA_USER_DEPARTMENT</code>.
     */
    public static final String SCHEMA_USER_DEPARTMENT_DEFAULT = "om_p_user_department";
    
    /**
     * Default table name for schema object <code>SCHEMA_CASE</code>.
     */
    protected static String SCHEMA_CASE_DEFAULT = "rt_p_case";
    
    /**
     * Default table name for schema object <code>SCHEMA_WORK</code>.
     */
    protected static String SCHEMA_WORK_DEFAULT = "rt_p_work";
    
    /**
     * Default table name for schema object <code>SCHEMA_PATH</code>.
     */
    protected static String SCHEMA_PATH_DEFAULT = "rt_p_path";
    
    /**
     * Default table name for schema object <code>SCHEMA_CASE_EVENT</code>.
     */
    protected static String SCHEMA_CASE_EVENT_DEFAULT = "rt_p_caseevent";
    
    /**
     * Default table name for schema object <code>SCHEMA_WORK_EVENT</code>.
     */
    protected static String SCHEMA_WORK_EVENT_DEFAULT = "rt_p_workevent";
    
    /**
     * Default table name for schema object <code>SCHEMA_CASE_DATAFIELD</code>.
     */
    protected static String SCHEMA_CASE_DATAFIELD_DEFAULT = "rt_p_datafield";
    
    /**
     * Default table name for schema object <code>SCHEMA_ACTIVITY_DISPATCH</code>.
     */
    protected static String SCHEMA_ACTIVITY_DISPATCH_DEFAULT = "rt_p_activity_dispatch";

    /**
     * Schema properties specifies the mapping between schema object and its real table name.
     */
    protected Properties schemaProps = new Properties();
    
    /**
     * Built-in table names keyed by the SCHEMA_* constants, filled by loadDefaultConfig and read
     * only as the fallback in getTableName.
     */
    protected Hashtable defaultTableProps = new Hashtable();
    
    /**
     * Fallback column names for getColumnName; nothing in this class adds entries, so here the
     * fallback yields null.
     */
    protected Hashtable defaultColumnProps = new Hashtable();
    
    /**
     * The file path of schema configuration file.
     */
    protected String pathname = null;

    /**
     * Default constructor.
     */
    public SchemaContext()
    {
        // A null path makes loadSchemaConfig return at once, so only the built-in table defaults
        // apply.
        this(null);
    }
    
    /**
     * Constructor that specifies schema configuration file path.
     * 
     * @param pathname Schema configuration file path.
     */
    public SchemaContext(String pathname)
    {
        // The path must be stored before loadSchemaConfig runs, because that method reads this
        // field.
        this.pathname = pathname;
        loadDefaultConfig();
        // Load order does not decide precedence: file values win because the lookups read
        // schemaProps before the defaults.
        loadSchemaConfig();
    }
    
    /**
     * Get the schema configuration file path.
     * 
     * @return Schema configuration file path as String.
     */
    public String getConfigFile()
    {
        // Returns the path as given, possibly null; it is not checked for existence here.
        return pathname;
    }
    
    /**
     * Get the table name for specified schema object.
     * 
     * @param objName Schema object name.
     * @return String Table name for given schema object.
     */
    public String getTableName(String objName)
    {
        // Example: with the file line schema.case=my_case, getTableName(SCHEMA_CASE) returns
        // my_case; without that line it returns rt_p_case.
        String tableName = schemaProps.getProperty(objName);
        // A value of only spaces counts as unset, so a file line such as schema.work= falls back
        // to the default instead of giving an empty name.
        if (tableName == null || tableName.trim().length() == 0)
        {
            // A key found in neither map yields null.
            tableName = (String)defaultTableProps.get(objName);
        }
        // A non-blank file value is returned as loaded, without trimming.
        return tableName;
    }
    
    /**
     * Get the column name for specified schema object.
     * 
     * @param columnName Schema object name.
     * @return String Column name for given schema object.
     */
    public String getColumnName(String columnName)
    {
        // Column keys share schemaProps with table keys, so one properties file supplies both
        // kinds of name.
        String colName = schemaProps.getProperty(columnName);
        // The same blank-means-unset rule as getTableName applies.
        if (colName == null || colName.trim().length() == 0)
        {
            colName = (String)defaultColumnProps.get(columnName);
        }
        return colName;
    }
    
    /**
     * Load system default configuration for schema.
     */
    protected void loadDefaultConfig()
    {
        // Puts 17 entries, one per SCHEMA_* key. The user, case, work, path, event, datafield and
        // dispatch defaults are protected non-final statics, so each instance records their values
        // as they stand when it is built.
        defaultTableProps.put(SCHEMA_RANK, SCHEMA_RANK_DEFAULT);
        defaultTableProps.put(SCHEMA_CATEGORY, SCHEMA_CATEGORY_DEFAULT);
        defaultTableProps.put(SCHEMA_ADMIN, SCHEMA_ADMIN_DEFAULT);
        defaultTableProps.put(SCHEMA_USER, SCHEMA_USER_DEFAULT);
        defaultTableProps.put(SCHEMA_GROUP, SCHEMA_GROUP_DEFAULT);
        defaultTableProps.put(SCHEMA_ROLE, SCHEMA_ROLE_DEFAULT);
        defaultTableProps.put(SCHEMA_DEPARTMENT, SCHEMA_DEPARTMENT_DEFAULT);
        defaultTableProps.put(SCHEMA_USER_GROUP, SCHEMA_USER_GROUP_DEFAULT);
        defaultTableProps.put(SCHEMA_USER_ROLE, SCHEMA_USER_ROLE_DEFAULT);
        defaultTableProps.put(SCHEMA_USER_DEPARTMENT, SCHEMA_USER_DEPARTMENT_DEFAULT);
        defaultTableProps.put(SCHEMA_CASE, SCHEMA_CASE_DEFAULT);
        defaultTableProps.put(SCHEMA_WORK, SCHEMA_WORK_DEFAULT);
        defaultTableProps.put(SCHEMA_PATH, SCHEMA_PATH_DEFAULT);
        defaultTableProps.put(SCHEMA_CASE_EVENT, SCHEMA_CASE_EVENT_DEFAULT);
        defaultTableProps.put(SCHEMA_WORK_EVENT, SCHEMA_WORK_EVENT_DEFAULT);
        defaultTableProps.put(SCHEMA_CASE_DATAFIELD, SCHEMA_CASE_DATAFIELD_DEFAULT);
        defaultTableProps.put(SCHEMA_ACTIVITY_DISPATCH, SCHEMA_ACTIVITY_DISPATCH_DEFAULT);
    }
    
    /**
     * Load schema configuration file.
     */
    protected void loadSchemaConfig()
    {
        // A null or empty path means no file is configured, and schemaProps stays empty.
        if (pathname == null || "".equals(pathname))
        {
            return;
        }
        
        try
        {
            File schemaFile = new File(pathname);
            // A missing file is skipped without any message, so a wrong path quietly leaves only
            // the defaults.
            if (!schemaFile.exists())
            {
                return;
            }
            
            // Try-with-resources closes the stream even when load throws.
            try (FileInputStream fis = new FileInputStream(schemaFile))
            {
                // Properties.load reads key=value lines as ISO 8859-1 and adds them to
                // schemaProps.
                schemaProps.load(fis);
            }
        }
        catch(Exception e)
        {
            // Any failure, such as an unreadable file or a malformed escape, is printed and
            // swallowed; entries read before the failure stay, and the defaults still apply.
            e.printStackTrace();
        }
    }    
}
