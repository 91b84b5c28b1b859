/*
 * Base class that exports each subclass instance over RMI on port 2014 as it is constructed.
 */
package org.cylenor.willow.client;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import org.cylenor.willow.Globals;

public class LiveRemoteObject extends UnicastRemoteObject {

    public LiveRemoteObject() throws RemoteException {
        super(Globals.PORT_RMI_EXPORT);
    }

}
