/*
 * Logger that writes each message as one line to the standard error stream; the rest of the
 * logging behaviour comes from LoggerBase.
 */
package org.cylenor.willow.logger;

/**
 * Implementation of <b>Logger</b> that logs everything to System.err.
 *
 */

public class SystemErrLogger
    extends LoggerBase {

    // ----------------------------------------------------- Instance Variables

    /**
     * Descriptive information about this Logger implementation.
     */
    protected static final String info =
        "com.bellalio.workflow.wfmc.impl.logger.SystemErrLogger/1.0";

    /**
     * Log the specified message.
     *
     * @param msg The message to be logged
     */
    public void log(String msg) {
        // No formatting or level filtering happens in this method.
        System.err.println(msg);
    }
}
