/*
 * Builds script configuration once, in the constructor, from a ScriptContext. All init parameters
 * of the script config and then of the context are copied into a Properties map, so a context
 * value replaces a config value of the same name. The typed settings are then parsed from the
 * script config alone; an unrecognised value keeps the default and logs a warning. The scratch
 * directory falls back through several sources. After construction the getters only return the
 * stored values.
 */
package workflow.script;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.script.core.ScriptContext;
import org.cylenor.willow.util.StringManager;

/**
 * Embedded Class for holding configuration options
 */

public class EmbeddedScriptOptions implements Options {
    private static Log log = LogFactory.getLog( EmbeddedScriptOptions.class );

    /**
     * Raw name/value pairs, filled by the constructor and by setProperty; the typed fields below
     * are not derived from this map.
     */
    private Properties settings = new Properties();

    private boolean keepGenerated = true;
    private boolean classDebugInfo = true;
    /**
     * Kept when checkInterval is absent or not a number; a parsed 0 is replaced by 300.
     */
    private int checkInterval = 20;
    private boolean reloading = true;

    private File scratchDir;
    private String scriptDir;
    private String classpath = null;
    private String compiler = null;
    /**
     * Used unless a non-blank javaEncoding init parameter is given.
     */
    private String javaEncoding = "UTF8";
    protected static StringManager sm =
                    StringManager.getManager(
                            Constants.RESOURCE_BUNDLE_BASE);



    public String getProperty(String name) {
        return settings.getProperty(name);
    }

    public void setProperty(String name, String val) {
        // Properties is a Hashtable and throws on null keys or values, so such pairs are dropped
        // silently instead.
        if (name != null && val != null) {
            settings.setProperty(name, val);
        }
    }

    public boolean getKeepGenerated() {
        return this.keepGenerated;
    }

    public boolean getClassDebugInfo() {
        return this.classDebugInfo;
    }

    public int getCheckInterval() {
        return this.checkInterval;
    }

    public boolean getReloading() {
        return this.reloading;
    }

    public File getScratchDir() {
        return this.scratchDir;
    }

    public String getScriptDir(){
        return this.scriptDir;
    }


    public String getClassPath() {
        return this.classpath;
    }


    public String getCompiler() {
        return this.compiler;
    }

    public String getJavaEncoding() {
        return this.javaEncoding;
    }


    public EmbeddedScriptOptions(ScriptContext context) {

         // Both loops accept a null Enumeration; the config's parameters go in first so the
         // context's parameters, copied second, win on equal names.
         Enumeration initParameterNames = context.getScriptConfig().getInitParameterNames();
         while(initParameterNames != null && initParameterNames.hasMoreElements()) {
             String k = (String) initParameterNames.nextElement();
             String v = context.getScriptConfig().getInitParameter(k);
             setProperty(k, v);
         }
         initParameterNames = context.getInitParameterNames();
         while(initParameterNames != null && initParameterNames.hasMoreElements()) {
             String k = (String) initParameterNames.nextElement();
             String v = context.getInitParameter(k);
             setProperty(k, v);
         }
        // Read from the script config only, so a context-level "keepgenerated" lands in settings
        // but does not change this flag.
        String keepgen =
                context.getScriptConfig().getInitParameter("keepgenerated");
        if (keepgen != null) {
            // Matching ignores case; any text other than true or false keeps the default of true.
            if (keepgen.equalsIgnoreCase("true")) {
                this.keepGenerated = true;
            } else if (keepgen.equalsIgnoreCase("false")) {
                this.keepGenerated = false;
            } else {
                log.warn(sm.getString("script.warning.keepgen"));
            }
        }

        String debugInfo =
                context.getScriptConfig().getInitParameter("classdebuginfo");
        if (debugInfo != null) {
            if (debugInfo.equalsIgnoreCase("true")) {
                this.classDebugInfo = true;
            } else if (debugInfo.equalsIgnoreCase("false")) {
                this.classDebugInfo = false;
            } else {
                log.warn(sm
                        .getString("script.warning.classDebugInfo"));
            }
        }

        // Check the checkInterval parameter
        String checkInterval =
                context.getScriptConfig().getInitParameter("checkInterval");
        if (checkInterval != null) {
            try {
                // Example: "0" becomes 300 with a warning, "abc" keeps 20 with a warning, and any
                // other integer, including a negative one, is stored as given.
                this.checkInterval = Integer.parseInt(checkInterval);
                if (this.checkInterval == 0) {
                    this.checkInterval = 300;
                    log.warn(sm
                            .getString("script.warning.checkInterval"));
                }
            }
            catch (NumberFormatException ex) {
                log.warn(sm
                        .getString("script.warning.checkInterval"));
            }
        }

        String reloading =
                context.getScriptConfig().getInitParameter("reloading");
        if (reloading != null) {
            if (reloading.equalsIgnoreCase("true")) {
                this.reloading = true;
            } else if (reloading.equalsIgnoreCase("false")) {
                this.reloading = false;
            } else {
                log.warn(sm.getString("script.warning.reloading"));
            }
        }

        String classpath =
                context.getScriptConfig().getInitParameter("classpath");
        // A blank or whitespace-only value leaves classpath null.
        if (classpath != null && !"".equals(classpath.trim()))
            this.classpath = classpath;

        // scratchdir
        String dir = context.getScriptConfig().getInitParameter("scratchdir");
        // Lookup order: the scratchdir init parameter, then the context attribute (cast to File),
        // then the java.io.tmpdir system property.
        if (dir != null && !"".equals(dir.trim())) {
            scratchDir = new File(dir);
        } else {
            // Retrieve scratch dir value
            // from the ScriptContext attributes
            scratchDir = (File) context
                    .getAttribute(Constants.SERVLET_SCRATCH_DIR);

            // If not present, use the system temporary directory
            if (scratchDir == null) {
                dir = System.getProperty("java.io.tmpdir");
                if ( dir != null )
                    scratchDir = new File(dir);
            }
        }
        // Returning early leaves scriptDir and compiler null and javaEncoding at its default.
        if (scratchDir == null) {
            log.fatal(sm.getString("script.error.no.scratch.dir"));
            return;
        } else if (!scratchDir.exists() || !scratchDir.canRead()
                || !scratchDir.canWrite() || !scratchDir.isDirectory()) {
            log.fatal(sm.getString("script.error.bad.scratch.dir",
                    scratchDir.getAbsolutePath()));
        }

        //read script file path
        String scriptdir = context.getScriptConfig().getInitParameter("scriptdir");
        // Same pattern as scratchdir: a non-blank init parameter first, then the context
        // attribute, then a fixed default.
        if (scriptdir != null && !"".equals(scriptdir.trim())) {
            this.scriptDir = scriptdir;
        } else{
            this.scriptDir =
                    (String) context.getAttribute(Constants.SCRIPT_FILE_DIR);
        }
        if (this.scriptDir == null ){
            //default
            scriptDir = "/WEB-INF/script/";
        }

        // Stored as given, so it may be null or blank.
        compiler = context.getScriptConfig().getInitParameter("compiler");
        String javaEncoding = context.getScriptConfig().getInitParameter("javaEncoding");
        if (javaEncoding != null && !"".equals(javaEncoding.trim()))
            this.javaEncoding = javaEncoding;
    }

}
