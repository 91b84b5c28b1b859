/*
 * Base of the loggers: a message with a throwable is written as the message followed by the
 * throwable's stack trace, through log(String).
 */
package org.cylenor.willow.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.cylenor.willow.Logger;

public abstract class LoggerBase implements Logger {

    public abstract void log(String msg);

    public void log(String msg, Throwable throwable) {
        StringWriter writer = new StringWriter();
        writer.write(msg);
        writer.write(System.lineSeparator());
        throwable.printStackTrace(new PrintWriter(writer));
        log(writer.toString());
    }
}
