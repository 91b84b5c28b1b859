/*
 * Holds a runtime copy of one process definition, keeping its package ID, header and extended
 * attributes, and wraps every transition and activity of the definition in a LiveTransition or
 * LiveActivity. Activities refer to transitions only by UUID, and transitions refer to activities
 * the same way, so navigation goes through this class. findActivity and the one-argument
 * findTransition resolve a UUID, while the two-argument findTransition finds the edge joining two
 * activities.
 */
package workflow.live.xpdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workflow.live.LiveElement;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowProcessHeader;
import workflow.wfmc.xpdl.WorkflowTransition;

/**
 *
 * Class for WfMC Process element
 */

public class LiveProcess extends LiveElement {

	/**
	 * Package ID for the process
	 */
	private String packageID;
	
	/**
	 * Expired flag
	 */
	private boolean expired;
	
	/**
	 * Process header
	 */
	private WorkflowProcessHeader processHeader;

	/**
	 * Map object with values for attributes
	 */
	private Map attributes = new HashMap();

	/**
	 * List of activity transitions
	 */
	private List transitions = new ArrayList();

	/**
	 * List of activities
	 */
	private List activities = new ArrayList();

	/**
	 * constructor
	 */
	public LiveProcess() {
		super();
	}

	/**
	 * Constructor using Workflow process.
	 */
	public LiveProcess(WorkflowProcess workflowProcess) {
		super(workflowProcess);
		// The package ID is read from the owning package at construction and later reported by
		// getPackageID.
		this.packageID = workflowProcess.getWorkflowPackage().getUUID();
		this.attributes = workflowProcess.getExtendedAttributes();
		this.processHeader = workflowProcess.getProcessHeader();

		//Transitions
		WorkflowTransition transition = null;
		// Transitions are wrapped before activities. Each wrapper reads only its own definition,
		// so this order does not change the result.
		for (int i = 0; i < workflowProcess.getWorkflowTransitions().size(); i++) {
			transition = (WorkflowTransition) workflowProcess
					.getWorkflowTransitions().get(i);
			transitions.add(new LiveTransition(transition));
		}

		//Activities
		WorkflowActivity activity = null;
		for (int i = 0; i < workflowProcess.getWorkflowActivities().size(); i++) {
			activity = (WorkflowActivity) workflowProcess
					.getWorkflowActivities().get(i);
			activities.add(new LiveActivity(activity));
		}
	}

	/**
	 * For getting the package ID.
	 */
	public String getPackageID() {
		return packageID;
	}

	/**
	 * For getting the process header.
	 */
	public WorkflowProcessHeader getProcessHeader() {
		return this.processHeader;
	}
	
	/**
	 * For finding if the process is expired.
	 */
	public boolean isExpired() { 
		return this.expired; 
	}

	/**
	 * For finding an activity.
	 */
	public LiveActivity findActivity(String activityId) {
		LiveActivity target = null;
		// Linear scan in definition order; returns null when activityId matches no activity.
		for (int i = 0; i < activities.size(); i++) {
			target = (LiveActivity) activities.get(i);
			if (target.getUUID().equals(activityId)) {
				return target;
			}
		}
		return null;
	}

	/**
	 * For finding a transition.
	 */
	public LiveTransition findTransition(String transitionId) {
		LiveTransition target = null;
		for (int i = 0; i < transitions.size(); i++) {
			target = (LiveTransition) transitions.get(i);
			if (target.getUUID().equals(transitionId)) {
				return target;
			}
		}
		return null;
	}

	/**
	 * For finding a transition.
	 */
	public LiveTransition findTransition(LiveActivity fromActivity,
			LiveActivity toActivity) {
		// Scans transitions in list order and returns the first whose from and to IDs match the
		// two activities' UUIDs. A transition lacking either end never matches. For example, with
		// A to B stored as T1, findTransition(A, B) returns T1 while findTransition(B, A) returns
		// null.
		LiveTransition target = null;
		String fromID = null;
		String toID = null;
		for (int i = 0; i < transitions.size(); i++) {
			target = (LiveTransition) transitions.get(i);
			fromID = target.getFromActivityID();
			toID = target.getToActivityID();
			// a transition may have no from or to activity
			if (fromID != null && fromID.equals(fromActivity.getUUID())
					&& toID != null && toID.equals(toActivity.getUUID())) {
				return target;
			}
		}
		return null;
	}

	/**
	 * For getting the list of extended attributes.
	 */
	public Map getExtendedAttributes() {
		return attributes;
	}

}
