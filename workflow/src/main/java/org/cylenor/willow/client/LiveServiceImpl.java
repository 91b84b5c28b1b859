/*
 * Server-side LiveService that wraps a WorkflowService. The constructor builds a case database, a
 * user database and a dispatcher from the same service, and the getters hand out those same
 * instances, so every caller shares them. findLivePackage looks the package up in the service and
 * wraps it, or returns null when it is missing. Because the class extends LiveRemoteObject,
 * constructing it exports it, which is why the constructor can throw RemoteException.
 */
package org.cylenor.willow.client;

import java.rmi.RemoteException;

import workflow.live.LiveService;
import workflow.live.store.LiveCaseDatabase;
import workflow.live.store.LiveDispatcher;
import workflow.live.store.LiveUserDatabase;
import workflow.live.xpdl.LivePackage;
import workflow.services.WorkflowService;
import workflow.wfmc.xpdl.WorkflowPackage;

/**
* <pre>
* Implementation of the LiveService interface. This implementation is in fact
* a wrapper around a WorkflowService instance.
* </pre>
*/
public class LiveServiceImpl extends LiveRemoteObject implements LiveService {

    /**
     * Transient, so these fields never enter a serialized form. Clients that receive this exported
     * object over RMI get its stub instead.
     */
    private transient LiveCaseDatabase liveCaseDatabase;

    private transient LiveUserDatabase liveUserDatabase;

    private transient LiveDispatcher liveWorkflowWD;

    private transient String name;

    private transient WorkflowService workflowService;

    /**
* <pre>
* Creates a new instance of the LiveServiceImpl class.
* @param workflowService A reference to a WorkflowService instance.
* </pre>
*/
    public LiveServiceImpl(WorkflowService workflowService) throws RemoteException {
        // The name is read once here, and getName returns this captured value without asking the
        // service again.
        this.name = workflowService.getName();
        this.liveCaseDatabase = new LiveCaseDatabaseImpl(workflowService);
        // LiveUserDatabaseImpl exports itself as it is built, so a failure there surfaces as this
        // constructor's RemoteException.
        this.liveUserDatabase = new LiveUserDatabaseImpl(workflowService);
        this.liveWorkflowWD = new LiveDispatcherImpl(workflowService);
        this.workflowService = workflowService;
    }

    /*
* (non-Javadoc)
* @see workflow.live.LiveService#findLivePackage(java.lang.String)
*/
    public LivePackage findLivePackage(String packageID) throws RemoteException {
        WorkflowPackage wpkg = workflowService.findWorkflowPackage(packageID);
        if (wpkg == null) {
            // A missing package gives null rather than an exception.
            return null;
        }
        return new LivePackage(wpkg);
    }

    /*
* (non-Javadoc)
* @see workflow.live.LiveService#getCaseDatabase()
*/
    public LiveCaseDatabase getCaseDatabase() throws RemoteException {
        return this.liveCaseDatabase;
    }

    /*
* (non-Javadoc)
* @see workflow.live.LiveService#getUserDatabase()
*/
    public LiveUserDatabase getUserDatabase() throws RemoteException {
        return this.liveUserDatabase;
    }

    /*
* (non-Javadoc)
* @see workflow.live.LiveService#getLiveDispatcher()
*/
    public LiveDispatcher getLiveDispatcher() throws RemoteException {
        return this.liveWorkflowWD;
    }

    public String getName() throws RemoteException {
        return this.name;
    }
}
