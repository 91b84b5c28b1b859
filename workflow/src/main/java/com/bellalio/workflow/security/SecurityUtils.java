/*
 * Finds the participant logged in under a session ID.
 */
package com.bellalio.workflow.security;

import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.session.SessionManager;
import org.cylenor.willow.session.WillowSession;

import workflow.WorkflowException;
import workflow.wfmc.pm.Participant;

public class SecurityUtils {

    public static Participant getParticipant(String sessionID) throws WorkflowException {
        SessionManager manager = ContextFactory.getWillowContext().getGlobalSessionManager();
        // A missing session manager is treated like an unknown session, so both end in the same
        // exception below.
        WillowSession session = manager == null ? null : manager.findSession(sessionID);
        if (session == null || !session.isValid() || session.getParticipant() == null)
            throw new WorkflowException("Invalid session: " + sessionID);
        // The session is touched only after it has passed every check, just before its participant
        // is returned.
        session.access();
        return session.getParticipant();
    }
}
