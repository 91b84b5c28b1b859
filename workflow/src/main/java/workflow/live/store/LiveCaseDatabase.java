package workflow.live.store;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.live.LiveInterface;
import workflow.live.pm.LiveParticipant;
import workflow.live.rtm.LiveCase;
import workflow.live.rtm.LiveWork;
import workflow.live.xpdl.LiveProcess;
import workflow.store.persistence.PrimaryKey;

/**
 * For persistence of LiveCase information. 
 *
 */
public interface LiveCaseDatabase extends LiveInterface {

	/**
	 * Creates a LiveCase.
	 */
	public String createLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveParticipant liveParticipant, Date creationTime, String caseName)
			throws WorkflowException, RemoteException;
	/**
	 * Creates a LiveCase.
	 */
	public String createLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveParticipant liveParticipant, Date creationTime, String caseName, String caseKey)
			throws WorkflowException, RemoteException;
	/**
	 * Creates a LiveCase.
	 */
	public String createLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveParticipant liveParticipant, Date creationTime, String caseName, String caseKey, 
			String parentCaseID) throws WorkflowException, RemoteException;

	/**
	 * Finds a LiveCase.
	 */
	public LiveCase findLiveCase(String sessionCode, LiveProcess liveProcess,
			String id) throws WorkflowException, RemoteException;
	/**
	 * Finds a LiveCase.
	 */
	public LiveCase findLiveCase(String sessionCode, LiveProcess liveProcess,
			PrimaryKey pk) throws WorkflowException, RemoteException;

	/**
	 * Gets a list of all LiveCase objects for this LiveProcess.
	 */
	public List getLiveCaseList(String sessionCode, LiveProcess liveProcess,
			LiveParticipant liveParticipant) throws WorkflowException,
			RemoteException;
	
	/**
	 * Deletes a LiveCase.
	 */
	public void deleteLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase) throws WorkflowException, RemoteException;

	/**
	 * Cancels a LiveCase.
	 */
	public void cancelLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase) throws WorkflowException, RemoteException;

	/**
	 * Suspends a LiveCase.
	 */
	public void suspendLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase) throws WorkflowException, RemoteException;

	/**
	 * Resumes a LiveCase.
	 */
	public void resumeLiveCase(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase) throws WorkflowException, RemoteException;

	/**
	 * Finds a live work object.
	 */
	public LiveWork findLiveWork(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase, String workId) throws WorkflowException,
			RemoteException;

	/**
	 * Gets the work items for a participant.
	 */
	public List getLiveWorkList(String sessionCode, LiveProcess liveProcess,
			LiveParticipant liveParticipant, int caseState)
			throws WorkflowException, RemoteException;


	/**
	 * Gets the work items in the case for a participant.
	 */
	public List getLiveWorkList(String sessionCode, LiveProcess liveProcess,
			LiveCase liveCase, LiveParticipant liveParticipant,
			int caseState)
			throws WorkflowException, RemoteException;


}
