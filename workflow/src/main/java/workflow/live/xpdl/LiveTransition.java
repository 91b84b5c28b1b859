/*
 * Holds a runtime copy of one transition from a process definition: the UUIDs of its source and
 * target activities, its direction, its condition script name and its extended attributes.
 * LiveProcess builds one of these per definition transition and matches activities against the
 * stored IDs.
 */
package workflow.live.xpdl;

import java.util.HashMap;
import java.util.Map;

import workflow.live.ProcessElement;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;

/**
 *
 * Class for WfMC Transition element
 */

public class LiveTransition extends ProcessElement {

	/**
	 * Codes for getDirection. The constructor copies the definition's direction value without
	 * checking it against these.
	 */
	public static final int DIRECTION_FORWARD = 1;
	public static final int DIRECTION_BACKWARD = 2;

	/**
	 * From Activity ID
	 */
	private String fromActivityID;

	/**
	 * To Activity ID
	 */
	private String toActivityID;
	
	/**
	 * Direction
	 */
	private int direction;
	
	/**
	 * condition script
	 */
	private String condition;
	
	/**
	 * map object with values for attributes
	 */
	private Map attributes = new HashMap();

	/**
	 * constructor
	 */
	public LiveTransition() {
		super();
	}

	/**
	 * constructor with transition definition
	 */
	public LiveTransition(WorkflowTransition workflowTransition) {
		super(workflowTransition);

		WorkflowProcess workflowProcess = workflowTransition
				.getWorkflowProcess();
		packageID = workflowProcess.getWorkflowPackage().getUUID();
		processID = workflowProcess.getUUID();
		WorkflowActivity tempActivity = workflowTransition
				.getFromWorkflowActivity();
		// A missing end activity is stored as a null ID rather than failing, and
		// LiveProcess.findTransition skips such transitions when matching an activity pair.
		fromActivityID = (tempActivity == null) ? null : tempActivity.getUUID();
		tempActivity = workflowTransition.getToWorkflowActivity();
		toActivityID = (tempActivity == null) ? null : tempActivity.getUUID();

		this.direction = workflowTransition.getDirection();
		// The condition field holds the definition's script file name, which getScriptFileName
		// returns.
		this.condition = workflowTransition.getScriptFileName();

		this.attributes = workflowTransition.getExtendedAttributes();
	}

	/**
	 * For getting the transition direction, forward or backward.
	 *   Either LiveTransition.DIRECTION_FORWARD or LiveTransition.DIRECTION_BACKWARD
	 */
	public int getDirection() {
		return direction;
	}

	/**
	 * For getting the source activity ID.
	 */
	public String getFromActivityID() {
		return fromActivityID;
	}

	/**
	 * For getting the target activity ID.
	 */
	public String getToActivityID() {
		return toActivityID;
	}

	/**
	 * For getting the script name.
	 */
	public String getScriptFileName() {
		return condition;
	}

	/**
	 * For getting the list of extended attributes. 
	 */
  public Map getExtendedAttributes() { return attributes; }

}
