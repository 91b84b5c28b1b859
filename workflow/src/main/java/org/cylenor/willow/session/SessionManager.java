/*
 * Keeps the sessions of remote users by ID and creates them with a random ID and the engine's
 * timeout.
 */
package org.cylenor.willow.session;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.cylenor.willow.Container;
import org.cylenor.willow.Engine;
import org.cylenor.willow.Logger;

/**
 * Access to the session map is synchronized on the map itself, so threads can add, remove and look
 * up sessions without interleaving.
 */
public class SessionManager {

    /**
     * Keyed by session ID. Adding a session whose ID is already present replaces the earlier
     * session.
     */
    private Map sessions = new HashMap();
    private SecureRandom random = new SecureRandom();
    private Container container = null;
    private int debug = 0;

    public int getDebug() {
        return debug;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void add(WillowSession session) {
        synchronized (sessions) {
            sessions.put(session.getId(), session);
        }
    }

    public void remove(WillowSession session) {
        synchronized (sessions) {
            sessions.remove(session.getId());
        }
    }

    public WillowSession findSession(String id) {
        synchronized (sessions) {
            return (WillowSession) sessions.get(id);
        }
    }

    public WillowSession[] findSessions() {
        synchronized (sessions) {
            // Copies the values into an array while holding the lock, so callers can loop over the
            // result while other threads change the map.
            return (WillowSession[]) sessions.values().toArray(new WillowSession[0]);
        }
    }

    public WillowSession createSession() {
        WillowSession session = new WillowSession(this);
        session.setNew(true);
        session.setValid(true);
        session.setCreationTime(System.currentTimeMillis());
        // The timeout is set only when the container is an Engine. The engine's value is
        // multiplied by 60, so a timeout of 30 becomes 1800.
        if (container instanceof Engine)
            session.setMaxInactiveInterval(((Engine) container).getSessionTimeout() * 60);
        // 16 random bytes become a 32-character hex ID, two characters per byte.
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            id.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
        session.setId(id.toString());
        return session;
    }

    public void log(String message) {
        // Falls back to standard output when there is no container or the container has no logger.
        Logger logger = container == null ? null : container.getLogger();
        if (logger != null)
            logger.log("SessionManager: " + message);
        else
            System.out.println("SessionManager: " + message);
    }

    public void log(String message, Throwable throwable) {
        Logger logger = container == null ? null : container.getLogger();
        if (logger != null)
            logger.log("SessionManager: " + message, throwable);
        else {
            System.out.println("SessionManager: " + message);
            throwable.printStackTrace(System.out);
        }
    }
}
