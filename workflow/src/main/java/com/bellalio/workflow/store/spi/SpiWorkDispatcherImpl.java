/*
 * The work dispatcher over the case database of its workflow service: each call runs in one
 * transaction, committed on success and rolled back on failure.
 */
package com.bellalio.workflow.store.spi;

import com.bellalio.workflow.store.CaseDatabaseImpl;
import com.bellalio.workflow.store.controller.DispatchController;

import workflow.WorkflowException;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.AbstractWorkDispatcher;
import workflow.store.spi.SpiCaseDatabase;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * Each public action passes an action code to run, which does the work and its commit or rollback
 * in one transaction per call.
 */
public class SpiWorkDispatcherImpl extends AbstractWorkDispatcher {

    /**
     * run tests ACCEPT, DISPATCH and REVERT by value, and any other code takes the FETCH branch,
     * so a new action code needs its own test in run.
     */
    private static final int ACCEPT = 0, DISPATCH = 1, REVERT = 2, FETCH = 3;

    public boolean accept(WorkflowProcess process, Participant requester, WorkflowWork item) throws WorkflowException {
        return run(ACCEPT, process, requester, item);
    }

    public boolean dispatch(WorkflowProcess process, Participant requester, WorkflowWork item) throws WorkflowException {
        return run(DISPATCH, process, requester, item);
    }

    /** The accepted work goes back to waiting for its performer. */
    public boolean revert(WorkflowProcess process, Participant requester, WorkflowWork item) throws WorkflowException {
        return run(REVERT, process, requester, item);
    }

    /** The requester takes the work as its performer. */
    public boolean fetch(WorkflowProcess process, Participant requester, WorkflowWork item) throws WorkflowException {
        return run(FETCH, process, requester, item);
    }

    private boolean run(int action, WorkflowProcess process, Participant requester, WorkflowWork item)
            throws WorkflowException {
        // The cast needs the service's case database to be a CaseDatabaseImpl, or a
        // ClassCastException is thrown before any transaction is opened.
        SpiCaseDatabase db = ((CaseDatabaseImpl) workflowService.getCaseDatabase()).getWrappedObject();
        // The same transaction goes to the controller or to the update, so all writes of one call
        // commit or roll back together.
        UserTransaction tx = db.getUserTransaction();
        try {
            // REVERT and FETCH return true whenever the update does not throw, so only accept and
            // dispatch can return false, from their controllers.
            boolean result = true;
            if (action == ACCEPT)
                result = DispatchController.accept_core(workflowService, process, requester, db, tx, item);
            else if (action == DISPATCH)
                result = DispatchController.dispatch_core(workflowService, process, requester, db, tx, item);
            else {
                // Revert clears the accept time and fetch makes the requester the performer; in
                // both cases updateWorkflowWork then stores the changed item.
                if (action == REVERT)
                    item.setAcceptTime(null);
                else
                    item.setPerformer(requester);
                db.updateWorkflowWork(process, requester, tx, item);
            }
            // The commit also happens when a controller returned false, because only a thrown
            // WorkflowException leads to the rollback below.
            tx.commit();
            return result;
        } catch (WorkflowException e) {
            // The rollback undoes this call's writes, and then the same exception goes back to the
            // caller.
            tx.rollback();
            throw e;
        } finally {
            // release runs on every path, after the commit or the rollback.
            tx.release();
        }
    }
}
