/*
 * Who may do what with a work item: only its performer (or anyone, while it has none) may fetch
 * or accept it before it is accepted, and only its performer may dispatch or revert it once
 * accepted and before it is dispatched.
 */
package com.bellalio.workflow.security;

import workflow.WorkflowException;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;

public class WorkflowWorkPermission {

    public static void checkAccept(Participant participant, WorkflowWork work) throws WorkflowException {
        check(isPerformer(participant, work, true) && work.getAcceptTime() == null, "accept", participant, work);
    }

    public static void checkFetch(Participant participant, WorkflowWork work) throws WorkflowException {
        check(isPerformer(participant, work, true) && work.getAcceptTime() == null, "fetch", participant, work);
    }

    public static void checkDispatch(Participant participant, WorkflowWork work) throws WorkflowException {
        check(isPerformer(participant, work, false) && work.getAcceptTime() != null
                && work.getDispatchTime() == null, "dispatch", participant, work);
    }

    public static void checkRevert(Participant participant, WorkflowWork work) throws WorkflowException {
        check(isPerformer(participant, work, false) && work.getAcceptTime() != null
                && work.getDispatchTime() == null, "revert", participant, work);
    }

    private static boolean isPerformer(Participant participant, WorkflowWork work, boolean unassigned) {
        Participant performer = work.getPerformer();
        if (performer == null)
            return unassigned;
        return performer.getUUID().equals(participant.getUUID());
    }

    private static void check(boolean allowed, String action, Participant participant, WorkflowWork work)
            throws WorkflowException {
        if (!allowed)
            throw new WorkflowException(participant.getUUID() + " may not " + action + " work item " + work.getUUID());
    }
}
