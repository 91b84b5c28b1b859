/*
 * Remote service that exposes the case, user and dispatch stores, a package lookup by string, and
 * the service name. Each method declares RemoteException, as RMI interfaces require.
 */
package workflow.live;

import java.rmi.RemoteException;

import workflow.live.store.LiveCaseDatabase;
import workflow.live.store.LiveDispatcher;
import workflow.live.store.LiveUserDatabase;
import workflow.live.xpdl.LivePackage;

public interface LiveService extends LiveInterface {

    LiveCaseDatabase getCaseDatabase() throws RemoteException;
    LiveUserDatabase getUserDatabase() throws RemoteException;
    LiveDispatcher getLiveDispatcher() throws RemoteException;

    LivePackage findLivePackage(String s) throws RemoteException;

    String getName() throws RemoteException;
}
