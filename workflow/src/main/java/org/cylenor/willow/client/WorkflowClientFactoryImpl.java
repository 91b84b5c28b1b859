/*
 * The client factory for callers in the engine's own process: logs in with
 * Context.SECURITY_PRINCIPAL and SECURITY_CREDENTIALS against the running engine's realm, opens a
 * session of the global SessionManager for that participant, and returns a client whose services
 * come from the WillowContext.
 */
package org.cylenor.willow.client;

import java.util.Hashtable;

import javax.naming.Context;

import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.session.WillowSession;

import workflow.WorkflowException;
import workflow.client.WorkflowClient;
import workflow.client.factory.WorkflowClientFactory;
import workflow.services.WorkflowService;
import workflow.services.WorkflowSession;
import workflow.store.RealmDatabase;
import workflow.wfmc.pm.Participant;

public class WorkflowClientFactoryImpl implements WorkflowClientFactory {

    public WorkflowClient getInitialLocalClient(Hashtable env) throws WorkflowException {
        WillowContext context = ContextFactory.getWillowContext();
        RealmDatabase realm = context.getGlobalRealmDatabase();
        if (realm == null || context.getGlobalSessionManager() == null)
            throw new WorkflowException("No realm database is started");
        String userName = (String) env.get(Context.SECURITY_PRINCIPAL);
        Participant participant = realm.authenticate(userName, (String) env.get(Context.SECURITY_CREDENTIALS));
        if (participant == null)
            throw new WorkflowException("Login refused for " + userName);
        WillowSession session = context.getGlobalSessionManager().createSession();
        session.setParticipant(participant);
        return new Client(session);
    }

    /** A logged-in local user: its session and the services bound in the WillowContext. */
    private static class Client implements WorkflowClient {

        private final WorkflowSession session;

        Client(WorkflowSession session) {
            this.session = session;
        }

        public WorkflowService findService(String serviceName) throws WorkflowException {
            return ContextFactory.getWillowContext().lookup(serviceName);
        }

        public WorkflowSession getSession() {
            return session;
        }
    }
}
