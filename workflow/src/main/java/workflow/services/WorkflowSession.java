package workflow.services;

import workflow.wfmc.pm.Participant;

/**
 * <code>WorkflowSession</code> is a utility class providing access to session level information for current user.
 */
public interface WorkflowSession 
{
    /**
     * Return the creation time (in milliseconds since midnight, Jan 1, 1970 GMT) of current session.
     * 
     * @return Current session's creation time.
     */
    public long getCreationTime();
    
    /**
     * Return the unique identifier associated with this session.
     * 
     * @return Current session Id.
     */
    public String getId();
    
    /**
     * Return the last time (in milliseconds since midnight, Jan 1, 1970 GMT) that current session was accessed by user.
     * 
     * @return Last access time.
     */
    public long getLastAccessedTime();
    
    /**
     * Set the maximum amount of time (in seconds) that current session can remain inactive before it is invalidated.
     * 
     * @param interval Maximum inactive time in seconds.
     */
    public void setMaxInactiveInterval(int interval);
    
    /**
     * Return the maximum amount of time (in seconds) that current session can remain inactive before it is invalidated.
     * 
     * @return Current session's maximum inactive time in seconds.
     */
    public int getMaxInactiveInterval();
    
    /**
     * Destroy this session object as well as the user data bound in it.
     */
    public void invalidate();
    
    /**
     * Return <code>true</code> if the client does not know about current session yet.
     * 
     * @return <code>True</code> if the client does not know about current session yet, otherwise return <code>False</code>.
     */
    public boolean isNew();
    
    /**
     * Get the current participant information.
     * 
     * @return Current participant.
     */
    public Participant getParticipant();
    
    /**
     * Set the current participant information.
     * 
     * @param participant The current participant.
     */
    public void setParticipant(Participant participant);
}
