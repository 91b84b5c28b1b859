/*
 * Declares the case store: cases, their works and sub-works, paths between works, case and work
 * events, and case parameters. Nearly every operation comes twice, once without and once with a
 * UserTransaction obtained from getUserTransaction, so several calls can run under one
 * transaction. Each call also names the process and the requesting participant. Creating a case,
 * work, sub-work or path returns a String id, and a SpiCaseIdGenerator for case, work and path ids
 * is held through its getter and setter.
 */
package workflow.store.spi;

import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.store.persistence.PrimaryKey;
import workflow.store.persistence.UserTransaction;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowPath;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;

/**
 * Extends SpiDatabase, so the same configuration setters and start and stop lifecycle apply to a
 * case database.
 */
public interface SpiCaseDatabase extends SpiDatabase {
	
	/**
	 * Get a case id generator.
	 *
	 * @return a SpiCaseIdGenerator instance
	 */
	public SpiCaseIdGenerator getCaseIdGenerator();
	
	/**
	 * Set case id generator.
	 *
	 */
	public void setCaseIdGenerator(SpiCaseIdGenerator caseIDGenerator);
	
	/**
	 * Get a new user transaction.
	 *
	 * @return a new UserTransaction instance
	 */	
	public UserTransaction getUserTransaction() throws WorkflowException;

	/* WorkflowCase railout api's */
	public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline,
        String name) throws WorkflowException;

	/**
	 * Transactional form of the call above; unlike most other pairs, tx comes right after process
	 * here rather than after requester.
	 */
	public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
		String name) throws WorkflowException;
	
	/**
	 * Same as the first pair, with an added description.
	 */
	public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline,
		String name, String description) throws WorkflowException;

	public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
		String name, String description) throws WorkflowException;

	/**
	 * Priority is passed here as a String, whereas createWorkflowPath takes an int priority.
	 */
	public String createWorkflowCase(WorkflowProcess process, Participant requester, Date deadline,
        String name, String description, String priority) throws WorkflowException;

    public String createWorkflowCase(WorkflowProcess process, UserTransaction tx, Participant requester, Date deadline,
		String name, String description, String priority) throws WorkflowException;

	/**
	 * A case is found either by its String id or by a PrimaryKey; in the transactional finders tx
	 * comes after requester.
	 */
	public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, String caseId)
		throws WorkflowException;
		
	public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    String caseId) throws WorkflowException;

    /**
     * PrimaryKey variant of the lookup; PrimaryKey.getUUID gives that key as a string.
     */
    public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, PrimaryKey primaryKey)
		throws WorkflowException;

	public WorkflowCase findWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    PrimaryKey primaryKey) throws WorkflowException;

	/**
	 * Returns a raw List for the given performer, so the element type is not fixed by the
	 * signature.
	 */
	public List getWorkflowCaseList(WorkflowProcess process, Participant requester, Participant performer)
		throws WorkflowException;

	public List getWorkflowCaseList(WorkflowProcess process, Participant requester, UserTransaction tx,
	    Participant performer) throws WorkflowException;
	
	/**
	 * Update, delete, cancel, close, suspend and resume all take the WorkflowCase object itself
	 * rather than an id, with tx placed after requester.
	 */
	public void updateWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase) 
			throws WorkflowException;
	
	public void updateWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase) throws WorkflowException;

    public void deleteWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
		throws WorkflowException;

	public void deleteWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase) throws WorkflowException;

    /**
     * Cancel, close, suspend and resume share one parameter shape, so only the method name selects
     * the state change.
     */
    public void cancelWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
		throws WorkflowException;

    public void cancelWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase) throws WorkflowException;

    public void closeWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
		throws WorkflowException;

    public void closeWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
        WorkflowCase workflowCase) throws WorkflowException;

	public void suspendWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
		throws WorkflowException;

	public void suspendWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase) throws WorkflowException;
	
	public void resumeWorkflowCase(WorkflowProcess process, Participant requester, WorkflowCase workflowCase)
		throws WorkflowException;

	public void resumeWorkflowCase(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase) throws WorkflowException;
		
	/* WorkflowWork railout api's */
	public String createWorkflowWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		WorkflowActivity activity, Participant performer, Date dueDate) throws WorkflowException;

	/**
	 * Transactional form of work creation, with tx after requester. The activity and performer
	 * describe the new work, and dueDate is passed alongside them.
	 */
	public String createWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, WorkflowActivity activity, Participant performer, Date dueDate)
		throws WorkflowException;
		
	/**
	 * Work updates and deletes take the WorkflowWork itself, and no case argument is passed,
	 * unlike creation and lookup.
	 */
	public void updateWorkflowWork(WorkflowProcess process, Participant requester, WorkflowWork workflowWork) 
			throws WorkflowException;
	
	public void updateWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowWork workflowWork) throws WorkflowException;

    public void deleteWorkflowWork(WorkflowProcess process, Participant requester, WorkflowWork workflowWork)
		throws WorkflowException;

	public void deleteWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowWork workflowWork) throws WorkflowException;
	
	/**
	 * Work lookup needs the owning case as well as workItemId.
	 */
	public WorkflowWork findWorkflowWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		String workItemId) throws WorkflowException;
		
	public WorkflowWork findWorkflowWork(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, String workItemId) throws WorkflowException;

	/**
	 * statusMask is an int filter applied together with the performer; the overloads that also
	 * take a WorkflowCase narrow the list to that case.
	 */
	public List getWorkflowWorkList(WorkflowProcess process, Participant requester, Participant performer,
	    int statusMask) throws WorkflowException;
	
	public List getWorkflowWorkList(WorkflowProcess process, Participant requester, UserTransaction tx,
	    Participant performer, int statusMask) throws WorkflowException;

	public List getWorkflowWorkList(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
	    Participant performer, int statusMask) throws WorkflowException;
	
	public List getWorkflowWorkList(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, Participant performer, int statusMask) throws WorkflowException;

	/**
	 * A sub-work names its parent through supWorkItem and otherwise takes the same arguments as
	 * createWorkflowWork; it also returns the new id as a String.
	 */
	public String createWorkflowSubWork(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		WorkflowActivity activity, WorkflowWork supWorkItem, Participant performer, Date dueDate)
		throws WorkflowException;

	public String createWorkflowSubWork(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, WorkflowActivity activity, WorkflowWork supWorkItem,
	    Participant performer, Date dueDate) throws WorkflowException;
	
	/* WorkflowPath railout api's */
	public String createWorkflowPath(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
	    WorkflowWork fromWorkItem, WorkflowWork toWorkItem, String status, int priority) throws WorkflowException;

	/**
	 * Paths join fromWorkItem to toWorkItem within one case; status is a String while priority is
	 * an int.
	 */
	public String createWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, WorkflowWork fromWorkItem, WorkflowWork toWorkItem, String status, int priority)
		throws WorkflowException;
	
	/**
	 * Path lookup, like work lookup, needs the owning case as well as pathId.
	 */
	public WorkflowPath findWorkflowPath(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		String pathId) throws WorkflowException;

	public WorkflowPath findWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, String pathId) throws WorkflowException;

	/**
	 * isFrom selects which end of the listed paths the given work must be on; no case argument is
	 * taken here.
	 */
	public List getWorkflowPathList(WorkflowProcess process, Participant requester, WorkflowWork workflowWork,
	    boolean isFrom) throws WorkflowException;

	public List getWorkflowPathList(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowWork workflowWork, boolean isFrom) throws WorkflowException;
	
	public void deleteWorkflowPath(WorkflowProcess process, Participant requester, WorkflowPath workflowPath)
		throws WorkflowException;

	public void deleteWorkflowPath(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowPath workflowPath) throws WorkflowException;

	/* WorkflowEvent railout api's */
	public void createWorkflowCaseEvent(WorkflowProcess process, WorkflowCase workflowCase, Participant requester,
	    Date occurred, int eventType) throws WorkflowException;

	/**
	 * Event calls return nothing and put tx right after process, with the case or work before
	 * requester; eventType is an int.
	 */
	public void createWorkflowCaseEvent(WorkflowProcess process, UserTransaction tx, WorkflowCase workflowCase,
	    Participant requester, Date occurred, int eventType) throws WorkflowException;

	/**
	 * The message variants attach a free-text String to the event.
	 */
	public void createWorkflowCaseEvent(WorkflowProcess process, WorkflowCase workflowCase, Participant requester,
	    Date occurred, int eventType, String message) throws WorkflowException;
	
	public void createWorkflowCaseEvent(WorkflowProcess process, UserTransaction tx, WorkflowCase workflowCase,
	    Participant requester, Date occurred, int eventType, String message) throws WorkflowException;

	/**
	 * Work events mirror the case events, taking a WorkflowWork in place of the case.
	 */
	public void createWorkflowWorkEvent(WorkflowProcess process, WorkflowWork workflowWork, Participant requester,
	    Date occurred, int eventType) throws WorkflowException;

	public void createWorkflowWorkEvent(WorkflowProcess process, UserTransaction tx, WorkflowWork workflowWork,
	    Participant requester, Date occurred, int eventType) throws WorkflowException;

	public void createWorkflowWorkEvent(WorkflowProcess process, WorkflowWork workflowWork, Participant requester,
	    Date occurred, int eventType, String message) throws WorkflowException;
	
	public void createWorkflowWorkEvent(WorkflowProcess process, UserTransaction tx, WorkflowWork workflowWork,
	    Participant requester, Date occurred, int eventType, String message) throws WorkflowException;

	/* WorkflowParameter railout api's */
	public void createWorkflowParameter(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		WorkflowParameter workflowVar) throws WorkflowException;
	
	/**
	 * Parameters belong to a case and are passed as WorkflowParameter objects; create and update
	 * return nothing, so no id comes back.
	 */
	public void createWorkflowParameter(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, WorkflowParameter workflowVar) throws WorkflowException;
	
	public void updateWorkflowParameter(WorkflowProcess process, Participant requester, WorkflowCase workflowCase,
		WorkflowParameter workflowVar) throws WorkflowException;
	
	public void updateWorkflowParameter(WorkflowProcess process, Participant requester, UserTransaction tx,
	    WorkflowCase workflowCase, WorkflowParameter workflowVar) throws WorkflowException;
}
