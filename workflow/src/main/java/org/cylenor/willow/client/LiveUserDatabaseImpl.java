/*
 * Exported LiveUserDatabase that wraps the UserDatabase of a WorkflowService. findParticipant
 * looks a user up there and wraps the result in a LiveParticipant, or returns null when the user
 * is unknown. getWrappedObject returns the underlying database directly.
 */
package org.cylenor.willow.client;

import java.rmi.RemoteException;

import workflow.live.pm.LiveParticipant;
import workflow.live.store.LiveUserDatabase;
import workflow.services.WorkflowService;
import workflow.store.UserDatabase;
import workflow.wfmc.pm.Participant;

/**
* <pre>
* Implementation of the LiveUserDatabase interface. This implementation is in fact
* a wrapper around a WorkflowService instance.
* </pre>
*/
public class LiveUserDatabaseImpl extends LiveRemoteObject implements LiveUserDatabase {

    private transient WorkflowService workflowService;

    /**
* <pre>
* Creates a new instance of the LiveUserDatabaseImpl class.
* @param workflowService A reference to a WorkflowService instance.
* </pre>
*/
    public LiveUserDatabaseImpl(WorkflowService workflowService) throws RemoteException {
        this.workflowService = workflowService;
    }

    /*
* (non-Javadoc)
* @see workflow.live.store.LiveUserDatabase#getWrappedObject()
*/
    public UserDatabase getWrappedObject() {
        // Fetched from the service on every call instead of being cached.
        // LiveUserDatabaseImpl_Stub does not forward this method, because its only remote method
        // is findParticipant.
        return workflowService.getUserDatabase();
    }

    /*
* (non-Javadoc)
* @see workflow.live.store.LiveUserDatabase#findParticipant(java.lang.String)
*/
    public LiveParticipant findParticipant(String userName) throws RemoteException {
        // Asks the service for its current user database on each lookup.
        Participant par = workflowService.getUserDatabase().findParticipant(userName);
        if (par == null) {
            // An unknown user gives null instead of an exception.
            return null;
        }
        return new LiveParticipant(par);
    }
}
