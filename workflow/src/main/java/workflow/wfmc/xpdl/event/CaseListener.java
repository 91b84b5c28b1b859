/*
 * Declares paired before and after callbacks for open, suspend, resume, cancel and close of a
 * WorkflowCase, each receiving the CaseEvent for that transition; CaseAdapter implements all ten
 * as no-ops.
 */
package workflow.wfmc.xpdl.event;

/**
 * A CaseListener can register with a WorkflowCase to receive information
 * about state transitions executed by that WorkflowCase. The CaseListener informs
 * its implementors about state transitions before (&quot;beforeXXX()&quot;) and
 * after (&quot;afterXXX()&quot;) they actually take place.
 * It receives a CaseEvent object which contains that information.
 */
public interface CaseListener extends EventListener {
	public void beforeOpened(CaseEvent e);
	public void afterOpened(CaseEvent e);
	public void beforeSuspended(CaseEvent e);
	public void afterSuspended(CaseEvent e);
	public void beforeResumed(CaseEvent e);
	public void afterResumed(CaseEvent e);
	public void beforeCanceled(CaseEvent e);
	public void afterCanceled(CaseEvent e);
	/**
	 * Implementors must match this name exactly as spelled here.
	 */
	public void beforClosed(CaseEvent e);
	public void afterClosed(CaseEvent e);
}
