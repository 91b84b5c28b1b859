package workflow.live.store;

import java.rmi.RemoteException;

import workflow.WorkflowException;
import workflow.live.LiveInterface;
import workflow.live.rtm.LiveWork;

/**
 * For work item dispatching.
 * Work items are dispatched for participants to handle.
 *
 */
public interface LiveDispatcher extends LiveInterface {


	/**
	 * Signals that a user has accepted the work.
	 */
	public boolean accept(String sessionCode, LiveWork liveWork)
			throws WorkflowException, RemoteException;

	/**
	 * Dispatches work to a list of participants.
	 */
	public boolean dispatch(String sessionCode, LiveWork liveWork)
			throws WorkflowException, RemoteException;

	/**
	 * Withdraw the work from the list of participants.
	 */
	public boolean revert(String sessionCode, LiveWork liveWork)
			throws WorkflowException, RemoteException;
			
	
	/**
	 *  Requests to fetch the work.
	 *
	 */
	public boolean fetch(String sessionCode, LiveWork liveWork) 
			throws WorkflowException, RemoteException;

}
