/*
 * A remote user's logged-in connection to the engine: the services it may use over RMI.
 */
package workflow.client;

import java.rmi.RemoteException;

import workflow.live.LiveService;

public interface LiveClient {

    public LiveService findService(String serviceName) throws RemoteException;

    public void disconnect() throws RemoteException;
}
