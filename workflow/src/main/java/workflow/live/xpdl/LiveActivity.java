/*
 * Holds a runtime copy of one activity from a workflow process definition, built from a
 * WorkflowActivity. The constructor reduces the definition's in and out transitions to lists of
 * their UUIDs, which LiveProcess.findTransition can resolve back to LiveTransition objects. It
 * also takes the performer, join and activity types, the performers and the extended attributes
 * from the definition. The getters return the stored lists and map directly.
 */
package workflow.live.xpdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workflow.live.ProcessElement;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.activity.ActivityType;
import workflow.wfmc.xpdl.activity.JoinType;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.util.Duration;

/**
 *
 * Class for WfMC Activity element
 */

public class LiveActivity extends ProcessElement {

	/**
	 * Activity in transitions
	 */
	private List inTransitions = new ArrayList();

	/**
	 * Activity out transitions
	 */
	private List outTransitions = new ArrayList();

	/**
	 * Activity performer type
	 */
	private PerformerType performerType;

	/**
	 * Join type for this activity
	 */
	private JoinType joinType;
	
	/**
	 *  Activity type
	 */
	private ActivityType activityType;
	
	/**
	 * Expected duration for this activity
	 */
	private Duration duration;

	/**
	 * Performers for this activity
	 */
	private List performers = new ArrayList(0);

	/**
	 * Extended attributes
	 */
	private Map attributes = new HashMap();

	/**
	 * Constructor
	 */
	public LiveActivity() {
		super();
	}

	/**
	 * Constructor with definition
	 */
	public LiveActivity(WorkflowActivity workflowActivity) {
		super(workflowActivity);
		WorkflowProcess workflowProcess = workflowActivity
				.getWorkflowProcess();
		// Both IDs are fields inherited from ProcessElement, filled from the activity's owning
		// process and that process's package.
		packageID = workflowProcess.getWorkflowPackage().getUUID();
		processID = workflowProcess.getUUID();
		List wfo_inTransitions = workflowActivity.getInTransitions();

		WorkflowTransition transition = null;
		// Only UUIDs are kept, in the definition's order: an activity with incoming transitions T1
		// and T2 ends with inTransitions holding those two UUIDs, and an activity with none keeps
		// an empty list.
		for (int i = 0; i < wfo_inTransitions.size(); i++) {
			transition = (WorkflowTransition) wfo_inTransitions.get(i);
			inTransitions.add(transition.getUUID());
		}
		List wfo_outTransitions = workflowActivity.getOutTransitions();
		for (int i = 0; i < wfo_outTransitions.size(); i++) {
			transition = (WorkflowTransition) wfo_outTransitions.get(i);
			outTransitions.add(transition.getUUID());
		}
		this.performerType = workflowActivity.getPerformerType(); 
		this.joinType = workflowActivity.getJoinType(); 
		this.activityType = workflowActivity.getActivityType();
		// These assignments replace the empty defaults created at the field declarations with
		// whatever the definition returns.
		this.performers = workflowActivity.getPerformers();
		this.attributes = workflowActivity.getExtendedAttributes();
	}

	/**
	 * Get the duration for this activity
	 */
	public Duration getDuration() {
		// Returns null until setDuration has been called, since no constructor sets the duration.
		return duration; 
	}

	/**
	 * Set the duration for this activity
	 */
	public void setDuration(String duration_) {
		// Parses the string through the Duration constructor on every call, replacing any earlier
		// value.
		this.duration = new Duration(duration_); 
    }

	/**
	 * For getting the list of in transition.
	 */
	public List getInTransitions() {
		return inTransitions;
	}

	/**
	 * For getting the list of out transition.
	 */
	public List getOutTransitions() {
		return outTransitions;
	}

	/**
	 * For getting the join type.
	 */
	public JoinType getJoinType() {
		return joinType;
	}

	/**
	 * For getting the activity type.
	 */
	public ActivityType getActivityType() {
		return activityType;
	}

	/**
	 * For getting the list of performers.
	 */
	public List getPerformers() {
		return performers;
	}

	/**
	 * For getting the performer type.
	 */
	public PerformerType getPerformerType() {
		return performerType;
	}

	/**
	 * For getting the list of extended attributes.
	 */
	public Map getExtendedAttributes() {
		return attributes;
	}

}
