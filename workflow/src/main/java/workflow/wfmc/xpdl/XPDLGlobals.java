/*
 * Collects string constants shared by the XPDL model. They are the comma that separates
 * performers, the names of extended attributes, and fixed IDs for the main process and the begin
 * and end activities.
 */
package workflow.wfmc.xpdl;

/**
 * Global operations for accessing the extended attributes
 * 
 */
public class XPDLGlobals {
    /**
     * Performers separator
     */
    public static final String PERFORMER_SEPARATOR = ",";

    /**
     * Extended attribute's name for process' page URL
     */
    public static final String PAGE_URL = "PAGE_URL";
    /**
     * Extended attribute's name for process' performer type
     */
    public static final String PERFORMER_TYPE = "PERFORMER_TYPE";

    /**
     * Extended attribute's name for process' activity type
     */
    public static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";

    /**
     * Extended attribute's name for process' activity selector qualified class
     * name
     */
    public static final String SELECTOR_QUALIFIED_CLASS_NAME = "SELECTOR_QUALIFIED_CLASS_NAME";

    /**
     * 特殊XPDL元素的ID值
     */
    public static final String ID_PROCESS_MAIN = "ID_PROCESS_MAIN";
    /**
     * Like ID_PROCESS_MAIN, each of these constants has its own name as its value.
     */
    public static final String ID_ACTIVITY_BEGIN = "ID_ACTIVITY_BEGIN";
    public static final String ID_ACTIVITY_END = "ID_ACTIVITY_END";

    /**
     * 流程自定义属性
     */
    public static final String APPLICATION_QUALIFIED_CLASS_NAME = "APPLICATION_QUALIFIED_CLASS_NAME";

}
