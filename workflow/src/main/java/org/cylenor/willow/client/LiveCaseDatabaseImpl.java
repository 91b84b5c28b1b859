/*
 * Remote view of a service's case database: each call checks the caller's session, finds the
 * process, case and participant the live objects name, and hands on to the CaseDatabase.
 */
package org.cylenor.willow.client;

import com.bellalio.workflow.security.SecurityUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.live.pm.LiveParticipant;
import workflow.live.rtm.LiveCase;
import workflow.live.rtm.LiveWork;
import workflow.live.store.LiveCaseDatabase;
import workflow.live.xpdl.LiveProcess;
import workflow.services.WorkflowService;
import workflow.store.CaseDatabase;
import workflow.store.persistence.PrimaryKey;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * Every public method calls db(sessionCode) before anything else. Java evaluates the receiver
 * before the arguments, so the session check runs before the package ID is read or any process,
 * case or participant is resolved.
 */
public class LiveCaseDatabaseImpl extends LiveRemoteObject implements LiveCaseDatabase {

    /**
     * Marked transient, so Java serialization skips this field and a deserialized copy would hold
     * null here. Every lookup in this class goes through it.
     */
    private transient WorkflowService workflowService;

    public LiveCaseDatabaseImpl(WorkflowService workflowService) throws RemoteException {
        this.workflowService = workflowService;
    }

    /**
     * Hands back the String the case database returns for the new case. A null liveParticipant
     * reaches the database as a null Participant; a null liveProcess throws only after the session
     * check has run.
     */
    public String createLiveCase(String sessionCode, LiveProcess liveProcess, LiveParticipant liveParticipant,
            Date creationTime, String caseName) throws WorkflowException, RemoteException {
        return db(sessionCode).createWorkflowCase(liveProcess.getPackageID(), process(liveProcess),
                participant(liveParticipant), creationTime, caseName);
    }

    /**
     * Same as the shorter form, with caseKey passed on unchanged as the last argument.
     */
    public String createLiveCase(String sessionCode, LiveProcess liveProcess, LiveParticipant liveParticipant,
            Date creationTime, String caseName, String caseKey) throws WorkflowException, RemoteException {
        return db(sessionCode).createWorkflowCase(liveProcess.getPackageID(), process(liveProcess),
                participant(liveParticipant), creationTime, caseName, caseKey);
    }

    /** The parent case's ID is kept as the new case's description. */
    public String createLiveCase(String sessionCode, LiveProcess liveProcess, LiveParticipant liveParticipant,
            Date creationTime, String caseName, String caseKey, String parentCaseID)
            throws WorkflowException, RemoteException {
        // The process is resolved by package ID and process UUID before the database is called. An
        // unknown process throws WorkflowException, so no case is created.
        return db(sessionCode).createWorkflowCase(liveProcess.getPackageID(), process(liveProcess),
                participant(liveParticipant), creationTime, caseName, caseKey, parentCaseID);
    }

    public LiveCase findLiveCase(String sessionCode, LiveProcess liveProcess, String id)
            throws WorkflowException, RemoteException {
        // The database may return null for an unknown id; that null is passed back as is instead
        // of being wrapped.
        WorkflowCase workflowCase = db(sessionCode).findWorkflowCase(liveProcess.getPackageID(), process(liveProcess), id);
        return workflowCase == null ? null : new LiveCase(workflowCase);
    }

    public LiveCase findLiveCase(String sessionCode, LiveProcess liveProcess, PrimaryKey pk)
            throws WorkflowException, RemoteException {
        // Same lookup keyed by a PrimaryKey instead of a string id.
        WorkflowCase workflowCase = db(sessionCode).findWorkflowCase(liveProcess.getPackageID(), process(liveProcess), pk);
        return workflowCase == null ? null : new LiveCase(workflowCase);
    }

    public List getLiveCaseList(String sessionCode, LiveProcess liveProcess, LiveParticipant liveParticipant)
            throws WorkflowException, RemoteException {
        // participant(liveParticipant) is null when no participant is given, and the database
        // receives that null unchanged.
        List cases = db(sessionCode).getWorkflowCaseList(liveProcess.getPackageID(), process(liveProcess),
                participant(liveParticipant));
        List result = new ArrayList();
        // Each element is cast to WorkflowCase and wrapped in a new LiveCase; an empty list yields
        // an empty result.
        for (int i = 0; i < cases.size(); i++)
            result.add(new LiveCase((WorkflowCase) cases.get(i)));
        return result;
    }

    public void deleteLiveCase(String sessionCode, LiveProcess liveProcess, LiveCase liveCase)
            throws WorkflowException, RemoteException {
        // The case is looked up again by the LiveCase's UUID instead of trusting the client's
        // object. So process(liveProcess) is resolved twice here: once for this argument and once
        // inside workflowCase.
        db(sessionCode).deleteWorkflowCase(liveProcess.getPackageID(), process(liveProcess), workflowCase(liveProcess, liveCase));
    }

    public void cancelLiveCase(String sessionCode, LiveProcess liveProcess, LiveCase liveCase)
            throws WorkflowException, RemoteException {
        // Same lookup path as deleteLiveCase; only the database operation differs.
        db(sessionCode).cancelWorkflowCase(liveProcess.getPackageID(), process(liveProcess), workflowCase(liveProcess, liveCase));
    }

    public void suspendLiveCase(String sessionCode, LiveProcess liveProcess, LiveCase liveCase)
            throws WorkflowException, RemoteException {
        db(sessionCode).suspendWorkflowCase(liveProcess.getPackageID(), process(liveProcess), workflowCase(liveProcess, liveCase));
    }

    public void resumeLiveCase(String sessionCode, LiveProcess liveProcess, LiveCase liveCase)
            throws WorkflowException, RemoteException {
        db(sessionCode).resumeWorkflowCase(liveProcess.getPackageID(), process(liveProcess), workflowCase(liveProcess, liveCase));
    }

    public LiveWork findLiveWork(String sessionCode, LiveProcess liveProcess, LiveCase liveCase, String workId)
            throws WorkflowException, RemoteException {
        // Returns null when the database finds no work item with workId under that case.
        WorkflowWork work = db(sessionCode).findWorkflowWork(liveProcess.getPackageID(), process(liveProcess),
                workflowCase(liveProcess, liveCase), workId);
        return work == null ? null : new LiveWork(work);
    }

    public List getLiveWorkList(String sessionCode, LiveProcess liveProcess, LiveParticipant liveParticipant,
            int caseState) throws WorkflowException, RemoteException {
        // caseState is passed to the database unchanged; each returned item is wrapped by live().
        return live(db(sessionCode).getWorkflowWorkList(liveProcess.getPackageID(), process(liveProcess),
                participant(liveParticipant), caseState));
    }

    public List getLiveWorkList(String sessionCode, LiveProcess liveProcess, LiveCase liveCase,
            LiveParticipant liveParticipant, int caseState) throws WorkflowException, RemoteException {
        // Same as the overload above, but narrowed to one case that is found again by its UUID.
        return live(db(sessionCode).getWorkflowWorkList(liveProcess.getPackageID(), process(liveProcess),
                workflowCase(liveProcess, liveCase), participant(liveParticipant), caseState));
    }

    private CaseDatabase db(String sessionCode) throws WorkflowException {
        // The participant this returns is discarded; the call is made only so that it runs before
        // the database is handed out. Any exception it throws ends the request before the database
        // is touched.
        SecurityUtils.getParticipant(sessionCode);
        return workflowService.getCaseDatabase();
    }

    private WorkflowProcess process(LiveProcess liveProcess) throws WorkflowException {
        // Never returns null: LiveDispatcherImpl.process throws WorkflowException when either the
        // package or the process is missing.
        return LiveDispatcherImpl.process(workflowService, liveProcess.getPackageID(), liveProcess.getUUID());
    }

    private WorkflowCase workflowCase(LiveProcess liveProcess, LiveCase liveCase) throws WorkflowException {
        // Goes to the case database directly, not through db(), so no second session check is
        // made. A case that is not found comes back as null and is passed on.
        return workflowService.getCaseDatabase().findWorkflowCase(liveProcess.getPackageID(), process(liveProcess),
                liveCase.getUUID());
    }

    private Participant participant(LiveParticipant liveParticipant) {
        // The UUID is looked up in the service's user database; a null live participant
        // short-circuits to null without a lookup.
        return liveParticipant == null ? null : workflowService.getUserDatabase().findParticipant(liveParticipant.getUUID());
    }

    /**
     * Static helper shared by both getLiveWorkList overloads; it casts each element to
     * WorkflowWork and wraps it in a LiveWork.
     */
    private static List live(List works) {
        List result = new ArrayList();
        for (int i = 0; i < works.size(); i++)
            result.add(new LiveWork((WorkflowWork) works.get(i)));
        return result;
    }
}
