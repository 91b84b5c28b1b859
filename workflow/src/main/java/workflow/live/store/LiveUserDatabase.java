package workflow.live.store;

import java.rmi.RemoteException;

import workflow.live.LiveInterface;
import workflow.live.pm.LiveParticipant;

/**
 * For participant information.
 *
 */
public interface LiveUserDatabase extends LiveInterface {

	/**
	 * For finding a participant by id.
	 */
	public LiveParticipant findParticipant(String participantId)
			throws RemoteException;
}
