/*
 * Declares a process definition as an XPDL element. A process belongs to a package and holds
 * activities, transitions, a header and an expired flag. It offers lookups of an activity by name
 * and of a transition by name or by source and target activity, exposes begin and end activities,
 * and keeps case listeners.
 */
package workflow.wfmc.xpdl;

import java.util.List;

import workflow.wfmc.xpdl.event.CaseListener;

/**
 * A workflow process interface which containing a 'Begin' activity and an 'End'
 * activity.
 * 
 */
public interface WorkflowProcess extends XPDLElement {

    public WorkflowPackage getWorkflowPackage();

    public void setWorkflowPackage(WorkflowPackage workflowPackage);

    public List getWorkflowActivities();

    public List getWorkflowTransitions();

    public WorkflowProcessHeader getProcessHeader();

    public void setProcessHeader(WorkflowProcessHeader processHeader);

    public boolean isExpired();

    public void setExpired(boolean expired);

    public WorkflowActivity findWorkflowActivity(String activityName);

    public WorkflowTransition findWorkflowTransition(String transitionName);

    public WorkflowTransition findWorkflowTransition(WorkflowActivity from,
            WorkflowActivity to);

    public WorkflowActivity getBeginActivity();

    public WorkflowActivity getEndActivity();

    public void addCaseListener(CaseListener caseListener);

    public void removeCaseListener(CaseListener caseListener);

    public CaseListener[] getCaseListeners();

}
