/*
 * Logger that appends to one file a day, prefix + date + suffix, in the logs folder under
 * willow.home.
 */
package org.cylenor.willow.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;

import org.cylenor.willow.startup.Constants;

/**
 * Each message reopens the current day's file in append mode, so a message written after midnight
 * goes to the next day's file without any rollover step.
 */
public class FileLogger extends LoggerBase {

    private String prefix = "willow.";
    private String suffix = ".log";
    private boolean timestamp = false;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTimestamp(boolean timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized void log(String msg) {
        // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff, so the first 10
        // characters name the day's file and the first 19 give the optional line prefix.
        String now = new Timestamp(System.currentTimeMillis()).toString();
        // willow.home is read on every call. If it is unset, File(null, child) resolves the log
        // folder against the working directory.
        File dir = new File(System.getProperty("willow.home"), Constants.LOG_DIRECTORY);
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, prefix + now.substring(0, 10) + suffix), true))) {
            writer.println(timestamp ? now.substring(0, 19) + " " + msg : msg);
        } catch (IOException e) {
            // Only opening the file can raise IOException here. In that case the message goes to
            // standard error, without its timestamp.
            System.err.println(msg);
        }
    }
}
