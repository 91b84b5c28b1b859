/*
 * Holds per-transition state for turning a workflow transition's script into a compiled, loaded
 * class. The class name comes from the transition UUID and the package from the workflow package
 * and process UUIDs, with dashes turned into underscores; the output directory is the scratch dir
 * plus that package path. compile() lazily creates one Compiler bound to this context, compiles
 * only when it reports the output outdated and flags the wrapper for reload; load() then loads the
 * class through a fresh ScriptClassLoader over the scratch dir. Names and the output directory are
 * cached on first use, so setters only affect names not yet computed.
 */
package workflow.script;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import workflow.script.compiler.ScriptRuntimeContext;
import workflow.script.core.ScriptContext;
import workflow.script.interpretor.ScriptWrapper;
import workflow.script.interpretor.ScriptWriter;
import workflow.script.loader.ScriptClassLoader;
import org.cylenor.willow.util.StringManager;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;

public class ScriptCompilationContext {

    protected static StringManager sm =
                    StringManager.getManager(
                            Constants.RESOURCE_BUNDLE_BASE);
    // script class information
    private String className;
    private String basePackageName;
    private String derivedPackageName;
    private String servletJavaFileName;
    private String classFileName;

    private ScriptWriter writer;
    private Options options;
    private ScriptWrapper ssw;
    private workflow.script.compiler.Compiler scriptCompiler;

    private String classPath;
    private String outputDir;
    private ScriptContext servletContext;
    private URLClassLoader loader;
    private ScriptRuntimeContext rctxt;
    /**
     * Counts calls to incrementRemoved since the last successful load, which resets it to 0.
     */
    private int removed = 0;
    private URLClassLoader servletClassLoader;
    private URL baseUrl;
    private Class servletClass;
    private WorkflowTransition workflowTransition;


    public ScriptCompilationContext(WorkflowTransition workflowTransition,
                                    Options options,
                                    ScriptContext servletContext,
                                    ScriptWrapper ssw,
                                    ScriptRuntimeContext rctxt
                                    ) {
        this.workflowTransition = workflowTransition;
        this.options = options;
        this.servletContext = servletContext;
        this.ssw = ssw;
        this.rctxt = rctxt;

        basePackageName = Constants.SERVLET_PACKAGE_NAME;
    }

    /**
     * An explicitly set class path overrides the runtime context's; the class loader getter below
     * follows the same rule.
     */
    public String getClassPath() {
        if (classPath != null)
            return classPath;

        return rctxt.getClassPath();
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }
    public ClassLoader getClassLoader(){
        if( loader != null )
            return loader;
        return rctxt.getParentClassLoader();
    }
    public void setClassLoader( URLClassLoader loader){
        this.loader = loader;
    }

    /**
     * Computed on first call, which also creates the directories.
     */
    public String getOutputDir() {
        if( outputDir == null )
            createOutputDir();
        return outputDir;
    }
    public workflow.script.compiler.Compiler createCompiler() throws ScriptException {
        // One Compiler per context; later calls return the same instance.
        if( scriptCompiler != null ) return scriptCompiler;
        scriptCompiler = new workflow.script.compiler.Compiler(this);  //create Compiler
        return scriptCompiler;
    }
    /**
     * Null until createCompiler or compile has run.
     */
    public workflow.script.compiler.Compiler getCompiler() {
        return scriptCompiler;
    }

    public InputStream getResourceAsStream(String res) {
        // The resource path is normalised by canonicalURI before the lookup.
        return servletContext.getResourceAsStream(canonicalURI(res));
    }

    /**
     * Without a context the path is returned unchanged.
     */
    public String getRealPath(String path) {
        if (servletContext != null) {
            return servletContext.getRealPath(path);
        }
        return path;
    }

    /**
     * The class name for the script class
     */
    public String getServletClassName() {
        if (className != null) {
            return className;
        }
        // Example: a transition UUID "ab-12" gives the class name "_script_ab_12".
        className = formatJavaID("_script_" + workflowTransition.getUUID());

        return className;
    }

    public void setServletClassName(String className) {
        this.className = formatJavaID(className);
    }

    public String getScriptFilePath(){
        // Script dir and file name are joined with no separator added, so the directory must end
        // with one, as the default "/WEB-INF/script/" does.
        return options.getScriptDir() + workflowTransition.getScriptFileName();
    }
    /**
     * The package name for the script class
     */
    public String getServletPackageName() {
        // get the package derived from the workflow package and process UUIDs
        String dPackageName = getDerivedPackageName();
        if (dPackageName.length() == 0) {
            // we're at the top level, we don't need 'derived' (which
            // would end in . if we left it), and if we tack on the .
            // we'll mistakenly end up causing a leading . to appear when we
            // may not be acting on the top level
            return basePackageName;
        } else{
            // Example: base "acme.wfs", package UUID "p-1" and process UUID "q-2" give
            // "acme.wfs._p_1._q_2".
            return basePackageName + '.' + getDerivedPackageName();
        }

    }
    /**
     * The package name derived from the UUIDs of the workflow package
     * and the workflow process the transition belongs to
     */
    private String getDerivedPackageName() {
        // Computed once per context; there is no setter, so later calls return the cached value.
        if (derivedPackageName != null) {
            return derivedPackageName;
        }

        WorkflowProcess workflowProcess = workflowTransition.getWorkflowProcess();
        WorkflowPackage workflowPackage = workflowProcess.getWorkflowPackage();

        // The leading underscores make each segment start with a character allowed at the start of
        // a Java identifier, even when a UUID starts with a digit.
        derivedPackageName = formatJavaID("_" + workflowPackage.getUUID() + "._" + workflowProcess.getUUID());
        return derivedPackageName;
    }

    public void setServletPackageName(String scriptPackageName) {
        this.basePackageName = formatJavaID(scriptPackageName);
    }

    /**
     * The first call builds output dir + class name + ".java"; later calls return the cached name
     * but run makeOutputDir again, so the directory exists even if it was removed in between.
     */
    public String getServletJavaFileName() {
        if (servletJavaFileName == null) {
            servletJavaFileName = getOutputDir() + getServletClassName() + ".java";
        } else{
            makeOutputDir();
        }
        return servletJavaFileName;
    }

    public void setServletJavaFileName(String servletJavaFileName) {
        // formatJavaID is applied to the file name only, so the dashes of its directories stay.
        File file = new File(servletJavaFileName);
        this.servletJavaFileName = new File(file.getParent(), formatJavaID(file.getName())).getPath();
    }

    public Options getOptions() {
        return options;
    }

    public ScriptContext getServletContext() {
        return servletContext;
    }

    public ScriptRuntimeContext getRuntimeContext() {
        return rctxt;
    }



    public String getServletClassFileName() {
        if (classFileName == null) {
            classFileName = getOutputDir() + getServletClassName() + ".class";
        } else{
           makeOutputDir();
        }
        return classFileName;
    }


    public ScriptWriter getWriter() {
        return writer;
    }

    public void setWriter(ScriptWriter writer) {
        this.writer = writer;
    }

    public boolean keepGenerated() {
        return getOptions().getKeepGenerated();
    }
    // ---------------------------------------------------------------
    public void incrementRemoved() {
        // The test runs before the increment, so generated files are removed on the third and
        // later calls since the last load (removed 0→1, 1→2, then 2 triggers removal). By then
        // createCompiler must have run, or scriptCompiler is null.
        if (removed > 1) {
            // Something bad happened, and we are called to recompile the
            // generated Java script try to correct things
            scriptCompiler.removeGeneratedFiles();
            if( rctxt !=null  ) {
                rctxt.removeScriptWrapper(workflowTransition);
            }

        }
        this.removed++;
    }


    /**
     * True once incrementRemoved has been called at least twice since the last load.
     */
    public boolean isRemoved() {
        if (removed > 1) {
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------

    public void compile() throws FileNotFoundException,
                                    ScriptException {

        createCompiler();
        if (scriptCompiler.isOutDated()) {
            try {
                //  Compile src to bytecode
                scriptCompiler.compile();
                // The reload flag is set only after a compile that did not throw.
                ssw.setReload(true);
            } catch (ScriptException ex) {
                // rethrow script exceptions unchanged
                throw ex;
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any other failure is printed and wrapped in a ScriptException carrying the
                // localized message.
                throw new ScriptException(
                        sm.getString("script.error.unable.compile"), ex);
            }
        }
    }
    /**
     *  Load the Class
     */
    public Class load() throws ScriptException, FileNotFoundException {
        try {
            // Create Class URL
            URL baseUrl = options.getScratchDir().toURL();

            // create a class loader over the scratch dir
            servletClassLoader = new ScriptClassLoader(new URL[]{ baseUrl },
                            rctxt.getParentClassLoader());

            // Load the class from the ScriptClassLoader
            String name = getServletPackageName() + "." + getServletClassName();
            // The fully qualified name matches the directory layout that createOutputDir builds
            // under the scratch dir.
            servletClass = servletClassLoader.loadClass(name);

        } catch (Exception ex) {

            if (ex instanceof ScriptException) {
                throw (ScriptException) ex;
            } else{
                throw new ScriptException(
                        sm.getString("script.error.unable.load"), ex);
            }
        }
        // Reached only after a successful load, which clears the removal counter.
        this.removed = 0;
        return servletClass;
    }

    // ----------------------------------------------- Private functions
    static Object outputDirLock = new Object();
    private void makeOutputDir(){
        synchronized( outputDirLock ) {
            // An output dir not yet computed is computed here.
            File outDirFile = new File(getOutputDir());
            outDirFile.mkdirs();
        }
    }

    private void createOutputDir() {
        // Example: package "acme.wfs._p_1._q_2" becomes the relative path "acme/wfs/_p_1/_q_2".
        String path = getServletPackageName().replace('.', '/');
        try {
            baseUrl = options.getScratchDir().toURL();
            String outUrlString = baseUrl.toString() + '/' + path;
            URL outUrl = new URL(outUrlString);
            // getFile() takes the path part of the scratch-dir URL, so outputDir becomes a
            // file-system path ending with the platform separator.
            outputDir = outUrl.getFile() + File.separator;
            makeOutputDir();
        } catch (Exception e) {
            // Any failure, such as a missing scratch dir, is turned into an unchecked exception.
            throw new IllegalStateException("No output directory: " + e.getMessage());
        }
    }

    // ----------------------------------------------------------
    /**
     * Method for determining if this character is one of the
     * possible separators, namely / (slash) and \ (backslash)
     *
     * @param c the character to be considered
     *
     * @return true if it is a separator
     */
    private static final boolean isPathSeparator(char c)
    {
	return (c == '/' || c == '\\');
    }
    /**
     * Format the java id so it is acceptable
     *
     * @param str the Java identifier
     *
     * @return the formated id
     */
    private static final String formatJavaID(String str )
    {
         if (str == null ){
             return null;
         }
         // Only dashes are replaced; all other characters pass through unchanged.
         return str.replace('-','_');
    }
    /**
     * Method for canonicalizing a path
     *
     * @param s the URI as a string
     */
    private static final String canonicalURI(String s){
	if (s == null) return null;
	// Collapses separator runs and resolves "." and ".." segments in a single scan, copying every
	// other character as is.
	StringBuffer result = new StringBuffer();
	final int len = s.length();
	int pos = 0;
	while (pos < len){
	    char c = s.charAt(pos);
	    if ( isPathSeparator(c) ) {
		/*
		  * multiple path separators.
		  * 'foo///bar' -> 'foo/bar'
		  */
		while ( pos+1 < len && isPathSeparator(s.charAt(pos+1)) ) {
		    // Skips to the last separator of a run, so "foo///bar" keeps one: "foo/bar".
		    ++pos;
                }

		if ( pos+1 < len && s.charAt(pos+1) == '.' ) {
		    /*
		      * a single dot at the end of the path - we are done.
		      */
		    if ( pos+2 >= len ) break;

		    switch ( s.charAt(pos+2) ) {
			/*
			 * self directory in path
			 * foo/./bar -> foo/bar
			 */
			case '/':
			case '\\':
			    // "foo/./bar": pos moves to the second '/', which the next pass copies, giving
			    // "foo/bar".
			    pos += 2;
			    continue;
			    /*
			     * two dots in a path: go back one hierarchy.
			     * foo/bar/../baz -> foo/baz
			     */
			case '.':
			    // only if we have exactly _two_ dots.
			    if ( pos+3 < len && isPathSeparator(s.charAt(pos+3)) ) {
				// "foo/bar/../baz": pos moves to the '/' before "baz", the result "foo/bar" is cut
				// back to its last separator, leaving "foo", and the rest adds "/baz", giving
				// "foo/baz".
				pos += 3;
				int separatorPos = result.length()-1;
				while ( separatorPos >= 0 && !isPathSeparator(result.charAt(separatorPos)) )
				    --separatorPos;
				if ( separatorPos >= 0 )
				    result.setLength(separatorPos);
				continue;
			    }
			    // ".." not followed by a separator, as in "/..x" or a trailing "/..", is copied
			    // literally.
			    break;
		    }
		}
            }
	    result.append(c);
	    ++pos;
	}
	return result.toString();
    }

}
