/*
 * Shared constants for the script layer: the resource bundle base that message managers load, the
 * base package for generated classes, ScriptContext attribute keys for the scratch and script
 * directories, a temporary-variable prefix and a list of package imports.
 */
package workflow.script;

public class Constants {

    public static final String RESOURCE_BUNDLE_BASE = "workflow.script.resources";
    public static final String SERVLET_BASE_CLASS = "workflow.script.core.ScriptBase";
    public static final String EVALUTE_METHOD_NAME = "_script_evalute";

    public static final String[] STANDARD_IMPORTS = {
          "workflow.script.*",
          "workflow.script.core.*",
          "workflow.*",
          "workflow.services.*",
          "workflow.store.*",
          "workflow.store.persistence.*",
          "workflow.wfmc.xpdl.*",
          "workflow.wfmc.xpdl.event.*",
          "workflow.wfmc.rtm.*",
          "workflow.wfmc.pm.*",
          "workflow.wfmc.xpdl.*"
    };

    /**
     * Used as ScriptContext attribute keys; EmbeddedScriptOptions reads the scratch-dir key
     * expecting a File and the script-dir key expecting a String.
     */
    public static final String SERVLET_CLASS_PATH = "acme.willow.wfs_classpath";
    public static final String SERVLET_CLASS_LOADER="acme.willow.wfs_classloader";
    public static final String SERVLET_SCRATCH_DIR = "acme.willow.wfs_scratchdir";
    public static final String SCRIPT_FILE_DIR = "acme.willow.wfs_scriptdir";

    /**
     * Base package under which ScriptCompilationContext places every generated class before
     * appending the package derived from UUIDs.
     */
    public static final String SERVLET_PACKAGE_NAME = "acme.wfs";
    public static final String TEMP_VARIABLE_NAME_PREFIX = "_wfsx_temp";

}
