/*
 * Implements ScriptCompiler by running the javac Main class in-process. Setters only store
 * settings; compile turns them into a command-line argument array and maps a nonzero exit status
 * to ScriptException.
 */
package workflow.script.compiler;

import com.sun.tools.javac.Main;

import java.io.PrintWriter;

import workflow.script.ScriptException;

public class JavaCompiler implements ScriptCompiler {
	private String __outputDir = null;
	private boolean __classDebugInfo = false;
	private String __classPath = null;
	private String __javaEncoding = null;
	private String __javaFilePath = null;
	private PrintWriter __out = null;

	public void setOutputDir(String outputDir) {
		this.__outputDir = outputDir;
	}

	public void setClassDebugInfo(boolean classDebugInfo) {
		this.__classDebugInfo = classDebugInfo;
	}

	public void setClassPath(String classPath) {
		this.__classPath = classPath;
	}

	public void setJavaEncoding(String javaEncoding) {
		this.__javaEncoding = javaEncoding;
	}

	public void setMsgOutput(PrintWriter out) {
		this.__out = out;
	}

	public void setJavaFilePath(String javaFilePath) {
		this.__javaFilePath = javaFilePath;
	}

	/**
	 * Arguments differ only by the leading -g for debug info; a status of 1, for example, throws
	 * while 0 returns normally.
	 */
	public void compile() throws ScriptException {
		// The JDK's own compiler (jdk.compiler) takes the same arguments and prints to the given writer.
		String[] args = null;
		if (this.__classDebugInfo)
			args = new String[] { "-g", "-encoding", this.__javaEncoding,
					"-classpath", this.__classPath, "-d", this.__outputDir,
					this.__javaFilePath };
		else {
			args = new String[] { "-encoding", this.__javaEncoding,
					"-classpath", this.__classPath, "-d", this.__outputDir,
					this.__javaFilePath };
		}

		int status = Main.compile(args, this.__out);
		if (status != 0)
			throw new ScriptException("compile falied");
	}
}
