/*
 * Clears what users left behind: the sessions that stayed idle past their interval are expired
 * when a context's background processing asks.
 */
package com.bellalio.workflow.threads;

import org.cylenor.willow.core.StandardContext;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.session.SessionManager;
import org.cylenor.willow.session.WillowSession;

public class LitterCleaner {

    public static void clear(StandardContext context) {
        SessionManager manager = ContextFactory.getWillowContext().getGlobalSessionManager();
        if (manager == null)
            return;
        WillowSession sessions[] = manager.findSessions();
        for (int i = 0; i < sessions.length; i++)
            sessions[i].isValid();
    }
}
