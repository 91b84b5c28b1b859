/*
 * Carries a WorkflowWork source plus an int code for one work transition, set once in the
 * constructor and read back with getType.
 */
package workflow.wfmc.xpdl.event;

import java.util.EventObject;

import workflow.wfmc.rtm.WorkflowWork;

/**
 * Events that can be fired by WorkflowWork objects.
 */
public class WorkEvent extends EventObject {
	/**
	 * WORK_FIRST and WORK_LAST bound the seven codes, so a code t belongs here when 500 <= t <=
	 * 506.
	 */
	public static final int WORK_FIRST = 500;	// minimum WORK_XXX int value
	public static final int WORK_ARRIVE = 500;
	public static final int WORK_ACCEPT = 501;
	public static final int WORK_DISPATCH = 502;
	public static final int WORK_FETCH = 503;
	public static final int WORK_REVERT = 504;
	public static final int WORK_ENTER_SUBFLOW = 505;
	public static final int WORK_LEAVE_SUBFLOW = 506;
	public static final int WORK_LAST = 506;	// maximum WORK_XXX int value

	private int type=-1;
	
	/**
	 * Construct a new WorkEvent object. Both parameters
	 * must be supplied at construction.
	 * @param source WorkflowWork object that fired this event
	 * @param type int one of the WORK_XXX constants defined in this class
	 */
	public WorkEvent(WorkflowWork source,int type) {
		super(source);
		// Stored without a range check, so the -1 default is always replaced by whatever int the
		// caller passes.
		this.type=type;
	}

	/**
	 * Retrieve the event type as an int, one of the WORK_XXX
	 * constants defined in this class.
	 * @return int one of the WORK_XXX constants defined in this class
	 */
	public int getType() {
		return type;
	}
	
}
