/*
 * A PrintStream put in place of System.out or System.err that writes through to the stream it
 * replaced and gives that stream back.
 */
package com.bellalio.commons.util.log;

import java.io.PrintStream;

public class SystemLogHandler extends PrintStream {

    private PrintStream wrapped;

    public SystemLogHandler(PrintStream wrapped) {
        super(wrapped, true);
        this.wrapped = wrapped;
    }

    public PrintStream getWrapped() {
        return wrapped;
    }
}
