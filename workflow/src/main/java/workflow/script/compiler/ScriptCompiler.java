/*
 * Contract through which Compiler drives a Java compiler: Compiler sets output dir, debug flag,
 * classpath, encoding, message output and source path first, then calls compile, which reports
 * failure as ScriptException.
 */
package workflow.script.compiler;

import java.io.PrintWriter;

import workflow.script.ScriptException;

public abstract interface ScriptCompiler {
	public abstract void setOutputDir(String outputDir);

	public abstract void setClassDebugInfo(boolean classDebugInfo);

	public abstract void setClassPath(String classPath);

	public abstract void setJavaEncoding(String javaEncoding);

	public abstract void setMsgOutput(PrintWriter out);

	public abstract void setJavaFilePath(String javaFilePath);

	public abstract void compile() throws ScriptException;
}
