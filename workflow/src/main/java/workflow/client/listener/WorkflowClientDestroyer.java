/*
 * Servlet session listener. When an HttpSession is destroyed, it takes the WorkflowSession stored
 * under "workflow.client.session", removes that attribute and invalidates the workflow session;
 * session creation needs no action.
 */
package workflow.client.listener;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import workflow.services.WorkflowSession;

public final class WorkflowClientDestroyer implements HttpSessionListener {

    public WorkflowClientDestroyer() {
    }

    public void sessionCreated(HttpSessionEvent se) {
    }

    //当HttpSession进行销毁的时候，需要对于当前的WorkflowSession给予进行处理
    public void sessionDestroyed(HttpSessionEvent se) {
        HttpSession session = se.getSession();
        WorkflowSession workflowSession = (WorkflowSession) session.getAttribute("workflow.client.session");
        if (workflowSession != null) {
            // The attribute is removed first; a workflow session that has already expired is
            // left as it is.
            session.removeAttribute("workflow.client.session");
            try {
                workflowSession.invalidate();
            } catch (IllegalStateException expired) {
            }
        }
    }

}
