/*
 * The client factory for remote callers: reads the serialized naming stub that the provider at
 * Context.PROVIDER_URL (host:port, the config's Provider) hands each connection, logs in with
 * Context.SECURITY_PRINCIPAL and SECURITY_CREDENTIALS, and returns a client over that session.
 */
package org.cylenor.willow.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;

import workflow.client.LiveClient;
import workflow.client.factory.LiveClientFactory;
import workflow.live.LiveService;

public class LiveClientFactoryImpl implements LiveClientFactory {

    public LiveClient getInitialWfiClient(Hashtable env) throws NamingException {
        String url = (String) env.get(Context.PROVIDER_URL);
        String userName = (String) env.get(Context.SECURITY_PRINCIPAL);
        int colon = url.lastIndexOf(':');
        try {
            Naming naming;
            try (Socket socket = new Socket(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1)))) {
                naming = (Naming) ((MarshalledObject) new ObjectInputStream(socket.getInputStream()).readObject()).get();
            }
            String sessionID = naming.authenticate(userName, (String) env.get(Context.SECURITY_CREDENTIALS));
            if (sessionID == null)
                throw new AuthenticationException("Login refused for " + userName);
            return new Client(naming, sessionID);
        } catch (IOException | ClassNotFoundException e) {
            CommunicationException ne = new CommunicationException("Can not reach the naming provider at " + url);
            ne.setRootCause(e);
            throw ne;
        }
    }

    /** A logged-in remote user: each call goes through the naming object with the user's session. */
    private static class Client implements LiveClient {

        private final Naming naming;
        private final String sessionID;

        Client(Naming naming, String sessionID) {
            this.naming = naming;
            this.sessionID = sessionID;
        }

        public LiveService findService(String serviceName) throws RemoteException {
            return naming.findService(sessionID, serviceName);
        }

        public void disconnect() throws RemoteException {
            naming.disconnect(sessionID);
        }
    }
}
