/*
 * Keeps one process-wide WillowContext in a static field so any thread can fetch it; it is null
 * until set, and each set replaces it.
 */
package org.cylenor.willow.naming;

/**
 * an handy class for passing the Local Context to the threads interested.
 */
public class ContextFactory {
    
    private static WillowContext localContext = null;

    public static WillowContext getWillowContext() {
        return localContext;
    }

    public static void setWillowContext(WillowContext theLocalContext) {
        localContext = theLocalContext;
    }
}
