/*
 * Adapts an SPI case database to the CaseDatabase interface, the way UserDatabaseImpl adapts the
 * user database: the package id names the process's package and is not needed by the provider,
 * the case worker is the provider's requester, and every call without a transaction is handed on
 * with none.
 */
package com.bellalio.workflow.store;

import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.store.CaseDatabase;
import workflow.store.persistence.PrimaryKey;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.SpiCaseDatabase;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * Each CaseDatabase operation comes as an overload pair, with and without a UserTransaction,
 * forwarding to the SPI call of the same name; the requester the SPI receives differs by
 * operation, as noted on each group below.
 */
public class CaseDatabaseImpl extends DatabaseImpl implements CaseDatabase {

    /**
     * The same object the superclass keeps as spiDatabase, held again under its case-database type
     * so the case calls need no cast.
     */
    protected SpiCaseDatabase spiCaseDatabase;

    public CaseDatabaseImpl(SpiCaseDatabase spiCaseDatabase) {
        super(spiCaseDatabase);
        this.spiCaseDatabase = spiCaseDatabase;
    }

    /**
     * Returns the wrapped SPI database itself, which also has calls this adapter does not forward,
     * such as closeWorkflowCase and createWorkflowWorkEvent.
     */
    public SpiCaseDatabase getWrappedObject() {
        return spiCaseDatabase;
    }

    /**
     * The transaction comes from the wrapped SPI database, so its connection points at that
     * database's store; the caller passes it to the ut overloads so their statements join it, then
     * commits or rolls back and releases it.
     */
    public UserTransaction getUserTransaction() throws WorkflowException {
        return spiCaseDatabase.getUserTransaction();
    }

    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker,
            Date dueDate, String caseName) throws WorkflowException {
        // The shorter createWorkflowCase overloads all land on the eight-argument one, filling
        // null for whichever of ut, caseVersion and description they lack.
        return createWorkflowCase(packageId, workflowProcess, null, caseWorker, dueDate, caseName, null, null);
    }

    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            Participant caseWorker, Date dueDate, String caseName) throws WorkflowException {
        return createWorkflowCase(packageId, workflowProcess, ut, caseWorker, dueDate, caseName, null, null);
    }

    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker,
            Date dueDate, String caseName, String caseVersion) throws WorkflowException {
        return createWorkflowCase(packageId, workflowProcess, null, caseWorker, dueDate, caseName, caseVersion, null);
    }

    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            Participant caseWorker, Date dueDate, String caseName, String caseVersion) throws WorkflowException {
        return createWorkflowCase(packageId, workflowProcess, ut, caseWorker, dueDate, caseName, caseVersion, null);
    }

    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker,
            Date dueDate, String caseName, String caseVersion, String description) throws WorkflowException {
        return createWorkflowCase(packageId, workflowProcess, null, caseWorker, dueDate, caseName, caseVersion,
                description);
    }

    /** The case table keeps no version, so caseVersion is not stored. */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            Participant caseWorker, Date dueDate, String caseName, String caseVersion, String description)
            throws WorkflowException {
        // Only the process, transaction, case worker, due date, name and description reach the
        // SPI, with priority always null; with SpiCaseDatabaseImpl the case worker also becomes
        // performer of the first work item and the due date its due date.
        return spiCaseDatabase.createWorkflowCase(workflowProcess, ut, caseWorker, dueDate, caseName, description,
                null);
    }

    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, String caseId)
            throws WorkflowException {
        // The find, update, delete and status calls pass a null requester, which
        // SpiCaseDatabaseImpl ignores when finding, updating and deleting, but which its status
        // calls write into their case event, leaving its vc_requester null.
        return spiCaseDatabase.findWorkflowCase(workflowProcess, null, caseId);
    }

    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            String caseId) throws WorkflowException {
        return spiCaseDatabase.findWorkflowCase(workflowProcess, null, ut, caseId);
    }

    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, PrimaryKey key)
            throws WorkflowException {
        // The key form relies on the SPI reading the case id from the key; SpiCaseDatabaseImpl
        // uses key.getUUID(), the same vc_uuid its toCase puts into the key.
        return spiCaseDatabase.findWorkflowCase(workflowProcess, null, key);
    }

    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            PrimaryKey key) throws WorkflowException {
        return spiCaseDatabase.findWorkflowCase(workflowProcess, null, ut, key);
    }

    public List getWorkflowCaseList(String packageId, WorkflowProcess workflowProcess, Participant caseworker)
            throws WorkflowException {
        // The case worker goes in twice, as requester and as performer; with SpiCaseDatabaseImpl
        // that lists only cases whose creator is this case worker, and every case of the process
        // when caseworker is null.
        return spiCaseDatabase.getWorkflowCaseList(workflowProcess, caseworker, caseworker);
    }

    public List getWorkflowCaseList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            Participant caseworker) throws WorkflowException {
        return spiCaseDatabase.getWorkflowCaseList(workflowProcess, caseworker, ut, caseworker);
    }

    public void updateWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase)
            throws WorkflowException {
        spiCaseDatabase.updateWorkflowCase(workflowProcess, null, workflowCase);
    }

    public void updateWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase) throws WorkflowException {
        spiCaseDatabase.updateWorkflowCase(workflowProcess, null, ut, workflowCase);
    }

    public void deleteWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase)
            throws WorkflowException {
        // With SpiCaseDatabaseImpl, deleting removes the case's work events, paths, work items,
        // case events and data fields before the case row.
        spiCaseDatabase.deleteWorkflowCase(workflowProcess, null, workflowCase);
    }

    public void deleteWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase) throws WorkflowException {
        spiCaseDatabase.deleteWorkflowCase(workflowProcess, null, ut, workflowCase);
    }

    public void cancelWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase)
            throws WorkflowException {
        // With SpiCaseDatabaseImpl, cancel, suspend and resume each set the matching case status
        // and record it as a case event; for example suspend then resume leaves the case running
        // with two events.
        spiCaseDatabase.cancelWorkflowCase(workflowProcess, null, workflowCase);
    }

    public void cancelWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase) throws WorkflowException {
        spiCaseDatabase.cancelWorkflowCase(workflowProcess, null, ut, workflowCase);
    }

    public void suspendWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase)
            throws WorkflowException {
        spiCaseDatabase.suspendWorkflowCase(workflowProcess, null, workflowCase);
    }

    public void suspendWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase) throws WorkflowException {
        spiCaseDatabase.suspendWorkflowCase(workflowProcess, null, ut, workflowCase);
    }

    public void resumeWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase)
            throws WorkflowException {
        spiCaseDatabase.resumeWorkflowCase(workflowProcess, null, workflowCase);
    }

    public void resumeWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase) throws WorkflowException {
        spiCaseDatabase.resumeWorkflowCase(workflowProcess, null, ut, workflowCase);
    }

    public WorkflowWork findWorkflowWork(String packageId, WorkflowProcess workflowProcess,
            WorkflowCase workflowCase, String workId) throws WorkflowException {
        // SpiCaseDatabaseImpl finds the work item by its own id alone and attaches it to the
        // workflowCase passed in.
        return spiCaseDatabase.findWorkflowWork(workflowProcess, null, workflowCase, workId);
    }

    public WorkflowWork findWorkflowWork(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase, String workId) throws WorkflowException {
        return spiCaseDatabase.findWorkflowWork(workflowProcess, null, ut, workflowCase, workId);
    }

    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase,
            Participant performer, int criteria) throws WorkflowException {
        // The performer is again both requester and performer; criteria is the SPI's status mask,
        // where SpiCaseDatabaseImpl keeps items whose derived status equals it, or all items when
        // it is 0, so WORK_STATUS_ACCEPTED lists accepted but undispatched items.
        return spiCaseDatabase.getWorkflowWorkList(workflowProcess, performer, workflowCase, performer, criteria);
    }

    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            WorkflowCase workflowCase, Participant performer, int criteria) throws WorkflowException {
        return spiCaseDatabase.getWorkflowWorkList(workflowProcess, performer, ut, workflowCase, performer, criteria);
    }

    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, Participant performer,
            int criteria) throws WorkflowException {
        // Without a case the list spans every case of the process, each item carrying its own case
        // as looked up per row.
        return spiCaseDatabase.getWorkflowWorkList(workflowProcess, performer, performer, criteria);
    }

    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut,
            Participant performer, int criteria) throws WorkflowException {
        return spiCaseDatabase.getWorkflowWorkList(workflowProcess, performer, ut, performer, criteria);
    }
}
