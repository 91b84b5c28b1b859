package workflow.store;

import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.store.persistence.PrimaryKey;
import workflow.store.persistence.UserTransaction;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * <code>CaseDatabase</code> specifies all operations for manipulating case related database.
 */

public interface CaseDatabase extends Database
{
    /**
     * Get a new <code>UserTransaction</code> instance.
     * 
     * @return <code>UserTransaction</code>.
     * @throws WorkflowException
     */
    public UserTransaction getUserTransaction() throws WorkflowException;

    /**
     * Create a new <code>WorkflowCase</code> with given case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker, Date dueDate, String caseName) throws WorkflowException;
    
    /**
     * Create a new <code>WorkflowCase</code> within the specific user transaction and case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param ut <code>UserTransaction</code>.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, Participant caseWorker, Date dueDate, String caseName) throws WorkflowException;
    
    /**
     * Create a new <code>WorkflowCase</code> with given case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @param caseVersion Version of this case.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker, Date dueDate, String caseName, String caseVersion) throws WorkflowException;
    
    /**
     * Create a new <code>WorkflowCase</code> within the specific user transaction and case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param ut <code>UserTransaction</code>.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @param caseVersion Version of this case.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, Participant caseWorker, Date dueDate, String caseName, String caseVersion) throws WorkflowException;
    
    /**
     * Create a new <code>WorkflowCase</code> with given case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @param caseVersion Version of this case.
     * @param description Description of this case.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, Participant caseWorker, Date dueDate, String caseName, String caseVersion, String description) throws WorkflowException;
    
    /**
     * Create a new <code>WorkflowCase</code> within the specific user transaction and case name.
     * 
     * @param workflowProcess Workflow process related to the new created case.
     * @param ut <code>UserTransaction</code>.
     * @param caseWorker Participant who starts this case.
     * @param dueDate Due date of this case.
     * @param caseName Case name.
     * @param caseVersion Version of this case.
     * @param description Description of this case.
     * @return <code>String</code>.
     * @throws WorkflowException
     */
    public String createWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, Participant caseWorker, Date dueDate, String caseName, String caseVersion, String description) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowCase</code> with the specified identifier.
     * 
     * @param workflowProcess Workflow process related to the returned case.
     * @param caseId Case identifier.
     * @return <code>WorkflowCase</code>.
     * @throws WorkflowException
     */
    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, String caseId) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowCase</code> with the specified identifier within the specific user transaction.
     * 
     * @param workflowProcess Workflow process related to the returned case.
     * @param ut <code>UserTransaction</code>.
     * @param caseId Case identifier.
     * @return <code>WorkflowCase</code>.
     * @throws WorkflowException
     */
    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, String caseId) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowCase</code> with the specified primary key.
     * 
     * @param workflowProcess Workflow process related to the returned case.
     * @param key Primary key of the returned case.
     * @return <code>WorkflowCase</code>.
     * @throws WorkflowException
     */
    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, PrimaryKey key) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowCase</code> with the specified primary key within the specific user transaction.
     * 
     * @param workflowProcess Workflow process related to the returned case.
     * @param ut <code>UserTransaction</code>.
     * @param key Primary key of the returned case.
     * @return <code>WorkflowCase</code>.
     * @throws WorkflowException
     */
    public WorkflowCase findWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, PrimaryKey key) throws WorkflowException;
    
    /**
     * Get the list of <code>WorkflowCase</code> that are related to a workflow process and owned by a participant.
     *  
     * @param workflowProcess Workflow process related to the returned case.
     * @param caseworker Participant who owns the returned case.
     * @return <code>List</code> of <code>WorkflowCase</code>
     * @throws WorkflowException
     */
    public List getWorkflowCaseList(String packageId, WorkflowProcess workflowProcess, Participant caseworker) throws WorkflowException;
    
    /**
     * Get the list of <code>WorkflowCase</code> within the specific user transaction that are related to a workflow process and owned by a participant.
     * 
     * @param workflowProcess Workflow process related to the returned case.
     * @param ut <code>UserTransaction</code>.
     * @param caseworker Participant who owns the returned case.
     * @return <code>List</code> of <code>WorkflowCase</code>
     * @throws WorkflowException
     */
    public List getWorkflowCaseList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, Participant caseworker) throws WorkflowException;
    
    /**
     * Update a workflow case into database.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param workflowCase Workflow case to be updated.
     * @throws WorkflowException
     */
    public void updateWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Update a workflow case within a user transaction into database.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case to be updated.
     * @throws WorkflowException
     */
    public void updateWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Delete a workflow case from database.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param workflowCase Workflow case to be deleted.
     * @throws WorkflowException
     */
    public void deleteWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Delete a workflow case within a user transaction from database.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case to be deleted.
     * @throws WorkflowException
     */
    public void deleteWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Cancel a workflow case.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param workflowCase Workflow case to be cancelled.
     * @throws WorkflowException
     */
    public void cancelWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Cancel a workflow case within a user transaction.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case to be cancelled.
     * @throws WorkflowException
     */
    public void cancelWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Suspend a workflow case.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param workflowCase Workflow case to be suspended.
     * @throws WorkflowException
     */
    public void suspendWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Suspend a workflow case within a user transaction.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case to be suspended.
     * @throws WorkflowException
     */
    public void suspendWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Resume a workflow case.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param workflowCase Workflow case to be resumed.
     * @throws WorkflowException
     */
    public void resumeWorkflowCase(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Resume a workflow case within a user transaction.
     * 
     * @param workflowProcess Workflow process related this case.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case to resumed.
     * @throws WorkflowException
     */
    public void resumeWorkflowCase(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowWork</code> with the specified identifier.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param workflowCase Workflow case related to the returned work.
     * @param workId Work identifier.
     * @return <code>WorkflowWork</code>.
     * @throws WorkflowException
     */
    public WorkflowWork findWorkflowWork(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase, String workId) throws WorkflowException;
    
    /**
     * Find the <code>WorkflowWork</code> with the specified identifier within the specific user transaction.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case related to the returned work.
     * @param workId Work identifier.
     * @return <code>WorkflowWork</code>.
     * @throws WorkflowException
     */
    public WorkflowWork findWorkflowWork(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase, String workId) throws WorkflowException;
    
    /**
     * Get the work list of a participant.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param workflowCase Workflow case related to the returned work.
     * @param performer Participant who owns this work.
     * @param criteria Searching criteria.
     * @return <code>List</code> of <code>WorkflowWork</code>
     * @throws WorkflowException
     */
    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, WorkflowCase workflowCase, Participant performer, int criteria) throws WorkflowException;
    
    /**
     * Get the work list of a participant within a user transaction.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param ut <code>UserTransaction</code>.
     * @param workflowCase Workflow case related to the returned work.
     * @param performer Participant who owns this work.
     * @param criteria Searching criteria.
     * @return <code>List</code> of <code>WorkflowWork</code>
     * @throws WorkflowException 
     */
    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, WorkflowCase workflowCase, Participant performer, int criteria) throws WorkflowException;
    
    /**
     * Get the work list of a participant.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param performer Participant who owns this work.
     * @param criteria Searching criteria.
     * @return <code>List</code> of <code>WorkflowWork</code>
     * @throws WorkflowException
     */
    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, Participant performer, int criteria) throws WorkflowException;
    
    /**
     * Get the work list of a participant within a user transaction.
     * 
     * @param workflowProcess Workflow process related to the returned work.
     * @param ut <code>UserTransaction</code>.
     * @param performer Participant who owns this work.
     * @param criteria Searching criteria.
     * @return <code>List</code> of <code>WorkflowWork</code>
     * @throws WorkflowException
     */
    public List getWorkflowWorkList(String packageId, WorkflowProcess workflowProcess, UserTransaction ut, Participant performer, int criteria) throws WorkflowException;
}
