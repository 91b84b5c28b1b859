/*
 * Keeps one ScriptWrapper per workflow transition, keyed by transition UUID plus script file name,
 * and builds the classpath that scripts compile against. The constructor routes System.out and
 * System.err through SystemLogHandler, takes the parent class loader from a servlet-context
 * attribute or else this class's loader, and computes the classpath. When reloading is on, it
 * starts a daemon thread that wakes every check interval and asks each wrapper's compilation
 * context to compile. destroy stops that thread, restores System.err and System.out and destroys
 * every stored wrapper.
 */
package workflow.script.compiler;

import com.bellalio.commons.util.log.SystemLogHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.script.Constants;
import workflow.script.Options;
import workflow.script.ScriptCompilationContext;
import workflow.script.core.ScriptContext;
import workflow.script.interpretor.ScriptWrapper;
import org.cylenor.willow.util.StringManager;
import workflow.wfmc.xpdl.WorkflowTransition;

public class ScriptRuntimeContext implements Runnable {
	private static Log log;

	static {
		log = LogFactory.getLog(ScriptRuntimeContext.class);
		sm = StringManager.getManager(Constants.RESOURCE_BUNDLE_BASE);
	}
	/**
	 * Assigned in the static block above; since this declaration has no initializer, that
	 * assignment stands.
	 */
	protected static StringManager sm;

	/**
	 * Synchronized because the background thread reads it while callers add and remove wrappers;
	 * checkCompile works on a toArray snapshot.
	 */
	private Map wfses = Collections.synchronizedMap(new HashMap());

	private ScriptContext servletContext = null;
	private Options options = null;
	private URLClassLoader parentClassLoader;
	private String classpath;
	private Thread thread = null;

	/**
	 * Set by threadStop to end run's loop.
	 */
	private boolean threadDone = false;

	private String threadName = "ScriptRuntimeContext";

	public ScriptRuntimeContext(ScriptContext servletContext, Options options) {
		System.setErr(new SystemLogHandler(System.err));
		System.setOut(new SystemLogHandler(System.out));

		this.servletContext = servletContext;
		this.options = options;

		// Whichever loader is used must be a URLClassLoader, since initClassPath reads its URLs;
		// otherwise the cast throws ClassCastException.
		this.parentClassLoader = ((URLClassLoader) servletContext
				.getAttribute(Constants.SERVLET_CLASS_LOADER));
		if (this.parentClassLoader == null) {
			this.parentClassLoader = ((URLClassLoader) getClass()
					.getClassLoader());
		}
		if (this.parentClassLoader != null) {
			log.debug(sm.getString("script.message.parent_class_loader_is",
					this.parentClassLoader.toString()));
		} else {
			log.debug(sm.getString("script.message.parent_class_loader_is",
					"<none>"));
		}
		initClassPath();

		String appBase = servletContext.getRealPath("/");
		// The thread name takes the last path segment with its separator: appBase "/srv/apps/wf/"
		// becomes "/srv/apps/wf", giving "ScriptRuntimeContext[/wf]".
		if ((appBase != null) && (options.getReloading())) {
			if (appBase.endsWith(File.separator)) {
				appBase = appBase.substring(0, appBase.length() - 1);
			}
			String directory = appBase
					.substring(appBase.lastIndexOf(File.separator));
			this.threadName = this.threadName + "[" + directory + "]";
			threadStart();
		}
	}

	/**
	 * Replaces any wrapper already stored under the same transition key.
	 */
	public void addScriptWrapper(
			WorkflowTransition workflowTransition,
			ScriptWrapper scriptWrapper) {
		this.wfses.remove(genScriptUUID(workflowTransition));
		this.wfses.put(genScriptUUID(workflowTransition), scriptWrapper);
	}

	public ScriptWrapper getScriptWrapper(WorkflowTransition workflowTransition) {

		return (ScriptWrapper) this.wfses
				.get(genScriptUUID(workflowTransition));
	}

	public void removeScriptWrapper(WorkflowTransition workflowTransition) {
		this.wfses.remove(genScriptUUID(workflowTransition));
	}

	public URLClassLoader getParentClassLoader() {
		return this.parentClassLoader;
	}

	public void destroy() {
		threadStop();

		if ((System.err instanceof SystemLogHandler)) {
			System.setErr(((SystemLogHandler) System.err)
					.getWrapped());
		}
		if ((System.out instanceof SystemLogHandler)) {
			System.setOut(((SystemLogHandler) System.out)
					.getWrapped());
		}
		Iterator servlets = this.wfses.values().iterator();
		while (servlets.hasNext())
			((ScriptWrapper) servlets.next()).destroy();
	}

	public String getClassPath() {
		return this.classpath;
	}

	/**
	 * Joins the paths of file URLs only of the parent loader and of its URLClassLoader ancestors
	 * (inside a web application the engine's classes are in the loader above the context's), each
	 * followed by path.separator, then the scratch dir; with ":" and URLs file:/a.jar and file:/b/
	 * this gives "/a.jar:/b/:<scratch>:". Extra entries from the attribute, or from options when the
	 * attribute is null or empty, are appended after that.
	 */
	private void initClassPath() {
		StringBuffer cpath = new StringBuffer();

		String sep = System.getProperty("path.separator");

		for (ClassLoader loader = this.parentClassLoader; loader instanceof URLClassLoader; loader = loader.getParent()) {
			URL[] urls = ((URLClassLoader) loader).getURLs();
			for (int i = 0; i < urls.length; i++) {
				if (urls[i].getProtocol().equals("file")) {
					cpath.append(urls[i].getFile() + sep);
				}
			}
		}
		cpath.append(this.options.getScratchDir() + sep);

		this.classpath = cpath.toString();

		String cp = (String) this.servletContext
				.getAttribute(Constants.SERVLET_CLASS_PATH);

		if ((cp == null) || (cp.equals(""))) {
			cp = this.options.getClassPath();
		}
		if (cp != null) {
			this.classpath = this.classpath + cp;
		}
	}

	/**
	 * UUID "t1" with script "x.wfs" gives key "t1.x.wfs"; two transitions with equal UUID and
	 * script name share one entry.
	 */
	private String genScriptUUID(WorkflowTransition workflowTransition) {
		return workflowTransition.getUUID() + "." + workflowTransition.getScriptFileName();
	}

	/**
	 * Does nothing if a thread is already running; daemon status keeps it from holding the JVM
	 * open.
	 */
	protected void threadStart() {
		if (this.thread != null)
			return;
		this.threadDone = false;
		this.thread = new Thread(this, this.threadName);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	/**
	 * Interrupting cuts the current sleep short so the loop can notice threadDone.
	 */
	protected void threadStop() {
		if (this.thread == null) {
			return;
		}
		this.threadDone = true;
		this.thread.interrupt();
		this.thread = null;
	}

	/**
	 * The interval is in seconds; an interrupt is swallowed, and run still does one checkCompile
	 * pass before it rechecks threadDone.
	 */
	protected void threadSleep() {
		try {
			Thread.sleep(this.options.getCheckInterval() * 1000L);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Each compile runs under the wrapper's lock; a FileNotFoundException is counted as a removed
	 * script rather than logged as a failure.
	 */
	private void checkCompile() {
		Object[] scriptWrappers = this.wfses.values().toArray();
		for (int i = 0; i < scriptWrappers.length; i++) {
			ScriptWrapper scriptWrapper = (ScriptWrapper) scriptWrappers[i];
			ScriptCompilationContext ctxt = scriptWrapper.getServletEngineContext();
			synchronized (scriptWrapper) {
				try {
					ctxt.compile();
				} catch (FileNotFoundException ex) {
					ctxt.incrementRemoved();
				} catch (Throwable t) {
					scriptWrapper.getServletContext().log(
							"Background compile failed", t);
				}
			}
		}
	}

	/**
	 * Any error from a pass is printed and the loop keeps going, so one bad pass does not stop
	 * background checks.
	 */
	public void run() {
		while (!this.threadDone) {
			threadSleep();
			try {
				checkCompile();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
