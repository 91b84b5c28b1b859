/*
 * An activity of an XPDL process: its transitions in and out, split, join and activity types,
 * implementation, performers and performer type, duration and work listeners. The setters that
 * take text parse it into the typed value.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.ArrayList;
import java.util.List;

import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.XPDLGlobals;
import workflow.wfmc.xpdl.XPDLObject;
import workflow.wfmc.xpdl.activity.ActivityType;
import workflow.wfmc.xpdl.activity.Implementation;
import workflow.wfmc.xpdl.activity.JoinType;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.activity.SplitType;
import workflow.wfmc.xpdl.event.WorkListener;
import workflow.wfmc.xpdl.util.Duration;

/**
 * A plain holder that XPDLParserImpl.activity fills in. The parser links transitions by adding to
 * the lists the getters return.
 */
public class ActivityImpl extends XPDLObject implements WorkflowActivity {
    private WorkflowProcess workflowProcess;
    private Duration duration;
    /**
     * The split, join, activity and performer type defaults remain when the XPDL activity has no
     * Join, no Split, no ACTIVITY_TYPE attribute or no PERFORMER_TYPE attribute.
     */
    private SplitType splitType = SplitType.SPLIT_NA;
    private JoinType joinType = JoinType.JOIN_NA;
    private ActivityType activityType = ActivityType.ACTIVITY_BUSINESS;
    /**
     * Stays null when the activity has no Implementation element. When that element is present,
     * the parser always sets some implementation, at least a NoImplementation.
     */
    private Implementation implementation;
    private PerformerType performerType = PerformerType.PERFORMER_PARTICIPANT_BASED;
    /**
     * The getters return these lists themselves, not copies, so anything a caller adds to them
     * changes the activity.
     */
    private List inTransitions = new ArrayList();
    private List outTransitions = new ArrayList();
    /**
     * Holds trimmed performer Id strings, in the order parsePerformers found them.
     */
    private List performers = new ArrayList();
    private List workListeners = new ArrayList();

    public ActivityImpl(String uuid, String name, String description) {
        super(uuid, name, description);
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration newDuration) {
        duration = newDuration;
    }

    /**
     * Duration's constructor does the parsing of the text. The parser calls this only when a Limit
     * element exists, so otherwise the duration stays null.
     */
    public void setDuration(String durationAsText) {
        duration = new Duration(durationAsText);
    }

    public WorkflowProcess getWorkflowProcess() {
        return workflowProcess;
    }

    public void setWorkflowProcess(WorkflowProcess newWorkflowProcess) {
        workflowProcess = newWorkflowProcess;
    }

    public List getInTransitions() {
        return inTransitions;
    }

    public List getOutTransitions() {
        return outTransitions;
    }

    public SplitType getSplitType() {
        return splitType;
    }

    public void setSplitType(SplitType newSplitType) {
        splitType = newSplitType;
    }

    /**
     * SplitType.parse turns the text into the type, just as JoinType.parse and ActivityType.parse
     * do in the string setters below.
     */
    public void setSplitType(String typeAsText) {
        splitType = SplitType.parse(typeAsText);
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public void setJoinType(JoinType newJoinType) {
        joinType = newJoinType;
    }

    public void setJoinType(String typeAsText) {
        joinType = JoinType.parse(typeAsText);
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType newActivityType) {
        activityType = newActivityType;
    }

    public void setActivityType(String typeAsText) {
        activityType = ActivityType.parse(typeAsText);
    }

    public Implementation getImplementation() {
        return implementation;
    }

    public void setImplementation(Implementation newImplementation) {
        implementation = newImplementation;
    }

    public List getPerformers() {
        return performers;
    }

    public void parsePerformers(String performersAsText) {
        // String.split reads PERFORMER_SEPARATOR as a regular expression. Blank pieces are dropped
        // and the others trimmed, so pieces " a", " " and "b" add a and b. Repeated calls append,
        // and duplicates are kept. Null text throws a NullPointerException.
        String[] ids = performersAsText.split(XPDLGlobals.PERFORMER_SEPARATOR);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().length() > 0)
                performers.add(ids[i].trim());
        }
    }

    public PerformerType getPerformerType() {
        return performerType;
    }

    public void setPerformerType(PerformerType newPerformerType) {
        performerType = newPerformerType;
    }

    public void addWorkListener(WorkListener workListener) {
        // Duplicates are allowed, so a listener added twice appears twice in getWorkListeners.
        workListeners.add(workListener);
    }

    public void removeWorkListener(WorkListener workListener) {
        // Removes the first equal listener only, and does nothing when there is none.
        workListeners.remove(workListener);
    }

    public WorkListener[] getWorkListeners() {
        // Returns a new array each time, so later adds or removes do not change an array already
        // returned.
        return (WorkListener[]) workListeners.toArray(new WorkListener[workListeners.size()]);
    }
}
