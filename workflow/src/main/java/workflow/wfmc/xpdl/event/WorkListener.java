/*
 * Declares before and after callbacks for arrival, acceptance, dispatch, fetch and revert of a
 * WorkflowWork, each handed the WorkEvent for that transition; WorkAdapter supplies empty bodies
 * for all ten.
 */
package workflow.wfmc.xpdl.event;

/**
 * A WorkListener can register with a WorkflowWork to receive information
 * about state transitions executed by that WorkflowWork. The WorkListener informs
 * its implementors about state transitions before (&quot;beforeXXX()&quot;) and
 * after (&quot;afterXXX()&quot;) they actually take place.
 * It receives a WorkEvent object which contains that information.
 */
public interface WorkListener extends EventListener {
	/**
	 * Implementors must match each method name exactly, spelling included.
	 */
	public void beforeArrvied(WorkEvent e);
	public void afterArrvied(WorkEvent e);
	public void beforeAccepted(WorkEvent e);
	public void afterAccepted(WorkEvent e);
	public void beforeDispatched(WorkEvent e);
	public void afterDispatched(WorkEvent e);
	public void beforeFetched(WorkEvent e);
	public void atferFetched(WorkEvent e);
	public void beforeReverted(WorkEvent e);
	public void afterReverted(WorkEvent e);
}
