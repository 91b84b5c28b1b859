/*
 * Turns one script, described by a ScriptCompilationContext, into a generated Java source file and
 * optionally into a class file. compile first runs generateJava, which opens the source file in
 * the configured encoding, stores a ScriptWriter on the context and lets ScriptGenerator fill it.
 * It then runs generateClass, which sets up a ScriptCompiler and compiles that source into the
 * scratch directory. Because the writer lives on the shared context, compile's finally block can
 * close and clear it even when generation throws. isOutDated compares file modification times to
 * decide whether a rebuild is needed, and the remove methods delete generated output.
 */
package workflow.script.compiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.script.Options;
import workflow.script.ScriptCompilationContext;
import workflow.script.ScriptException;
import workflow.script.interpretor.ScriptGenerator;
import workflow.script.interpretor.ScriptWriter;

public class Compiler {
	private static Log log;

	static {
		log = LogFactory.getLog(Compiler.class);
	}

	/**
	 * Supplies file names, class loader, classpath and the current writer; ScriptGenerator can
	 * reach it through getCompilationContext since it receives this compiler.
	 */
	protected ScriptCompilationContext ctxt;
	protected Options options;

	public Compiler(ScriptCompilationContext ctxt) {
		this.ctxt = ctxt;
		this.options = ctxt.getOptions();
	}

	/**
	 * Writes the source to getServletJavaFileName; total counts from the start, generate counts
	 * from after the writer is set up, so total 620 ms with generate 580 ms means opening took
	 * about 40 ms.
	 */
	private void generateJava() throws Exception {
		long t1 = System.currentTimeMillis();
		String javaFileName = this.ctxt.getServletJavaFileName();

		String javaEncoding = this.ctxt.getOptions().getJavaEncoding();

		OutputStreamWriter osw = null;
		// FileOutputStream truncates any existing file of this name, so each run rewrites the
		// source from scratch.
		FileOutputStream fos = new FileOutputStream(javaFileName);
		try {
			osw = new OutputStreamWriter(fos, javaEncoding);
		} catch (UnsupportedEncodingException ex) {
			fos.close();
			if (log.isErrorEnabled()) {
				log.error("jsp.error.needAlternateJavaEncoding" + javaEncoding);
			}
			throw ex;
		}
		ScriptWriter writer = new ScriptWriter(new PrintWriter(osw));
		// Stored on the context so compile can close and clear it even if ScriptGenerator throws.
		this.ctxt.setWriter(writer);

		long t2 = System.currentTimeMillis();

		ScriptGenerator.generate(writer, this);

		// A failed close is ignored, so a finished generation still returns normally.
		try {
			writer.close();
		} catch (IOException e) {
		}
		long t3 = System.currentTimeMillis();
		// Timing is logged only for slow runs above 500 ms.
		if (t3 - t1 > 500L) {
			log.debug("Generated " + javaFileName + " total=" + (t3 - t1) + " generate=" + (t3 - t2));
		}
	}

	/**
	 * Compiles the generated source into the scratch directory and collects a settings summary in
	 * info, which is logged only if compilation throws.
	 */
	private void generateClass() throws FileNotFoundException, ScriptException,
			Exception {
		long t1 = System.currentTimeMillis();

		String javaFileName = this.ctxt.getServletJavaFileName();

		String classpath = this.ctxt.getClassPath();

		StringBuffer info = new StringBuffer();
		info.append("Compile: javaFileName=" + javaFileName + "\n");
		info.append("    classpath=" + classpath + "\n");
		log.debug("Using classpath: " + classpath);

		File srcPath = this.options.getScratchDir();
		info.append("    work dir=" + this.options.getScratchDir() + "\n");

		ScriptCompiler compiler = null;

		// A compiler class named in the options is loaded through the context's class loader; any
		// failure, including a class that does not implement ScriptCompiler, falls back to
		// JavaCompiler.
		String compilerName = this.options.getCompiler();
		if (compilerName != null) {
			try {
				Class clazz = this.ctxt.getClassLoader().loadClass(compilerName);

				compiler = (ScriptCompiler) clazz.newInstance();
				info.append("    compiler=" + compilerName + "\n");
			} catch (Exception ex) {
				compiler = null;
			}

		}

		if (compiler == null) {
			compiler = new JavaCompiler();
			info.append("    compiler=" + compiler.getClass().getName() + "\n");
		}

		compiler.setClassDebugInfo(this.options.getClassDebugInfo());
		compiler.setClassPath(classpath);
		compiler.setJavaFilePath(javaFileName);
		compiler.setJavaEncoding(this.options.getJavaEncoding());
		compiler.setOutputDir(srcPath.getAbsolutePath());
		// Compiler messages go to whatever System.err is at this moment.
		compiler.setMsgOutput(new PrintWriter(System.err));

		// Compile failures are logged with the settings summary and rethrown, so the source is
		// kept and no class file is taken as compiled.
		try {
			compiler.compile();
		} catch (Exception ex) {
			log.error("Javac exception ", ex);
			log.error("Env: " + info.toString());
			throw ex;
		}

		// The source is deleted after compiling unless the context asks to keep generated files.
		if (!this.ctxt.keepGenerated()) {
			File javaFile = new File(javaFileName);
			javaFile.delete();
		}

		long t2 = System.currentTimeMillis();
		if (t2 - t1 > 500L)
			log.debug("Compiled " + javaFileName + " " + (t2 - t1));
	}

	public void compile() throws ScriptException, FileNotFoundException,
			Exception {
		compile(true);
	}

	/**
	 * With false, only the Java source is produced; the writer is closed here too, covering the
	 * case where generation threw before its own close.
	 */
	public void compile(boolean compileClass) throws ScriptException,
			FileNotFoundException, Exception {
		try {
			generateJava();
			if (compileClass)
				generateClass();
		} finally {
			if (this.ctxt.getWriter() != null) {
				this.ctxt.getWriter().close();
				this.ctxt.setWriter(null);
			}
		}
	}

	public boolean isOutDated() {
		return isOutDated(true);
	}

	/**
	 * Returns true if the script file is missing or its path cannot be resolved, if the target is
	 * missing, or if the target is older than the script; script at 2000 ms and class at 1500 ms
	 * is outdated, while equal times count as current.
	 */
	public boolean isOutDated(boolean checkClass) {
		String wfsFilePath = this.ctxt.getScriptFilePath();
		long wfsRealLastModified = 0L;
		try {
			File scriptFile = new File(this.ctxt.getRealPath(wfsFilePath));
			if (!scriptFile.exists()) {
				return true;
			}
			wfsRealLastModified = scriptFile.lastModified();
		} catch (Exception e) {
			e.printStackTrace();

			return true;
		}

		long targetLastModified = 0L;
		File targetFile = null;
		// checkClass picks the class file as target; otherwise the generated Java source is
		// checked.
		if (checkClass)
			targetFile = new File(this.ctxt.getServletClassFileName());
		else {
			targetFile = new File(this.ctxt.getServletJavaFileName());
		}

		if (!targetFile.exists()) {
			// targetLastModified is still 0 here, so the log line always shows 0 for a missing
			// target.
			log.info("Compiler: outdated: " + targetFile + " " + targetLastModified);

			return true;
		}
		targetLastModified = targetFile.lastModified();
		if (targetLastModified < wfsRealLastModified) {
			log.info("Compiler: outdated: " + targetFile + " " + targetLastModified);

			return true;
		}

		return false;
	}

	public ScriptCompilationContext getCompilationContext() {
		return this.ctxt;
	}

	/**
	 * Each deletion has its own try so a failure on the class file does not skip the source file.
	 */
	public void removeGeneratedFiles() {
		try {
			String classFileName = this.ctxt.getServletClassFileName();
			if (classFileName != null) {
				File classFile = new File(classFileName);
				if (log.isDebugEnabled())
					log.debug("Deleting " + classFile);
				classFile.delete();
			}
		} catch (Exception e) {
		}
		try {
			String javaFileName = this.ctxt.getServletJavaFileName();
			if (javaFileName != null) {
				File javaFile = new File(javaFileName);
				log.debug("Deleting " + javaFile);
				javaFile.delete();
			}
		} catch (Exception e) {
		}
	}

	public void removeGeneratedClassFiles() {
		try {
			String classFileName = this.ctxt.getServletClassFileName();
			if (classFileName != null) {
				File classFile = new File(classFileName);
				log.debug("Deleting " + classFile);
				classFile.delete();
			}
		} catch (Exception e) {
		}
	}
}
