/*
 * Declares an activity node of a process as an XPDL element. An activity belongs to one process
 * and has lists of incoming and outgoing transitions, split and join types, an activity type, an
 * implementation, a performer type, performers, a duration and work listeners. Duration, split
 * type, join type and activity type each also have a setter that takes text, which the
 * implementation turns into the typed value.
 */
package workflow.wfmc.xpdl;

import java.util.List;

import workflow.wfmc.xpdl.activity.ActivityType;
import workflow.wfmc.xpdl.activity.Implementation;
import workflow.wfmc.xpdl.activity.JoinType;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.activity.SplitType;
import workflow.wfmc.xpdl.event.WorkListener;
import workflow.wfmc.xpdl.util.Duration;

/**
 * An activity interface in the workflow enactment module.
 * 
 */
public interface WorkflowActivity extends XPDLElement {

    public Duration getDuration();

    public void setDuration(Duration duration);

    public void setDuration(String durationAsText);

    public WorkflowProcess getWorkflowProcess();

    public void setWorkflowProcess(WorkflowProcess workflowProcess);

    public List getInTransitions();

    public List getOutTransitions();

    public SplitType getSplitType();

    public void setSplitType(SplitType splitType);

    public void setSplitType(String typeAsText);

    public JoinType getJoinType();

    public void setJoinType(JoinType joinType);

    public void setJoinType(String typeAsText);

    public ActivityType getActivityType();

    public void setActivityType(ActivityType activityType);

    public void setActivityType(String typeAsText);

    public Implementation getImplementation();

    public void setImplementation(Implementation implementation);

    public List getPerformers();

    /**
     * Takes all performers as one text. XPDLGlobals defines a comma as PERFORMER_SEPARATOR for
     * performer lists.
     */
    public void parsePerformers(String performersAsText);

    public PerformerType getPerformerType();

    public void setPerformerType(PerformerType performerType);

    public void addWorkListener(WorkListener workListener);

    public void removeWorkListener(WorkListener workListener);

    public WorkListener[] getWorkListeners();

}
