/*
 * A process of an XPDL package: its activities and transitions, found by Id, a header and the
 * expired flag; the begin and end activities are those with the fixed Ids of XPDLGlobals.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.ArrayList;
import java.util.List;

import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowProcessHeader;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.XPDLGlobals;
import workflow.wfmc.xpdl.XPDLObject;
import workflow.wfmc.xpdl.event.CaseListener;

public class ProcessImpl extends XPDLObject implements WorkflowProcess {
    private WorkflowPackage workflowPackage;
    private WorkflowProcessHeader processHeader;
    /**
     * The parser never sets this flag, so it stays false unless setExpired is called.
     */
    private boolean expired;
    private List activities = new ArrayList();
    private List transitions = new ArrayList();
    /**
     * Case listeners, kept with duplicates, in the order they were added.
     */
    private List caseListeners = new ArrayList();

    public ProcessImpl(String uuid, String name, String description) {
        super(uuid, name, description);
    }

    public WorkflowPackage getWorkflowPackage() {
        return workflowPackage;
    }

    public void setWorkflowPackage(WorkflowPackage newWorkflowPackage) {
        workflowPackage = newWorkflowPackage;
    }

    public List getWorkflowActivities() {
        return activities;
    }

    public List getWorkflowTransitions() {
        return transitions;
    }

    public WorkflowProcessHeader getProcessHeader() {
        return processHeader;
    }

    public void setProcessHeader(WorkflowProcessHeader newProcessHeader) {
        processHeader = newProcessHeader;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean newExpired) {
        expired = newExpired;
    }

    public WorkflowActivity findWorkflowActivity(String activityName) {
        // Matches the activity Id. The parser uses this to resolve a transition's From and To.
        return (WorkflowActivity) PackageImpl.find(activities, activityName);
    }

    public WorkflowTransition findWorkflowTransition(String transitionName) {
        return (WorkflowTransition) PackageImpl.find(transitions, transitionName);
    }

    /**
     * Compares by identity (==), so the activities passed must be the very instances this process
     * holds. The first matching transition in list order is returned, so of two transitions
     * between the same pair only the earlier is found. Null when none matches.
     */
    public WorkflowTransition findWorkflowTransition(WorkflowActivity from, WorkflowActivity to) {
        for (int i = 0; i < transitions.size(); i++) {
            WorkflowTransition transition = (WorkflowTransition) transitions.get(i);
            if (transition.getFromWorkflowActivity() == from && transition.getToWorkflowActivity() == to)
                return transition;
        }
        return null;
    }

    public WorkflowActivity getBeginActivity() {
        // Null when the process has no activity with the begin Id. getEndActivity works the same
        // way with the end Id.
        return findWorkflowActivity(XPDLGlobals.ID_ACTIVITY_BEGIN);
    }

    public WorkflowActivity getEndActivity() {
        return findWorkflowActivity(XPDLGlobals.ID_ACTIVITY_END);
    }

    public void addCaseListener(CaseListener caseListener) {
        caseListeners.add(caseListener);
    }

    public void removeCaseListener(CaseListener caseListener) {
        caseListeners.remove(caseListener);
    }

    public CaseListener[] getCaseListeners() {
        // Returns a new array on each call, which later listener changes do not affect.
        return (CaseListener[]) caseListeners.toArray(new CaseListener[caseListeners.size()]);
    }

}
