/*
 * Implements every WorkListener callback with an empty body so subclasses override only the work
 * transitions they need.
 */
package workflow.wfmc.xpdl.event;

/**
 * A WorkAdapter is a convenience implementation of WorkListener.
 * All method implementations are left empty for the developers
 * to override just the relevant methods in their application.
 */
public class WorkAdapter implements WorkListener {
	public void beforeArrvied(WorkEvent e) {}
	public void afterArrvied(WorkEvent e) {}
	public void beforeAccepted(WorkEvent e) {}
	public void afterAccepted(WorkEvent e) {}
	public void beforeDispatched(WorkEvent e) {}
	public void afterDispatched(WorkEvent e) {}
	public void beforeFetched(WorkEvent e) {}
	/**
	 * Spelled as declared in WorkListener; a subclass method under any other spelling would be a
	 * new method, not an override.
	 */
	public void atferFetched(WorkEvent e) {}
	public void beforeReverted(WorkEvent e) {}
	public void afterReverted(WorkEvent e) {}
}
