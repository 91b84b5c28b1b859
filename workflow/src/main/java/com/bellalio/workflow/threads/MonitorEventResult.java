/*
 * What came of a dispatched MonitorEvent: whether the work went on, or the exception that stopped
 * it.
 */
package com.bellalio.workflow.threads;

import java.io.Serializable;

public class MonitorEventResult implements Serializable {

    private boolean result;
    private Exception exception;

    public MonitorEventResult(boolean result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
