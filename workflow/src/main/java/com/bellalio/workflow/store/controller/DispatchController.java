/*
 * Moves work items along: accepting one marks it accepted by its performer; dispatching one marks it
 * done and follows each outgoing transition whose script (if any) agrees, creating the next work
 * items, or closes the case (or returns to the parent of a sub-flow) when the activity leads nowhere.
 * Work on an automatic activity is accepted, executed and dispatched at once.
 */
package com.bellalio.workflow.store.controller;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import workflow.WorkflowException;
import workflow.script.ParameterContext;
import workflow.script.ScriptException;
import workflow.services.WorkflowService;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.SpiCaseDatabase;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.Constants;
import workflow.wfmc.rtm.WorkflowSubWork;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.activity.SubFlowImplementation;

/**
 * All methods are static and share one argument list; the service, process, acting user, SPI case
 * database and transaction are passed through unchanged, so every write in one move lands in the
 * caller's transaction.
 */
public class DispatchController {

    public static boolean accept_core(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem) throws WorkflowException {
        // The accept time is set on the object first, so the row update and the event carry the
        // same instant; a work item that already has a performer keeps it, otherwise the acting
        // user claims it.
        workItem.setAcceptTime(new Date());
        if (workItem.getPerformer() == null)
            workItem.setPerformer(user);
        db.updateWorkflowWork(process, user, tx, workItem);
        db.createWorkflowWorkEvent(process, tx, workItem, user, workItem.getAcceptTime(), Constants.WORK_STATUS_ACCEPTED);
        return true;
    }

    public static boolean dispatch_core(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem) throws WorkflowException, ScriptException {
        // The dispatch is saved and logged before any transition is followed, so the next work
        // items are created after this one is marked done.
        workItem.setDispatchTime(new Date());
        db.updateWorkflowWork(process, user, tx, workItem);
        db.createWorkflowWorkEvent(process, tx, workItem, user, workItem.getDispatchTime(), Constants.WORK_STATUS_DISPATCHED);
        List transitions = workItem.getWorkflowActivity().getOutTransitions();
        // With no outgoing transitions a sub-flow work item hands control back to its parent
        // through dispatch_r2p and returns that result; any other work item closes its case.
        if (transitions == null || transitions.isEmpty()) {
            if (workItem instanceof WorkflowSubWork)
                return CommonActivityController.dispatch_r2p(service, process, user, db, tx, workItem, null, null);
            db.closeWorkflowCase(process, user, tx, workItem.getWorkflowCase());
            return true;
        }
        // One batch id is shared by every work item this dispatch creates, whichever transition
        // they come from.
        String batch = UUID.randomUUID().toString();
        for (int i = 0; i < transitions.size(); i++) {
            WorkflowTransition transition = (WorkflowTransition) transitions.get(i);
            // A transition without a script is always followed, a scripted one only when its
            // evaluation is true, each evaluated with a fresh ParameterContext; several
            // transitions can fire at once, and if none does, nothing is created and the case
            // stays open.
            if (transition.getScriptFileName() != null
                    && !service.getScriptInterpretor().evalute(workItem, transition, new ParameterContext()))
                continue;
            if (transition.getToWorkflowActivity().getImplementation() instanceof SubFlowImplementation)
                CommonActivityController.dispatch_subflow(service, process, user, db, tx, workItem, transition, batch);
            else
                CommonActivityController.dispatch_general(service, process, user, db, tx, workItem, transition, batch);
        }
        return true;
    }

    public static boolean execute_dispatchIfNecessary(WorkflowService service, WorkflowProcess process,
            Participant user, SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem)
            throws WorkflowException, ScriptException {
        // Work on any activity whose performer type is not automation is left untouched and
        // reported as success.
        if (!PerformerType.PERFORMER_AUTOMATION.equals(workItem.getWorkflowActivity().getPerformerType()))
            return true;
        accept_core(service, process, user, db, tx, workItem);
        // execute runs only when the activity has an implementation, between accepting and
        // dispatching.
        if (workItem.getWorkflowActivity().getImplementation() != null)
            workItem.execute();
        return dispatch_core(service, process, user, db, tx, workItem);
    }
}
