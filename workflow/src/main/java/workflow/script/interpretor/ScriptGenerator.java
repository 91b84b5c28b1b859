/*
 * Writes the Java source of a script class. It emits a package line when the compilation context
 * names one, then the standard imports, then a final class extending ScriptBase. That class has
 * empty _script_init and _script_destroy hooks and a _script_evalute method whose body is the
 * script file copied line by line. The script file therefore holds plain Java statements that see
 * workflowWork and paramContext and must return a boolean.
 */
package workflow.script.interpretor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import workflow.script.Constants;
import workflow.script.ScriptCompilationContext;
import workflow.script.ScriptException;

public class ScriptGenerator
{
    private ScriptWriter out;
    private ScriptCompilationContext ctxt;

    ScriptGenerator(ScriptWriter out, workflow.script.compiler.Compiler compiler) {
        this.out = out;
        this.ctxt = compiler.getCompilationContext();
    }

    public static void generate(ScriptWriter out, workflow.script.compiler.Compiler compiler) throws ScriptException, IOException {
        ScriptGenerator gen = new ScriptGenerator(out, compiler);
        gen.generate();
    }

    public void generate() throws ScriptException, IOException {
        String servletPackageName = ctxt.getServletPackageName();
        String servletClassName = ctxt.getServletClassName();
        String evaluteMethodName = "_script_evalute";
        
        genPreamblePackage(servletPackageName);
        genPreambleImports();

        out.print("public final class ");
        out.print(servletClassName);
        out.print(" extends ");
        out.println("workflow.script.core.ScriptBase");
        out.println(" {");
        
        generateInit();
        
        out.print("public boolean ");
        out.print(evaluteMethodName);
        out.println("(WorkflowWork workflowWork,ParameterContext paramContext)");
        out.println("throws ScriptException,WorkflowException");
        out.println("{");
        generateBody();
        out.println("}");

        generateDestroy();

        out.println("}");
        out.println();
    }
    
    private void generateInit() throws ScriptException {
        out.print("public void _script_init() {}");
        out.println();
    }

    private void generateBody() throws ScriptException, IOException {
        String wfsFile = ctxt.getScriptFilePath();
        InputStream wfsInput = ctxt.getResourceAsStream(wfsFile);
        // The file is decoded with the platform default charset and each line is written
        // unchanged, so its content is not checked here.
        BufferedReader wfs_reader = new BufferedReader(new InputStreamReader(wfsInput));
        String line = null;
        try {
            while ((line = wfs_reader.readLine()) != null) {
                out.println(line);
            }
        }
        finally {
            try {
                // Closing the underlying stream releases the file, and a failure on close is
                // ignored.
                wfsInput.close();
            } catch (IOException e) {}
        }
    }

    private void generateDestroy() throws ScriptException {
        out.print("public void _script_destroy() {}");
        out.println();
    }
    
    private void genPreamblePackage(String packageName) throws ScriptException {
        // Both a null name and an empty name skip the package line and leave the class in the
        // default package. "".equals(null) is false, so the null test after it still applies.
        if (!"".equals(packageName) && (packageName != null)) {
            out.print("package ".concat(packageName).concat(";"));
            out.println();
        }
    }

    private void genPreambleImports() throws ScriptException {
        // Each entry of Constants.STANDARD_IMPORTS becomes one import statement, and a blank line
        // follows them.
        for (int i = 0; i < Constants.STANDARD_IMPORTS.length; i++) {
            out.print("import ");
            out.print(Constants.STANDARD_IMPORTS[i]);
            out.println(";");
        }

        out.println();
    }
}
