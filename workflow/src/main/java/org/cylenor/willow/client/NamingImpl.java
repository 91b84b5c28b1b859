/*
 * The naming object that remote clients reach through the naming provider: it logs users in
 * against the engine's realm database, keeps their sessions, and hands out the remote services
 * bound in the WillowContext.
 */
package org.cylenor.willow.client;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.session.WillowSession;

import workflow.WorkflowException;
import workflow.live.LiveService;
import workflow.services.WorkflowService;
import workflow.store.RealmDatabase;
import workflow.wfmc.pm.Participant;

public class NamingImpl implements Naming {

    /**
     * Maps each WorkflowService to its LiveServiceImpl, so repeated lookups of one service hand
     * out the same remote object. It is read and written only inside the synchronized liveService.
     */
    private Map services = new HashMap();

    /**
     * Returns the new session's ID, or null when the realm refuses the user name and password.
     */
    public String authenticate(String userName, String password) throws RemoteException {
        WillowContext context = ContextFactory.getWillowContext();
        RealmDatabase realm = context.getGlobalRealmDatabase();
        // A missing realm or session manager throws RemoteException. This keeps the server not
        // being ready apart from a refused login, which returns null.
        if (realm == null || context.getGlobalSessionManager() == null)
            throw new RemoteException("No realm database is started");
        Participant participant = realm.authenticate(userName, password);
        if (participant == null)
            return null;
        // A session is created only after the realm accepts the user, so refused logins leave no
        // session behind.
        WillowSession session = context.getGlobalSessionManager().createSession();
        session.setParticipant(participant);
        return session.getId();
    }

    public int getMaxInactiveInterval(String sessionID) throws RemoteException {
        // findSession throws RemoteException for an unknown or invalid ID, so these calls never
        // work on a dead session.
        return findSession(sessionID).getMaxInactiveInterval();
    }

    public void setMaxInactiveInterval(String sessionID, int maxInactiveInterval) throws RemoteException {
        findSession(sessionID).setMaxInactiveInterval(maxInactiveInterval);
    }

    public void keepAlive(String sessionID) throws RemoteException {
        // Only marks the session as accessed; nothing else changes.
        findSession(sessionID).access();
    }

    public void disconnect(String sessionID) throws RemoteException {
        // An unknown or already invalid ID raises RemoteException instead of being ignored.
        findSession(sessionID).expire();
    }

    public LiveService findService(String sessionID, String serviceName) throws RemoteException {
        // The session is touched before the lookup, so a valid call keeps the session marked as
        // accessed even when the lookup fails.
        findSession(sessionID).access();
        try {
            return liveService(ContextFactory.getWillowContext().lookup(serviceName));
        } catch (WorkflowException e) {
            // WorkflowException is wrapped so remote callers see only RemoteException, with the
            // original message and cause kept.
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public LiveService[] findServices(String sessionID) throws RemoteException {
        findSession(sessionID).access();
        List result = new ArrayList();
        try {
            // Each bound entry is cast to WorkflowService; an empty context yields an empty array.
            for (Enumeration e = ContextFactory.getWillowContext().list(); e.hasMoreElements();)
                result.add(liveService((WorkflowService) e.nextElement()));
        } catch (WorkflowException e) {
            throw new RemoteException(e.getMessage(), e);
        }
        return (LiveService[]) result.toArray(new LiveService[0]);
    }

    /**
     * Synchronized so that two concurrent calls for the same service cannot each create and store
     * their own LiveServiceImpl.
     */
    private synchronized LiveService liveService(WorkflowService service) throws RemoteException {
        LiveService live = (LiveService) services.get(service);
        if (live == null) {
            live = new LiveServiceImpl(service);
            services.put(service, live);
        }
        return live;
    }

    private WillowSession findSession(String sessionID) throws RemoteException {
        // A missing session manager is treated the same as an unknown session ID.
        WillowSession session = ContextFactory.getWillowContext().getGlobalSessionManager() == null ? null
                : ContextFactory.getWillowContext().getGlobalSessionManager().findSession(sessionID);
        if (session == null || !session.isValid())
            throw new RemoteException("Invalid session: " + sessionID);
        return session;
    }
}
