/*
 * Moves a case forward across one outgoing transition by creating the next work items in the case
 * database, linking each to its source with a path record of type 502, and passing control to
 * DispatchController. dispatch_general chooses between automated and manual targets by the target
 * activity's performer type, dispatch_subflow enters a subprocess, and dispatch_r2p returns from a
 * subprocess to the work item that contains it. New items copy the source item's nesting: if the
 * source is a WorkflowSubWork, the new item is created as a sub-work under the same parent,
 * otherwise as a top-level work. The caller's UserTransaction and batch string are threaded
 * through the database calls so that the records of one step belong together.
 */
package com.bellalio.workflow.store.controller;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.WorkflowException;
import workflow.script.ScriptException;
import workflow.services.WorkflowService;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.SpiCaseDatabase;
import workflow.util.WorkflowUtils;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.CaseContext;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowSubWork;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.activity.SubFlowImplementation;
import workflow.wfmc.xpdl.event.WorkEvent;

/**
 * Raw types are used because performer lists come back as an untyped List.
 */
@SuppressWarnings("rawtypes")
public class CommonActivityController {

    private static Log log = LogFactory.getLog(CommonActivityController.class);

    /**
     * Enters a subprocess in two levels: first a work item for the SubFlow activity itself, at the
     * same nesting as the source, then the first sub-work of the subprocess beneath that item. The
     * target activity's implementation must be a SubFlowImplementation, or the cast below throws
     * ClassCastException. The boolean returned is whatever execute_dispatchIfNecessary reports for
     * the new sub-work.
     */
    public static boolean dispatch_subflow(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork parentWorkItem, WorkflowTransition parentTransition,
            String batch) throws WorkflowException, ScriptException {

        log.debug("[dispatch_subflow] workitem: " + parentWorkItem + " | transition: " + parentTransition);

        WorkflowCase workflowCase = parentWorkItem.getWorkflowCase();
        WorkflowPackage packages = process.getWorkflowPackage();

        WorkflowActivity toActivity = parentTransition.getToWorkflowActivity();

        String parentWorkId = null;

        // The container item copies the source's parent, so a SubFlow reached from inside another
        // subprocess stays nested under that subprocess's parent.
        if (parentWorkItem instanceof WorkflowSubWork) {
            WorkflowSubWork swi = (WorkflowSubWork) parentWorkItem;
            parentWorkId = db.createWorkflowSubWork(process, user, tx, workflowCase, toActivity,
                    swi.getParentWorkflowWork(), null, swi.getDispatchTime());
        } else {
            parentWorkId = db.createWorkflowWork(process, user, tx, workflowCase, toActivity, null,
                    parentWorkItem.getDispatchTime());
        }

        // The create call returns only an id, so the full work item is loaded back before it is
        // used as a path target and parent.
        WorkflowWork parentWorkflowWork = db.findWorkflowWork(process, user, tx, workflowCase, parentWorkId);

        // from WorkflowWork(activity1) to WorkflowWork(SubFlow Activity), path type 502
        db.createWorkflowPath(process, user, tx, workflowCase, parentWorkItem, parentWorkflowWork, batch,
                WorkEvent.WORK_DISPATCH);

        // The SubFlow work item is accepted through the shared accept path before any sub-work is
        // hung beneath it.
        DispatchController.accept_core(service, process, user, db, tx, parentWorkflowWork);

        // find subprocess object
        SubFlowImplementation subFlowImpl = (SubFlowImplementation) toActivity.getImplementation();
        String subProcessId = subFlowImpl.getProcessID();
        WorkflowProcess subProcess = packages.findWorkflowProcess(subProcessId);
        // Only the first outgoing transition of the subprocess's begin activity is followed; the
        // begin activity must have at least one, otherwise get(0) throws.
        WorkflowTransition firsttx = (WorkflowTransition) subProcess.getBeginActivity().getOutTransitions().get(0);
        WorkflowActivity firstAct = firsttx.getToWorkflowActivity();

        // The parent here is the SubFlow container item, not the source's parent, so each nested
        // subflow adds one level to the parent chain. Dispatch time is carried over from the
        // source item.
        String subWorkId = db.createWorkflowSubWork(process, user, tx, workflowCase, firstAct,
                parentWorkflowWork, null, parentWorkItem.getDispatchTime());

        WorkflowWork subWorkflowWork = db.findWorkflowWork(process, user, tx, workflowCase, subWorkId);

        // generate event: SubFlow event (type 505)
        db.createWorkflowWorkEvent(process, tx, parentWorkflowWork, null, parentWorkItem.getDispatchTime(),
                WorkEvent.WORK_ENTER_SUBFLOW, subWorkId);

        return DispatchController.execute_dispatchIfNecessary(service, process, user, db, tx, subWorkflowWork);
    }

    /**
     * Leaves a subprocess and resumes the outer flow. The item must be a WorkflowSubWork or the
     * cast throws ClassCastException; its parent is the SubFlow container created by
     * dispatch_subflow.
     */
    public static boolean dispatch_r2p(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork subWorkItem, WorkflowTransition tran, String batch)
            throws WorkflowException, ScriptException {

        log.debug("[dispatch_r2p] workitem: " + subWorkItem + " | transition: " + tran);

        subWorkItem.getWorkflowCase();

        WorkflowSubWork activeSubWork = (WorkflowSubWork) subWorkItem;
        WorkflowWork parentWorkflowWork = activeSubWork.getParentWorkflowWork();

        // generate event: R2P event (type 506)
        db.createWorkflowWorkEvent(process, tx, subWorkItem, null, subWorkItem.getDispatchTime(),
                WorkEvent.WORK_LEAVE_SUBFLOW, parentWorkflowWork.getUUID());

        // The parent container is dispatched as if it had just finished, so the outer process
        // continues from the SubFlow activity.
        return DispatchController.dispatch_core(service, process, user, db, tx, parentWorkflowWork);
    }

    public static boolean dispatch_general(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem, WorkflowTransition transition, String batch)
            throws WorkflowException, ScriptException {

        log.debug("[dispatch_general] workitem: " + workItem + " | transition: " + transition);

        WorkflowActivity toActivity = transition.getToWorkflowActivity();
        PerformerType performerType = toActivity.getPerformerType();

        // Any performer type other than PERFORMER_AUTOMATION, including a missing one, takes the
        // manual branch.
        if (PerformerType.PERFORMER_AUTOMATION.equals(performerType)) {
            return CommonActivityController.dispatch_automation(service, process, user, db, tx, workItem, transition,
                    batch);
        } else {
            return CommonActivityController.dispatch_manual(service, process, user, db, tx, workItem, transition,
                    batch);
        }
    }

    /**
     * Creates exactly one work item with no performer, links it with a 502 path, and dispatches it
     * at once, returning the dispatcher's result.
     */
    private static boolean dispatch_automation(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem, WorkflowTransition transition, String batch)
            throws WorkflowException, ScriptException {

        log.debug("[dispatch_automation] workitem: " + workItem + " | transition: " + transition);

        WorkflowCase workflowCase = workItem.getWorkflowCase();

        // next activity
        WorkflowActivity toActivity = transition.getToWorkflowActivity();

        // create workitem
        String workId = null;

        if (workItem instanceof WorkflowSubWork) {
            WorkflowSubWork swi = (WorkflowSubWork) workItem;
            workId = db.createWorkflowSubWork(process, user, tx, workflowCase, toActivity,
                    swi.getParentWorkflowWork(), null, swi.getDispatchTime());
        } else {
            workId = db.createWorkflowWork(process, user, tx, workflowCase, toActivity, null,
                    workItem.getDispatchTime());
        }

        WorkflowWork workflowWork = db.findWorkflowWork(process, user, tx, workflowCase, workId);

        // from WorkflowWork(activity1) to WorkflowWork(activtiy2)
        db.createWorkflowPath(process, user, tx, workflowCase, workItem, workflowWork, batch,
                WorkEvent.WORK_DISPATCH);

        return DispatchController.execute_dispatchIfNecessary(service, process, user, db, tx, workflowWork);
    }

    /**
     * Creates one work item per performer of the target activity and links each to the source with
     * a 502 path; the new items are not dispatched further. For example, three performers give
     * three work items and three path records.
     */
    private static boolean dispatch_manual(WorkflowService service, WorkflowProcess process, Participant user,
            SpiCaseDatabase db, UserTransaction tx, WorkflowWork workItem, WorkflowTransition transition, String batch)
            throws WorkflowException {

        log.debug("[dispatch_manual] workitem: " + workItem + " | transition: " + transition);

        // next activity
        WorkflowActivity workflowActivity = transition.getToWorkflowActivity();
        workflowActivity.getPerformerType();

        WorkflowCase workflowCase = workItem.getWorkflowCase();

        CaseContext context = workflowCase.getCaseContext();
        service.getUserDatabase();

        // find out participants for the next activity

        // try to get pre-set performers
        List postUsers = context.getPerformersByTransition(transition);

        // With no preset performers (CaseContext gives an empty list), the activity's own
        // performers are used.
        if (postUsers == null || postUsers.isEmpty()) {
            postUsers = WorkflowUtils.getParticipants(service, process, workItem, transition);
        }

        log.debug("[dispatch_manual] postUsers: " + postUsers);

        // loop each user to create workitem
        int sizePerformer = postUsers.size();

        Participant performer = null;
        String workId = null;

        WorkflowWork workflowWork = null;

        // The source's nesting is checked once, and every new item in the loop copies the same
        // parent.
        if (workItem instanceof WorkflowSubWork) {

            // has parent activity
            for (int i = 0; i < sizePerformer; i++) {

                performer = (Participant) postUsers.get(i);

                WorkflowSubWork swi = (WorkflowSubWork) workItem;

                workId = db.createWorkflowSubWork(process, user, tx, workflowCase, workflowActivity,
                        swi.getParentWorkflowWork(), performer, swi.getDispatchTime());

                workflowWork = db.findWorkflowWork(process, user, tx, workflowCase, workId);

                // from WorkflowWork(activity1) to WorkflowWork(activity2)
                db.createWorkflowPath(process, user, tx, workflowCase, workItem, workflowWork, batch,
                        WorkEvent.WORK_DISPATCH);
            }

        } else {

            // normal user
            for (int i = 0; i < sizePerformer; i++) {

                performer = (Participant) postUsers.get(i);

                workId = db.createWorkflowWork(process, user, tx, workflowCase, workflowActivity, performer,
                        workItem.getDispatchTime());

                workflowWork = db.findWorkflowWork(process, user, tx, workflowCase, workId);

                // from WorkflowWork(activity1) to WorkflowWork(activtiy2)
                db.createWorkflowPath(process, user, tx, workflowCase, workItem, workflowWork, batch,
                        WorkEvent.WORK_DISPATCH);
            }
        }

        // True is returned whatever the number of performers, zero included.
        return true;
    }
}
