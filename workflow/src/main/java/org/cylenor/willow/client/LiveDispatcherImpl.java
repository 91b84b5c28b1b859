/*
 * Remote view of a service's work dispatcher: finds the work item a LiveWork names and hands it
 * to the WorkflowDispatcher with the caller's session.
 */
package org.cylenor.willow.client;

import java.rmi.RemoteException;

import workflow.WorkflowException;
import workflow.live.rtm.LiveWork;
import workflow.live.store.LiveDispatcher;
import workflow.services.WorkflowService;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * Unlike LiveCaseDatabaseImpl, this class does no session check of its own. The session code goes
 * straight to the WorkflowDispatcher with the resolved work item.
 */
public class LiveDispatcherImpl extends LiveRemoteObject implements LiveDispatcher {

    /**
     * Transient, so Java serialization leaves it out of the serialized form.
     */
    private transient WorkflowService workflowService;

    public LiveDispatcherImpl(WorkflowService workflowService) throws RemoteException {
        this.workflowService = workflowService;
    }

    public boolean accept(String sessionCode, LiveWork liveWork) throws WorkflowException, RemoteException {
        // work(liveWork) runs before the dispatcher method, so a missing process or work item
        // fails with WorkflowException before the dispatcher sees the request. The boolean is the
        // dispatcher's own answer.
        return workflowService.getWorkflowDispatcher().accept(sessionCode, work(liveWork));
    }

    public boolean dispatch(String sessionCode, LiveWork liveWork) throws WorkflowException, RemoteException {
        return workflowService.getWorkflowDispatcher().dispatch(sessionCode, work(liveWork));
    }

    public boolean revert(String sessionCode, LiveWork liveWork) throws WorkflowException, RemoteException {
        return workflowService.getWorkflowDispatcher().revert(sessionCode, work(liveWork));
    }

    public boolean fetch(String sessionCode, LiveWork liveWork) throws WorkflowException, RemoteException {
        return workflowService.getWorkflowDispatcher().fetch(sessionCode, work(liveWork));
    }

    /**
     * Package-private and static so LiveCaseDatabaseImpl can share it. A missing package and a
     * missing process give the same message: packageID "p1" and processID "x" give "No process x
     * in package p1".
     */
    static WorkflowProcess process(WorkflowService service, String packageID, String processID) throws WorkflowException {
        WorkflowPackage pkg = service.findWorkflowPackage(packageID);
        WorkflowProcess process = pkg == null ? null : pkg.findWorkflowProcess(processID);
        if (process == null)
            throw new WorkflowException("No process " + processID + " in package " + packageID);
        return process;
    }

    private WorkflowWork work(LiveWork liveWork) throws WorkflowException {
        WorkflowProcess process = process(workflowService, liveWork.getPackageID(), liveWork.getProcessID());
        // The case is not null-checked; a case that is not found goes on as null to
        // findWorkflowWork.
        WorkflowCase workflowCase = workflowService.getCaseDatabase().findWorkflowCase(liveWork.getPackageID(), process,
                liveWork.getCaseID());
        WorkflowWork work = workflowService.getCaseDatabase().findWorkflowWork(liveWork.getPackageID(), process,
                workflowCase, liveWork.getUUID());
        // Only a missing work item becomes an exception here, so each public method gets either a
        // real WorkflowWork or a thrown WorkflowException.
        if (work == null)
            throw new WorkflowException("No work item " + liveWork.getUUID());
        return work;
    }
}
