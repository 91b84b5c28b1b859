/*
 * Writes the generated Java source of a script.
 */
package workflow.script.interpretor;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Owns the wrapped PrintWriter: close() closes it. PrintWriter does not report write errors, so
 * print and println never throw.
 */
public class ScriptWriter {

    private PrintWriter writer;

    public ScriptWriter(PrintWriter writer) {
        this.writer = writer;
    }

    public void print(String s) {
        writer.print(s);
    }

    public void println(String s) {
        writer.println(s);
    }

    public void println() {
        writer.println();
    }

    public void close() throws IOException {
        writer.close();
    }
}
