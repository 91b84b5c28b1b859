/*
 * Remote interface for the session registry. authenticate returns a session ID string, and every
 * other method takes that ID, either to manage the session's lifetime or to look up LiveService
 * references by name or all at once.
 */
package org.cylenor.willow.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import workflow.live.LiveService;

/**
* The registry for the central objects in Willow. It provides for
* authentication and session management.
*/
public interface Naming extends Remote {

    /**
	* Authenticates a connection.
	* @param userName The name of the requesting user.
	* @param password The password of the requesting user.
	*/
    public String authenticate(String userName, String password) throws RemoteException;

    /**
     * Reads the inactivity limit held for the session named by sessionID.
     */
    public int getMaxInactiveInterval(String sessionID) throws RemoteException;

    /**
     * Sets that inactivity limit for the session named by sessionID.
     */
    public void setMaxInactiveInterval(String sessionID, int maxInactiveInterval) throws RemoteException;

    /**
	* Keeps the session alive.
	* @param sessionID The sessionID, or GUID string.
	*/
    public void keepAlive(String sessionID) throws RemoteException;

    /**
	* Disconnects the connection.
	* @param sessionID The sessionID, or GUID string.
	*/
    public void disconnect(String sessionID) throws RemoteException;

    /**
	* Looks up a specific service by name, and returns a reference.
	* @param sessionID The session of the caller.
	* @param serviceName The name of the service to lookup.
	* @return The reference to the service.
	*/
    public LiveService findService(String sessionID, String serviceName) throws RemoteException;

    /**
	* <pre>
	* Returns an array of services that are currently available.
	* @param sessionID The session of the caller.
	* </pre>
	*/
    public LiveService[] findServices(String sessionID) throws RemoteException;

}
