/*
 * Gives every CaseListener callback an empty body, so a subclass overrides only the transitions it
 * cares about and all the others do nothing.
 */
package workflow.wfmc.xpdl.event;

/**
 * A CaseAdapter is a convenience implementation of CaseListener.
 * All method implementations are left empty for the developers
 * to override just the relevant methods in their application.
 */
public class CaseAdapter implements CaseListener {
	public void beforeOpened(CaseEvent e) {}
	public void afterOpened(CaseEvent e) {}
	public void beforeSuspended(CaseEvent e) {}
	public void afterSuspended(CaseEvent e) {}
	public void beforeResumed(CaseEvent e) {}
	public void afterResumed(CaseEvent e) {}
	public void beforeCanceled(CaseEvent e) {}
	public void afterCanceled(CaseEvent e) {}
	/**
	 * Spelled exactly as in CaseListener; a subclass method with any other spelling would not
	 * override it and would never be called.
	 */
	public void beforClosed(CaseEvent e) {}
	public void afterClosed(CaseEvent e) {}
}
