/*
 * Read-only view of script configuration; EmbeddedScriptOptions supplies the values and
 * ScriptCompilationContext reads the scratch dir, script dir and keep-generated flag from it.
 */
package workflow.script;

import java.io.File;

/**
 *  configuration options
 */

public  interface Options {

    /**
     *  Should the generated interp java file be saved?
     */
    public boolean getKeepGenerated();

    /**
     * Include debugging information in the JVM .class files that are generated?
     */
    public boolean getClassDebugInfo();


    public int getCheckInterval();


    public boolean getReloading();


    public File getScratchDir();

    public String getScriptDir();

    public String getClassPath();

    /**
     * The compiler to choose
     */
    public String getCompiler();

    public String getJavaEncoding();


}
