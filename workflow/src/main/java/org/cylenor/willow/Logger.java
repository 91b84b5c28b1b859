/*
 * Where a container writes its log messages.
 */
package org.cylenor.willow;

public interface Logger {

    public void log(String message);

    public void log(String message, Throwable throwable);
}
