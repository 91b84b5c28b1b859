/*
 * Publishes a global naming service over a plain TCP socket. start creates a NamingImpl and
 * registers it with the shared WillowContext. threadStart then exports it through RMI, wraps the
 * stub in a MarshalledObject and opens the server socket; a failure there fails start. A daemon
 * ListenerProcessor thread accepts connections and spawns one ServiceProcessor per client, which
 * writes the serialized stub and nothing else, then closes the connection. threadStop clears the
 * context entry, wakes the blocked accept with a local connection, closes the socket and unexports
 * the server. The threadDone flag is the only signal from the stopping code to the listener loop.
 */
package org.cylenor.willow.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Globals;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.NamingProvider;
import org.cylenor.willow.client.NamingImpl;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.util.StringManager;

/**
 * <p><strong>StandardNamingProvider</strong> is a connector that hands out
 * the serialized stub of the global naming service to every client that
 * connects to its server socket.</p>
 */

public class StandardNamingProvider extends ProviderBase implements NamingProvider {

    private static Log log = LogFactory.getLog(StandardNamingProvider.class);

    private static final String info = "org.cylenor.willow.core.StandardNamingProvider/1.0";

    private String scheme = "workflow";

    private StringManager sm = StringManager.getManager("org.cylenor.willow.core");

    private NamingImpl namingServer;

    /**
     * Built once per threadStart; every ServiceProcessor writes this same object, so all clients
     * connected during one run receive an identical serialized stub.
     */
    private MarshalledObject serverStub;

    private ServerSocket serverSocket;

    public String getInfo() {
        return (info);
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
        // Also recorded in the inherited property set, so the value is visible through that
        // mechanism as well as through getScheme.
        setProperty("scheme", scheme);
    }

    public void start() throws LifecycleException {
        if (started) {
            log.info(sm.getString("standardNamingProvider.alreadyStarted"));
            return;
        }

        try {
            namingServer = new NamingImpl();
            WillowContext willowContext = ContextFactory.getWillowContext();
            willowContext.setGlobalNamingImpl(namingServer);
        } catch (Throwable e) {
            throw new LifecycleException(e);
        }
        lifecycle.fireLifecycleEvent("start", null);
        threadStart();
        super.start();
    }

    public void stop() throws LifecycleException {
        // Validate and update our current state
        if (!started) {
            log.error(sm.getString("standardNamingProvider.notStarted"));
            return;
        }
        lifecycle.fireLifecycleEvent("stop", null);
        threadStop();
        super.stop();
    }

    /** The background thread. */
    private Thread thread = null;

    /** Has this subcomponent been stopped? */
    private volatile boolean threadDone = false;

    protected void threadStart() throws LifecycleException {
        // Guards against a second listener thread; thread is cleared only at the end of
        // threadStop.
        if (thread != null) {
            return;
        }
        try {
            // The RMI stub is exported on this fixed port, which is separate from the inherited
            // port field that clients use to fetch the stub over the server socket.
            Remote namingStub = UnicastRemoteObject.exportObject(namingServer, Globals.PORT_RMI_EXPORT);
            log.debug("NamingImpl stub: " + namingStub);
            serverStub = new MarshalledObject(namingStub);
            serverSocket = new ServerSocket(port, acceptCount, InetAddress.getByName(address));
        } catch (Exception e) {
            // On any export or bind failure the naming server is unexported again and start fails
            // without creating a thread, so thread stays null and a later threadStop does nothing.
            log.fatal(sm.getString("standardNamingProvider.startFailed", e));
            try {
                UnicastRemoteObject.unexportObject(namingServer, true);
            } catch (NoSuchObjectException notExported) {
            }
            throw new LifecycleException(sm.getString("standardNamingProvider.startFailed", e), e);
        }
        threadDone = false;
        String threadName = "Willow NamingProvider[" + toString() + "]";
        thread = new Thread(new ListenerProcessor(), threadName);
        // Daemon, so a listener still blocked in accept does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();

    }

    protected void threadStop() {
        if (thread == null) {
            return;
        }
        // Set before the wake-up connection below, so the listener sees the flag once accept
        // returns, closes that socket and exits instead of serving it.
        threadDone = true;

        WillowContext willowContext = ContextFactory.getWillowContext();
        willowContext.setGlobalNamingImpl(null);

        // Connect once to release the listener thread blocked in accept()
        try {
            Socket s = null;
            if (address == null)
                s = new Socket("127.0.0.1", port);
            else
                s = new Socket(address, port);
            s.close();
        } catch (Exception e) {
            log.error("Caught exception trying to unlock accept on " + port + " " + e.toString());
        }

        // Close the server socket we were using
        try {
            serverSocket.close();
            UnicastRemoteObject.unexportObject(namingServer, true);
        } catch (Exception e) {
            log.error("Caught exception trying to close socket.", e);
        }
        serverSocket = null;
        namingServer = null;
        // We should be done
        thread = null;

    }

    /**
     * Each accepted socket gets its own short-lived thread, so one slow client does not delay
     * accepting the next connection.
     */
    protected class ListenerProcessor implements Runnable {
        public void run() {
            while (!threadDone) {
                Socket socket = null;
                try {
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    // A closed server socket ends the loop; any other failure skips this round.
                    if (threadDone || serverSocket.isClosed())
                        break;
                    log.error("Error accepting a connection", e);
                    continue;
                }
                if (!threadDone) {
                    // Hand this socket off to an appropriate processor
                    new Thread(new ServiceProcessor(socket)).start();
                } else {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception e) {
                            ;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Writes the shared serverStub as a single serialized MarshalledObject onto the client's
     * stream and closes the connection; a write error is logged and the thread ends.
     */
    protected class ServiceProcessor implements Runnable {

        private Socket socket;

        public ServiceProcessor(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(serverStub);
                out.flush();
            } catch (IOException ex) {
                log.error("Error writing response", ex);
            } finally {
                try {
                    socket.close();
                } catch (IOException ex) {
                }
            }
        }
    }

}
