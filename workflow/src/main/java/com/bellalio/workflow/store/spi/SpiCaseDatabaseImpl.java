/*
 * The case database over JDBC: cases, work items, paths, events and case data fields in the
 * tables that SchemaContext names. Each call without a UserTransaction runs on a connection of its
 * own; with one, on the transaction's connection, which the caller commits.
 */
package com.bellalio.workflow.store.spi;

import com.bellalio.commons.store.ConnUtils;
import com.bellalio.workflow.store.controller.ContexManager;
import com.bellalio.workflow.wfmc.rtm.CaseImpl;
import com.bellalio.workflow.wfmc.rtm.PathImpl;
import com.bellalio.workflow.wfmc.rtm.PrimaryKeyImpl;
import com.bellalio.workflow.wfmc.rtm.SubWorkImpl;
import com.bellalio.workflow.wfmc.rtm.WorkImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import workflow.WorkflowException;
import workflow.store.SchemaContext;
import workflow.store.persistence.PrimaryKey;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.AbstractDatabase;
import workflow.store.spi.SpiCaseDatabase;
import workflow.store.spi.SpiCaseIdGenerator;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.Constants;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowPath;
import workflow.wfmc.rtm.WorkflowSubWork;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * All SQL goes through the private query and update helpers, which bind values with prepare; query
 * returns each row as an Object[] in SELECT order, and toCase, toWork and paths turn those arrays
 * into runtime objects. The inherited storeConfig and schemaContext are read on every call, so
 * they must be set before any use.
 */
public class SpiCaseDatabaseImpl extends AbstractDatabase implements SpiCaseDatabase {

    /**
     * toCase reads these by position: 0 id, 1 name, 2 description, 3 status, 4 creator, 5 created,
     * so reordering the list breaks it.
     */
    private static final String CASE_COLUMNS = "vc_uuid,vc_name,vc_description,n_status,vc_creator,d_created";
    /**
     * Positions 0 to 7 are fixed for toWork and for the status derived from 6 (accept) and 7
     * (dispatch); the work SELECTs add vc_caseid as 8 and vc_processid as 9.
     */
    private static final String WORK_COLUMNS = "vc_uuid,vc_activityid,vc_performer,vc_parentid,vc_entityid,d_arrive,d_accept,d_dispatch";

    /**
     * While null, every case, work item and path gets a random UUID as its id.
     */
    private SpiCaseIdGenerator caseIdGenerator = null;

    public SpiCaseIdGenerator getCaseIdGenerator() {
        return caseIdGenerator;
    }

    public void setCaseIdGenerator(SpiCaseIdGenerator caseIdGenerator) {
        this.caseIdGenerator = caseIdGenerator;
    }

    /**
     * Each transaction opens its own connection to the store; a driver error is rethrown as
     * WorkflowException with the same message.
     */
    public UserTransaction getUserTransaction() throws WorkflowException {
        try {
            return new JdbcUserTransaction(this);
        } catch (SQLException e) {
            throw new WorkflowException(e.getMessage(), e);
        }
    }

    /* cases */

    public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline, String name)
            throws WorkflowException {
        // The shorter overloads fill null for whichever of transaction, description and priority
        // they lack.
        return createWorkflowCase(process, null, requester, deadline, name, null, null);
    }

    public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
            String name) throws WorkflowException {
        return createWorkflowCase(process, tx, requester, deadline, name, null, null);
    }

    public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline, String name,
            String description) throws WorkflowException {
        return createWorkflowCase(process, null, requester, deadline, name, description, null);
    }

    public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
            String name, String description) throws WorkflowException {
        return createWorkflowCase(process, tx, requester, deadline, name, description, null);
    }

    public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline, String name,
            String description, String priority) throws WorkflowException {
        return createWorkflowCase(process, null, requester, deadline, name, description, priority);
    }

    /**
     * The case starts running with a first work item on the process's begin activity, performed
     * by the requester, and the package's parameters as its data fields.
     */
    public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
            String name, String description, String priority) throws WorkflowException {
        // The package id feeds the id generator and is stored with the case and with each data
        // field.
        String packageId = process.getWorkflowPackage().getUUID();
        String caseId = caseIdGenerator == null ? newId() : caseIdGenerator.genWorkflowCaseID(packageId, process.getUUID());
        Date now = new Date();
        // Ten placeholders: the six CASE_COLUMNS, then package, process, priority and deadline.
        // The status starts as CASE_STATUS_RUNNING, the creator is the requester's UUID, and a
        // null deadline or priority is stored as NULL.
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_CASE) + " (" + CASE_COLUMNS
                + ",vc_packageid,vc_processid,vc_priority,d_deadline) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[] {caseId, name, description, Integer.valueOf(Constants.CASE_STATUS_RUNNING), id(requester),
                        stamp(now), packageId, process.getUUID(), priority, stamp(deadline)});
        // Data fields come from the package's parameters, not the process's; a null list adds
        // none, and each value is stored as its toString text with the type's name.
        List parameters = process.getWorkflowPackage().getWorkflowParameters();
        for (int i = 0; parameters != null && i < parameters.size(); i++) {
            WorkflowParameter parameter = (WorkflowParameter) parameters.get(i);
            update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_CASE_DATAFIELD)
                    + " (vc_uuid,vc_type,vc_value,vc_packageid,vc_processid,vc_caseid) VALUES (?,?,?,?,?,?)",
                    new Object[] {parameter.getUUID(), parameter.getType().getName(), text(parameter.getValue()),
                            packageId, process.getUUID(), caseId});
        }
        // The case is read back through the same transaction, because with one the inserted row is
        // not committed yet and another connection may not see it; the read also gives the case
        // its context from ContexManager.
        WorkflowCase workflowCase = findWorkflowCase(process, requester, tx, caseId);
        // The first work item sits on the process's begin activity with the requester as performer
        // and the deadline as due date; having no parent, it is stored with vc_parentid NULL and
        // arrives now.
        createWorkflowWork(process, requester, tx, workflowCase, process.getBeginActivity(), requester, deadline);
        return caseId;
    }

    public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, String caseId)
            throws WorkflowException {
        return findWorkflowCase(process, requester, (UserTransaction) null, caseId);
    }

    public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            String caseId) throws WorkflowException {
        List rows = query(tx, "SELECT " + CASE_COLUMNS + " FROM " + table(SchemaContext.SCHEMA_CASE)
                + " WHERE vc_uuid=?", new Object[] {caseId});
        // Only the first row is used; no row gives null.
        return rows.isEmpty() ? null : toCase(process, (Object[]) rows.get(0));
    }

    public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, PrimaryKey primaryKey)
            throws WorkflowException {
        // The key's UUID is the case id, the same vc_uuid toCase wraps in a PrimaryKeyImpl.
        return findWorkflowCase(process, requester, (UserTransaction) null, primaryKey.getUUID());
    }

    public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            PrimaryKey primaryKey) throws WorkflowException {
        return findWorkflowCase(process, requester, tx, primaryKey.getUUID());
    }

    public List getWorkflowCaseList(WorkflowProcess process, Participant requester, Participant performer)
            throws WorkflowException {
        return getWorkflowCaseList(process, requester, null, performer);
    }

    /**
     * The cases of the process that the performer created; all of them when performer is null.
     */
    public List getWorkflowCaseList(WorkflowProcess process, Participant requester, UserTransaction tx,
            Participant performer) throws WorkflowException {
        // id(performer) is bound twice: with a null performer the IS NULL test passes for every
        // row, otherwise only rows created by that participant match. Rows come oldest first by
        // d_created.
        List rows = query(tx, "SELECT " + CASE_COLUMNS + " FROM " + table(SchemaContext.SCHEMA_CASE)
                + " WHERE vc_processid=? AND (? IS NULL OR vc_creator=?) ORDER BY d_created",
                new Object[] {process.getUUID(), id(performer), id(performer)});
        List cases = new ArrayList();
        for (int i = 0; i < rows.size(); i++)
            cases.add(toCase(process, (Object[]) rows.get(i)));
        return cases;
    }

    public void updateWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        updateWorkflowCase(process, requester, null, workflowCase);
    }

    public void updateWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        // Only name, description and status are written; creator, creation time, package, process,
        // priority and deadline stay as inserted. Zero matching rows is not an error.
        update(tx, "UPDATE " + table(SchemaContext.SCHEMA_CASE) + " SET vc_name=?,vc_description=?,n_status=? WHERE vc_uuid=?",
                new Object[] {workflowCase.getName(), workflowCase.getDescription(),
                        Integer.valueOf(workflowCase.getStatus()), workflowCase.getUUID()});
    }

    public void deleteWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        deleteWorkflowCase(process, requester, null, workflowCase);
    }

    public void deleteWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        Object[] key = new Object[] {workflowCase.getUUID()};
        // Work events are deleted first because they are found through the work rows that a later
        // statement removes; the case row goes last. Without a transaction each DELETE commits on
        // its own, so a failure midway leaves the earlier deletions done.
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_WORK_EVENT) + " WHERE vc_workid IN (SELECT vc_uuid FROM "
                + table(SchemaContext.SCHEMA_WORK) + " WHERE vc_caseid=?)", key);
        String[] tables = {SchemaContext.SCHEMA_PATH, SchemaContext.SCHEMA_WORK, SchemaContext.SCHEMA_CASE_EVENT,
                SchemaContext.SCHEMA_CASE_DATAFIELD};
        for (int i = 0; i < tables.length; i++)
            update(tx, "DELETE FROM " + table(tables[i]) + " WHERE vc_caseid=?", key);
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_CASE) + " WHERE vc_uuid=?", key);
    }

    public void cancelWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        cancelWorkflowCase(process, requester, null, workflowCase);
    }

    public void cancelWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        // Cancel, close, suspend and resume differ only in the status code that setStatus writes
        // and logs; resume sets CASE_STATUS_RUNNING, the status a new case starts with.
        setStatus(process, requester, tx, workflowCase, Constants.CASE_STATUS_CANCELED);
    }

    public void closeWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        closeWorkflowCase(process, requester, null, workflowCase);
    }

    public void closeWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        setStatus(process, requester, tx, workflowCase, Constants.CASE_STATUS_CLOSED);
    }

    public void suspendWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        suspendWorkflowCase(process, requester, null, workflowCase);
    }

    public void suspendWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        setStatus(process, requester, tx, workflowCase, Constants.CASE_STATUS_SUSPENDED);
    }

    public void resumeWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
            throws WorkflowException {
        resumeWorkflowCase(process, requester, null, workflowCase);
    }

    public void resumeWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase) throws WorkflowException {
        setStatus(process, requester, tx, workflowCase, Constants.CASE_STATUS_RUNNING);
    }

    /* work items */

    public String createWorkflowWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            WorkflowActivity activity, Participant performer, Date dueDate) throws WorkflowException {
        // A plain work item is a sub-work item with no parent, so its row has vc_parentid NULL and
        // toWork reads it back as a WorkImpl.
        return createWorkflowSubWork(process, requester, null, workflowCase, activity, null, performer, dueDate);
    }

    public String createWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, WorkflowActivity activity, Participant performer, Date dueDate)
            throws WorkflowException {
        return createWorkflowSubWork(process, requester, tx, workflowCase, activity, null, performer, dueDate);
    }

    public void updateWorkflowWork(WorkflowProcess process, Participant requester, WorkflowWork workflowWork)
            throws WorkflowException {
        updateWorkflowWork(process, requester, null, workflowWork);
    }

    public void updateWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowWork workflowWork) throws WorkflowException {
        // Performer, entity id and the accept and dispatch times are written; activity, arrival
        // and due date stay. A null time clears its column, which changes the derived status: a
        // null dispatch time with an accept time set reads back as ACCEPTED.
        update(tx, "UPDATE " + table(SchemaContext.SCHEMA_WORK)
                + " SET vc_performer=?,vc_entityid=?,d_accept=?,d_dispatch=? WHERE vc_uuid=?",
                new Object[] {id(workflowWork.getPerformer()), workflowWork.getEntityID(),
                        stamp(workflowWork.getAcceptTime()), stamp(workflowWork.getDispatchTime()), workflowWork.getUUID()});
    }

    public void deleteWorkflowWork(WorkflowProcess process, Participant requester, WorkflowWork workflowWork)
            throws WorkflowException {
        deleteWorkflowWork(process, requester, null, workflowWork);
    }

    public void deleteWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowWork workflowWork) throws WorkflowException {
        Object[] key = new Object[] {workflowWork.getUUID()};
        // The item's events and every path that starts or ends at it are removed before the work
        // row itself.
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_WORK_EVENT) + " WHERE vc_workid=?", key);
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_PATH) + " WHERE vc_fromid=? OR vc_toid=?",
                new Object[] {workflowWork.getUUID(), workflowWork.getUUID()});
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_WORK) + " WHERE vc_uuid=?", key);
    }

    public WorkflowWork findWorkflowWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            String workItemId) throws WorkflowException {
        return findWorkflowWork(process, requester, null, workflowCase, workItemId);
    }

    public WorkflowWork findWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, String workItemId) throws WorkflowException {
        // vc_processid comes back as row[9], which toWork uses to find the activity in the right
        // process of the package.
        List rows = query(tx, "SELECT " + WORK_COLUMNS + ",vc_caseid,vc_processid FROM " + table(SchemaContext.SCHEMA_WORK)
                + " WHERE vc_uuid=?", new Object[] {workItemId});
        // The item is attached to the given workflowCase whatever its vc_caseid; no row gives
        // null.
        return rows.isEmpty() ? null : toWork(process, tx, workflowCase, (Object[]) rows.get(0));
    }

    public List getWorkflowWorkList(WorkflowProcess process, Participant requester, Participant performer,
            int statusMask) throws WorkflowException {
        return getWorkflowWorkList(process, requester, null, null, performer, statusMask);
    }

    public List getWorkflowWorkList(WorkflowProcess process, Participant requester, UserTransaction tx,
            Participant performer, int statusMask) throws WorkflowException {
        return getWorkflowWorkList(process, requester, tx, null, performer, statusMask);
    }

    public List getWorkflowWorkList(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            Participant performer, int statusMask) throws WorkflowException {
        return getWorkflowWorkList(process, requester, null, workflowCase, performer, statusMask);
    }

    /**
     * The work items of the process's cases, those of its subprocesses included (of one case when workflowCase is given, of one performer when
     * performer is given) whose status (WORK_STATUS_*) equals statusMask; any status when
     * statusMask is 0.
     */
    public List getWorkflowWorkList(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, Participant performer, int statusMask) throws WorkflowException {
        // A null case leaves caseId null, so the case test passes for every row; the performer
        // test works the same way.
        String caseId = workflowCase == null ? null : workflowCase.getUUID();
        // The subquery keeps items of cases started on this process, so items of those cases
        // stored under another vc_processid are included too; rows come in arrival order.
        List rows = query(tx, "SELECT " + WORK_COLUMNS + ",vc_caseid,vc_processid FROM " + table(SchemaContext.SCHEMA_WORK)
                + " WHERE vc_caseid IN (SELECT vc_uuid FROM " + table(SchemaContext.SCHEMA_CASE) + " WHERE vc_processid=?)"
                + " AND (? IS NULL OR vc_caseid=?) AND (? IS NULL OR vc_performer=?) ORDER BY d_arrive",
                new Object[] {process.getUUID(), caseId, caseId, id(performer), id(performer)});
        List works = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            // The status is derived from the times, dispatch first: a dispatch time gives
            // DISPATCHED even with an accept time, an accept time alone gives ACCEPTED, neither
            // gives ARRIVED.
            int status = row[7] != null ? Constants.WORK_STATUS_DISPATCHED
                    : row[6] != null ? Constants.WORK_STATUS_ACCEPTED : Constants.WORK_STATUS_ARRIVED;
            // statusMask is compared for equality, not as bits: with WORK_STATUS_ACCEPTED only
            // accepted, undispatched items stay; with 0 every item stays.
            if (statusMask != 0 && status != statusMask)
                continue;
            // Without a given case, each row's own case is looked up by row[8], one query per row.
            WorkflowCase owner = workflowCase != null ? workflowCase : findWorkflowCase(process, requester, tx, (String) row[8]);
            works.add(toWork(process, tx, owner, row));
        }
        return works;
    }

    public String createWorkflowSubWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            WorkflowActivity activity, WorkflowWork supWorkItem, Participant performer, Date dueDate)
            throws WorkflowException {
        return createWorkflowSubWork(process, requester, null, workflowCase, activity, supWorkItem, performer, dueDate);
    }

    public String createWorkflowSubWork(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, WorkflowActivity activity, WorkflowWork supWorkItem, Participant performer,
            Date dueDate) throws WorkflowException {
        String packageId = process.getWorkflowPackage().getUUID();
        // With a generator the work id is derived from package, process and case ids; workflowCase
        // must be non-null either way, since its id is also stored.
        String workId = caseIdGenerator == null ? newId()
                : caseIdGenerator.genWorkflowWorkID(packageId, process.getUUID(), workflowCase.getUUID());
        // Twelve placeholders: the eight WORK_COLUMNS, then case, package, process and due date.
        // The entity id starts null, arrival is now and accept and dispatch are null, so the item
        // reads back as ARRIVED; vc_processid is the activity's own process, which toWork later
        // uses to find the activity again.
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_WORK) + " (" + WORK_COLUMNS
                + ",vc_caseid,vc_packageid,vc_processid,d_due) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[] {workId, activity.getUUID(), id(performer), supWorkItem == null ? null : supWorkItem.getUUID(),
                        null, stamp(new Date()), null, null, workflowCase.getUUID(), packageId,
                        activity.getWorkflowProcess().getUUID(), stamp(dueDate)});
        return workId;
    }

    /* paths */

    public String createWorkflowPath(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            WorkflowWork fromWorkItem, WorkflowWork toWorkItem, String status, int priority) throws WorkflowException {
        return createWorkflowPath(process, requester, null, workflowCase, fromWorkItem, toWorkItem, status, priority);
    }

    /**
     * status is stored as the path's batch number and priority as its event type.
     */
    public String createWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, WorkflowWork fromWorkItem, WorkflowWork toWorkItem, String status, int priority)
            throws WorkflowException {
        String pathId = caseIdGenerator == null ? newId()
                : caseIdGenerator.genWorkflowPathID(process.getWorkflowPackage().getUUID(), process.getUUID(), workflowCase.getUUID());
        // The path row holds only ids plus these two values; paths() reads them back into the
        // path's batch number and event type.
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_PATH)
                + " (vc_uuid,vc_caseid,vc_fromid,vc_toid,vc_batch,n_type) VALUES (?,?,?,?,?,?)",
                new Object[] {pathId, workflowCase.getUUID(), fromWorkItem.getUUID(), toWorkItem.getUUID(), status,
                        Integer.valueOf(priority)});
        return pathId;
    }

    public WorkflowPath findWorkflowPath(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            String pathId) throws WorkflowException {
        return findWorkflowPath(process, requester, null, workflowCase, pathId);
    }

    public WorkflowPath findWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, String pathId) throws WorkflowException {
        // First matching path, or null.
        List paths = paths(process, requester, tx, workflowCase, "vc_uuid", pathId);
        return paths.isEmpty() ? null : (WorkflowPath) paths.get(0);
    }

    public List getWorkflowPathList(WorkflowProcess process, Participant requester, WorkflowWork workflowWork,
            boolean isFrom) throws WorkflowException {
        return getWorkflowPathList(process, requester, null, workflowWork, isFrom);
    }

    public List getWorkflowPathList(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowWork workflowWork, boolean isFrom) throws WorkflowException {
        // isFrom true lists paths leaving the work item, false those arriving at it; the case
        // passed on is the item's own.
        return paths(process, requester, tx, workflowWork.getWorkflowCase(), isFrom ? "vc_fromid" : "vc_toid",
                workflowWork.getUUID());
    }

    public void deleteWorkflowPath(WorkflowProcess process, Participant requester, WorkflowPath workflowPath)
            throws WorkflowException {
        deleteWorkflowPath(process, requester, null, workflowPath);
    }

    public void deleteWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowPath workflowPath) throws WorkflowException {
        update(tx, "DELETE FROM " + table(SchemaContext.SCHEMA_PATH) + " WHERE vc_uuid=?",
                new Object[] {workflowPath.getUUID()});
    }

    /* events */

    public void createWorkflowCaseEvent(WorkflowProcess process, WorkflowCase workflowCase, Participant requester,
            Date occurred, int eventType) throws WorkflowException {
        // The shorter event overloads fill null for the transaction and the message.
        createWorkflowCaseEvent(process, null, workflowCase, requester, occurred, eventType, null);
    }

    public void createWorkflowCaseEvent(WorkflowProcess process, UserTransaction tx, WorkflowCase workflowCase,
            Participant requester, Date occurred, int eventType) throws WorkflowException {
        createWorkflowCaseEvent(process, tx, workflowCase, requester, occurred, eventType, null);
    }

    public void createWorkflowCaseEvent(WorkflowProcess process, WorkflowCase workflowCase, Participant requester,
            Date occurred, int eventType, String message) throws WorkflowException {
        createWorkflowCaseEvent(process, null, workflowCase, requester, occurred, eventType, message);
    }

    public void createWorkflowCaseEvent(WorkflowProcess process, UserTransaction tx, WorkflowCase workflowCase,
            Participant requester, Date occurred, int eventType, String message) throws WorkflowException {
        // Event rows get no id of their own; they are found and deleted by vc_caseid, or by
        // vc_workid for work events.
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_CASE_EVENT)
                + " (vc_caseid,vc_requester,d_occurred,n_type,vc_message) VALUES (?,?,?,?,?)",
                new Object[] {workflowCase.getUUID(), id(requester), stamp(occurred), Integer.valueOf(eventType), message});
    }

    public void createWorkflowWorkEvent(WorkflowProcess process, WorkflowWork workflowWork, Participant requester,
            Date occurred, int eventType) throws WorkflowException {
        createWorkflowWorkEvent(process, null, workflowWork, requester, occurred, eventType, null);
    }

    public void createWorkflowWorkEvent(WorkflowProcess process, UserTransaction tx, WorkflowWork workflowWork,
            Participant requester, Date occurred, int eventType) throws WorkflowException {
        createWorkflowWorkEvent(process, tx, workflowWork, requester, occurred, eventType, null);
    }

    public void createWorkflowWorkEvent(WorkflowProcess process, WorkflowWork workflowWork, Participant requester,
            Date occurred, int eventType, String message) throws WorkflowException {
        createWorkflowWorkEvent(process, null, workflowWork, requester, occurred, eventType, message);
    }

    public void createWorkflowWorkEvent(WorkflowProcess process, UserTransaction tx, WorkflowWork workflowWork,
            Participant requester, Date occurred, int eventType, String message) throws WorkflowException {
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_WORK_EVENT)
                + " (vc_workid,vc_requester,d_occurred,n_type,vc_message) VALUES (?,?,?,?,?)",
                new Object[] {workflowWork.getUUID(), id(requester), stamp(occurred), Integer.valueOf(eventType), message});
    }

    /* case data fields */

    public void createWorkflowParameter(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            WorkflowParameter workflowVar) throws WorkflowException {
        createWorkflowParameter(process, requester, null, workflowCase, workflowVar);
    }

    public void createWorkflowParameter(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, WorkflowParameter workflowVar) throws WorkflowException {
        // The same insert createWorkflowCase runs for each package parameter, here for one
        // parameter added later.
        update(tx, "INSERT INTO " + table(SchemaContext.SCHEMA_CASE_DATAFIELD)
                + " (vc_uuid,vc_type,vc_value,vc_packageid,vc_processid,vc_caseid) VALUES (?,?,?,?,?,?)",
                new Object[] {workflowVar.getUUID(), workflowVar.getType().getName(), text(workflowVar.getValue()),
                        process.getWorkflowPackage().getUUID(), process.getUUID(), workflowCase.getUUID()});
    }

    public void updateWorkflowParameter(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
            WorkflowParameter workflowVar) throws WorkflowException {
        updateWorkflowParameter(process, requester, null, workflowCase, workflowVar);
    }

    public void updateWorkflowParameter(WorkflowProcess process, Participant requester, UserTransaction tx,
            WorkflowCase workflowCase, WorkflowParameter workflowVar) throws WorkflowException {
        // Only the value is rewritten, matched by parameter id and case; a parameter with no row
        // for that case updates nothing and raises no error.
        update(tx, "UPDATE " + table(SchemaContext.SCHEMA_CASE_DATAFIELD)
                + " SET vc_value=? WHERE vc_uuid=? AND vc_caseid=?",
                new Object[] {text(workflowVar.getValue()), workflowVar.getUUID(), workflowCase.getUUID()});
    }

    /* helpers */

    private void setStatus(WorkflowProcess process, Participant requester, UserTransaction tx, WorkflowCase workflowCase,
            int status) throws WorkflowException {
        // The status is set on the object before the write, so updateWorkflowCase stores it; the
        // same code becomes the event type, so suspending writes CASE_STATUS_SUSPENDED to both the
        // case row and its event.
        workflowCase.setStatus(status);
        updateWorkflowCase(process, requester, tx, workflowCase);
        createWorkflowCaseEvent(process, tx, workflowCase, requester, new Date(), status);
    }

    private WorkflowCase toCase(WorkflowProcess process, Object[] row) throws WorkflowException {
        // The row's id both names the case and becomes its PrimaryKeyImpl; the creator id is
        // resolved through the user database, giving null when that is unavailable.
        CaseImpl workflowCase = new CaseImpl((String) row[0], (String) row[1], (String) row[2], process, null,
                new PrimaryKeyImpl((String) row[0]), (Date) row[5], participant((String) row[4]));
        // Read through Number because drivers may return Integer, Long or BigDecimal for a numeric
        // column.
        workflowCase.setStatus(((Number) row[3]).intValue());
        try {
            // The case context is fetched anew on every conversion, and a SQLException from it is
            // rethrown as WorkflowException.
            workflowCase.setCaseContext(ContexManager.fetchContext(storeConfig, schemaContext, workflowCase));
        } catch (SQLException e) {
            throw new WorkflowException(e.getMessage(), e);
        }
        return workflowCase;
    }

    private WorkflowWork toWork(WorkflowProcess process, UserTransaction tx, WorkflowCase workflowCase, Object[] row)
            throws WorkflowException {
        // The activity is found in the process named by row[9] within the package, so items on
        // another process of the same package still resolve.
        WorkflowActivity activity = activity(process.getWorkflowPackage().findWorkflowProcess((String) row[9]),
                (String) row[1]);
        String name = activity == null ? null : activity.getName();
        // A non-null vc_parentid makes a SubWorkImpl whose parent is loaded by the same find,
        // which recurses up the chain until an item without parent; the parent is attached to the
        // same case.
        WorkImpl work = row[3] == null
                ? new WorkImpl((String) row[0], name, null, workflowCase, activity, participant((String) row[2]))
                : new SubWorkImpl((String) row[0], name, null, workflowCase, activity, participant((String) row[2]),
                        findWorkflowWork(process, null, tx, workflowCase, (String) row[3]));
        // Entity id and the three times are copied as stored, nulls included, so the object
        // matches the status derived from its row.
        work.setEntityID((String) row[4]);
        work.setArriveTime((Date) row[5]);
        work.setAcceptTime((Date) row[6]);
        work.setDispatchTime((Date) row[7]);
        return work;
    }

    /**
     * Linear search by UUID; a null activity list or no match gives null, and toWork then leaves
     * the name null.
     */
    private WorkflowActivity activity(WorkflowProcess process, String activityId) {
        List activities = process.getWorkflowActivities();
        for (int i = 0; activities != null && i < activities.size(); i++) {
            WorkflowActivity activity = (WorkflowActivity) activities.get(i);
            if (activity.getUUID().equals(activityId))
                return activity;
        }
        return null;
    }

    private List paths(WorkflowProcess process, Participant requester, UserTransaction tx, WorkflowCase workflowCase,
            String column, String value) throws WorkflowException {
        // column is concatenated into the SQL, and the callers here pass only the fixed names
        // vc_uuid, vc_fromid and vc_toid; value is bound. Rows are not limited to workflowCase.
        List rows = query(tx, "SELECT vc_uuid,vc_fromid,vc_toid,vc_batch,n_type FROM " + table(SchemaContext.SCHEMA_PATH)
                + " WHERE " + column + "=?", new Object[] {value});
        List paths = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            // Both ends are loaded by id through findWorkflowWork, one query each plus any parent
            // chain; a missing item leaves that end null.
            PathImpl path = new PathImpl((String) row[0], null, null,
                    findWorkflowWork(process, requester, tx, workflowCase, (String) row[1]),
                    findWorkflowWork(process, requester, tx, workflowCase, (String) row[2]));
            path.setBacthNo((String) row[3]);
            path.setEventType(((Number) row[4]).intValue());
            paths.add(path);
        }
        return paths;
    }

    private Participant participant(String participantId) {
        // Null when the id is null or no user database is reachable through the workflow service,
        // so cases and items can still be built without one.
        if (participantId == null || workflowService == null || workflowService.getUserDatabase() == null)
            return null;
        return workflowService.getUserDatabase().findParticipant(participantId);
    }

    /**
     * Logical table names from SchemaContext map to the physical names used in the SQL.
     */
    private String table(String name) {
        return schemaContext.getTableName(name);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Null participants map to NULL columns, and in the list queries to the IS NULL branch that
     * matches everything.
     */
    private static String id(Participant participant) {
        return participant == null ? null : participant.getUUID();
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static Timestamp stamp(Date date) {
        // Keeps the milliseconds of the Date; null stays null so prepare binds SQL NULL.
        return date == null ? null : new Timestamp(date.getTime());
    }

    private List query(UserTransaction tx, String sql, Object[] values) throws WorkflowException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            // Without a transaction a fresh connection is opened and closed in finally; with one,
            // the transaction's connection is used and only the statement is closed, leaving the
            // connection to the transaction.
            con = tx == null ? ConnUtils.getConnection(storeConfig) : tx.getStoreConnection().get();
            ps = prepare(con, sql, values);
            ResultSet rs = ps.executeQuery();
            // The column count comes from the result metadata, so each array is as long as the
            // SELECT list; every row is copied out before the statement closes, which also closes
            // its result set.
            int columns = rs.getMetaData().getColumnCount();
            List rows = new ArrayList();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++)
                    row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new WorkflowException(e.getMessage(), e);
        } finally {
            ConnUtils.cleanupNoThrow(tx == null ? con : null, ps);
        }
    }

    private void update(UserTransaction tx, String sql, Object[] values) throws WorkflowException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            // Connections opened here are in JDBC's default auto-commit mode, so each statement
            // without a transaction commits at once; with one, it waits for the transaction's
            // commit.
            con = tx == null ? ConnUtils.getConnection(storeConfig) : tx.getStoreConnection().get();
            ps = prepare(con, sql, values);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new WorkflowException(e.getMessage(), e);
        } finally {
            ConnUtils.cleanupNoThrow(tx == null ? con : null, ps);
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object[] values) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        // JDBC parameters are 1-based, so values[0] binds the first ?.
        for (int i = 0; i < values.length; i++) {
            // Nulls are bound as VARCHAR in any statement containing IS NULL, giving a type to the
            // bare ? in the '? IS NULL' tests, which the database cannot take from a column;
            // elsewhere Types.NULL is used. The check looks at the whole SQL, so every null in
            // such a statement gets VARCHAR.
            if (values[i] == null)
                ps.setNull(i + 1, sql.indexOf("IS NULL") >= 0 ? java.sql.Types.VARCHAR : java.sql.Types.NULL);
            else
                ps.setObject(i + 1, values[i]);
        }
        return ps;
    }
}
