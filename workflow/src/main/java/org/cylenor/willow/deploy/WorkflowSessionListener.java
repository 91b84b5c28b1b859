/*
 * Invalidates the workflow session given to the constructor when the container reports that an
 * HTTP session was destroyed, then drops the reference; creation events are ignored. A later
 * event, or a workflow session that has already expired, leaves nothing to invalidate.
 */
package org.cylenor.willow.deploy;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import workflow.services.WorkflowSession;

public final class WorkflowSessionListener implements HttpSessionListener {
    
    private WorkflowSession workflowSession;

    public WorkflowSessionListener (WorkflowSession workflowSession) {
        this.workflowSession = workflowSession;
    }

    public void sessionCreated(HttpSessionEvent evt) {
    } 
    public void sessionDestroyed(HttpSessionEvent evt) {
        if (workflowSession == null)
            return;
        try {
            workflowSession.invalidate();
        } catch (IllegalStateException expired) {
        }
        workflowSession=null;
    }
}
