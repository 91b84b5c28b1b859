/*
 * Carries a WorkflowCase source and an int type code for one case transition; the code is fixed in
 * the constructor and only read afterwards through getType.
 */
package workflow.wfmc.xpdl.event;

import java.util.EventObject;

import workflow.wfmc.rtm.WorkflowCase;

/**
 * Events that can be fired by WorkflowCase objects.
 */
public class CaseEvent extends EventObject {
	public static final int CASE_CREATE = 500;
	public static final int CASE_OPEN = 500;
	public static final int CASE_SUSPEND = 501;
	public static final int CASE_RESUME = 502;
	public static final int CASE_CANCEL = 503;
	public static final int CASE_CLOSE = 504;
	public static final int CASE_DELETE = 505;
	/**
	 * Upper bound of the codes, equal to CASE_DELETE, so every constant here lies between 500 and
	 * 505.
	 */
	public static final int CASE_LAST = 505;

	private int type=-1;
	
	/**
	 * Construct a new CaseEvent object. Both parameters
	 * must be supplied at construction.
	 * @param source WorkflowCase object that fired this event
	 * @param type int one of the CASE_XXX constants defined in this class
	 */
	public CaseEvent(WorkflowCase source,int type) {
		super(source);
		// The type is stored without a check, so any int, not only a CASE constant, comes back
		// from getType.
		this.type=type;
	}

	/**
	 * Retrieve the event type as an int, one of the CASE_XXX
	 * constants defined in this class.
	 * @return int one of the CASE_XXX constants defined in this class
	 */
	public int getType() {
		return type;
	}
	
}
