/*
 * Represents one workflow session and keeps it registered with its SessionManager. Setting the id
 * re-registers the session with the manager. Access times are tracked in two fields, and the
 * session expires lazily when isValid() finds that it has been idle for at least
 * maxInactiveInterval seconds. Expiry clears the valid flag and removes the session from its
 * manager. While that runs, the expiring flag makes isValid() report true, so calls made during
 * the removal do not throw. Getters guarded by isValid() throw IllegalStateException once the
 * session has lapsed, and recycle() resets the fields so the object can be reused.
 */
package org.cylenor.willow.session;

import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.cylenor.willow.util.StringManager;

import workflow.services.WorkflowSession;
import workflow.wfmc.pm.Participant;

/**
 * Standard implementation of the <b>WorkflowSession</b> interface.
 */
public class WillowSession implements WorkflowSession {

	/**
	 * The manager must be non-null because its debug level is read at once; the new session is
	 * neither valid nor registered until setValid and setId are called.
	 */
	public WillowSession(SessionManager manager) {
		this.manager = manager;
		this.debug = manager.getDebug();
	}

	// ----------------------------------------------------- Instance Variables

	/**
	 * The collection of user data attributes associated with this Session.
	 */
	protected HashMap attributes = new HashMap();

	/**
	 * The authentication type used to authenticate our cached Principal, if any.
	 */
	protected transient String authType = null;

	/**
	 * The <code>Method</code> used for container event calls.
	 */
	protected transient Method containerEventMethod = null;

	/**
	 * The set of parameter types for container event calls.
	 */
	protected final static Class containerEventTypes[] = { String.class, Object.class };

	/**
	 * Descriptive information describing this Session implementation.
	 */
	protected final static String info = "WillowSession/1.0";

	/**
	 * The creation time for this session.
	 */
	protected long creationTime = 0L;

	/**
	 * The debugging detail level for this Session, or 0 for no logging.
	 */
	protected transient int debug = 0;

	/**
	 * We are currently processing a session expiration, so bypass certain IllegalStateException tests.
	 */
	protected transient boolean expiring = false;

	/**
	 * The session identifier of this Session.
	 */
	protected String id = null;

	/**
	 * Marker for an attribute that could not be serialized.
	 */
	protected static final String NOT_SERIALIZED = "___NOT_SERIALIZABLE_EXCEPTION___";

	/**
	 * The last accessed time for this session.
	 */
	protected long lastAccessedTime = creationTime;

	/**
	 * The session event listeners for this Session.
	 */
	protected transient ArrayList listeners = new ArrayList();

	/**
	 * The Manager with which this Session is associated.
	 */
	protected SessionManager manager = null;

	/**
	 * The maximum time interval, in seconds, between client requests before the session is invalidated.
	 * A negative time indicates that the session should never time out.
	 */
	protected int maxInactiveInterval = -1;

	/**
	 * Flag indicating whether this session is new or not.
	 */
	protected boolean isNew = false;

	/**
	 * Flag indicating whether this session is valid or not.
	 */
	protected boolean isValid = false;

	/**
	 * Internal notes associated with this session by Willow components
	 * and event listeners. <b>IMPLEMENTATION NOTE:</b> This object is <em>not</em>
	 * saved and restored across session serializations!
	 */
	protected transient HashMap notes = new HashMap();

	/**
	 * Workflow participant whom this session represents.
	 */
	protected transient Participant workflowUser = null;

	/**
	 * The string manager for this package.
	 */
	protected static StringManager sm = StringManager.getManager("org.cylenor.willow.session");

	/**
	 * The property change support for this component.
	 */
	protected transient PropertyChangeSupport support = new PropertyChangeSupport(this);

	/**
	 * The current accessed time for this Session.
	 */
	protected long thisAccessedTime = creationTime;

	// ----------------------------------------------------- Session Properties

	/**
	 * Set the creation time for this session.
	 * 
	 * @param time
	 *          The new creation time
	 */
	public void setCreationTime(long time) {
		// All three timestamps start equal, so idle time is measured from creation until access()
		// shifts them.
		this.creationTime = time;
		this.lastAccessedTime = time;
		this.thisAccessedTime = time;
	}

	/**
	 * Return the session identifier for this session.
	 */
	public String getId() {
		return (this.id);
	}

	/**
	 * Set the session identifier for this session.
	 * 
	 * @param id
	 *          The new session identifier
	 */
	public void setId(String id) {
		// When an id already exists, the session is removed from the manager before the change and
		// added back afterwards, so the manager always sees the current id; the first assignment
		// only adds.
		if ((this.id != null) && (manager != null)) {
			manager.remove(this);
		}

		this.id = id;
		if (manager != null) {
			manager.add(this);
		}
	}

	/**
	 * Return descriptive information about this Session implementation.
	 */
	public String getInfo() {
		return (info);
	}

	/**
	 * Return the last time the client sent a request associated with this session, as the number of milliseconds since
	 * midnight, January 1, 1970 GMT.
	 */
	public long getLastAccessedTime() {
		// isValid() may expire the session as a side effect, so a session that has gone stale
		// throws here instead of returning an old time.
		if (!isValid()) { throw new IllegalStateException(sm.getString("willowSession.getLastAccessedTime.ise")); }
		return (this.lastAccessedTime);
	}

	/**
	 * Return the Manager within which this Session is valid.
	 */
	public SessionManager getSessionManager() {
		return (this.manager);
	}

	/**
	 * Set the Manager within which this Session is valid.
	 * 
	 * @param manager
	 *          The new Manager
	 */
	public void setSessionManager(SessionManager manager) {
		// Only the reference changes; the session is not added to or removed from either manager.
		this.manager = manager;
	}

	/**
	 * Return the maximum time interval, in seconds, between client requests before this session may be invalidated.
	 * A negative time indicates that the session should never time out.
	 */
	public int getMaxInactiveInterval() {
		return this.maxInactiveInterval;
	}

	/**
	 * Set the maximum time interval, in seconds, between client requests before this session may be invalidated.
	 * A negative time indicates that the session should never time out.
	 * 
	 * @param interval
	 *          The new maximum interval
	 */
	public void setMaxInactiveInterval(int interval) {
		this.maxInactiveInterval = interval;
		// An interval of zero expires a valid session at once, while a negative one disables the
		// timeout check in isValid().
		if (isValid && (interval == 0)) {
			expire();
		}
	}

	/**
	 * Set the <code>isNew</code> flag for this session.
	 * 
	 * @param isNew
	 *          The new value for the <code>isNew</code> flag
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * Return whom this session represents.
	 */
	public Participant getParticipant() {
		return this.workflowUser;
	}

	/**
	 * Set whom this session represents.
	 */
	public void setParticipant(Participant workflowUser) {
		Participant oldWorkflowUser = this.workflowUser;
		this.workflowUser = workflowUser;
		// PropertyChangeSupport fires nothing when old and new are equal and non-null, so
		// listeners see only real changes.
		support.firePropertyChange("participant", oldWorkflowUser, this.workflowUser);
	}

	public WorkflowSession getSession() {
		return this;
	}

	/**
	 * Return the <code>isValid</code> flag for this session.
	 */
	public boolean isValid() {
		// Returning true during expire() stops guarded getters and invalidate() from throwing
		// while the manager removes this session.
		if (this.expiring) { return (true); }
		if (!this.isValid) { return (false); }
		if (maxInactiveInterval >= 0) {
			long timeNow = System.currentTimeMillis();
			// Idle time is truncated to whole seconds; for example, a last access at 10,000 ms and
			// a current time of 40,900 ms give 30, which expires a session whose interval is 30.
			int timeIdle = (int) ((timeNow - lastAccessedTime) / 1000L);
			if (timeIdle >= maxInactiveInterval) {
				System.err.println("expired : " + this);
				expire();
			}
		}
		return (this.isValid);
	}

	/**
	 * Assigns the flag directly, with no expiry processing and no manager update.
	 */
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	// --------------------------------------------------------- Public Methods

	/**
	 * Update the accessed time information for this session.
	 */
	public void access() {
		this.isNew = false;
		// lastAccessedTime takes the previous request's time rather than now, so the timeout check
		// compares the gap before this request against the interval.
		this.lastAccessedTime = this.thisAccessedTime;
		this.thisAccessedTime = System.currentTimeMillis();
		evaluateIfValid();
	}

	/**
	 * Perform the internal processing required to invalidate this session, without triggering an exception if the
	 * session has already expired.
	 */
	public void expire() {
		// The re-entry check is made before locking, so a nested call from the manager during
		// expiry returns at once.
		if (expiring) return;
		synchronized (this) {
			// With no manager the session is left valid and nothing is removed.
			if (manager == null) return;
			expiring = true;
			// The flag is cleared before removal, and expiring stays true across the removal, so
			// callbacks during it still see the session as valid through isValid().
			setValid(false);
			// Remove this session from our manager's active sessions
			if (manager != null) manager.remove(this);
			expiring = false;
		}
	}

	/**
	 * Release all object references, and initialize instance variables, in preparation for reuse of this object.
	 */
	public void recycle() {
		// Reset the instance variables associated with this Session
		attributes.clear();
		// Setting the participant to null fires a participant change event to any registered
		// listeners.
		creationTime = 0L;
		expiring = false;
		id = null;
		lastAccessedTime = 0L;
		maxInactiveInterval = -1;
		notes.clear();
		setParticipant(null);
		isNew = false;
		isValid = false;
		// Clearing the manager last means a later setId does not register the session until
		// setSessionManager is called.
		manager = null;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		// Prints the id only, which shows as null before setId.
		StringBuffer sb = new StringBuffer();
		sb.append("WillowSession[");
		sb.append(id);
		sb.append("]");
		return (sb.toString());
	}

	/**
	 * Return the time when this session was created, in milliseconds since midnight, January 1, 1970 GMT.
	 * 
	 * @exception IllegalStateException
	 *              if this method is called on an invalidated session
	 */
	public long getCreationTime() {
		// The guard fails for sessions that are invalid or found to have timed out during this
		// call.
		if (!isValid()) { throw new IllegalStateException(sm.getString("willowSession.getCreationTime.ise")); }
		return (this.creationTime);
	}

	/**
	 * Invalidates this session.
	 * 
	 * @exception IllegalStateException
	 *              if this method is called on an already invalidated session
	 */
	public void invalidate() {
		// A second call on an invalidated session throws here instead of expiring twice.
		if (!isValid()) { throw new IllegalStateException(sm.getString("willowSession.invalidate.ise")); }
		expire();
	}

	/**
	 * Returns <code>true</code> if the session has not been accessed since it was marked new.
	 * 
	 * @exception IllegalStateException
	 *              if this method is called on an already invalidated session
	 */
	public boolean isNew() {
		// The flag is cleared by access(), so it is true only until the first access after
		// setNew(true).
		if (!isValid()) { throw new IllegalStateException(sm.getString("willowSession.isNew.ise")); }
		return (this.isNew);
	}

	// --------------------------------------------------------- Protected

	/**
	 * If an expiration time is set, check the time since the last request, and invalidate the session if it is greater
	 * that the expiration time.
	 */
	protected void evaluateIfValid() {
		// Returns early for sessions that are already invalid, already expiring, or have no
		// timeout; otherwise isValid() performs the timeout check and expiry itself.
		if (!this.isValid || expiring || (this.maxInactiveInterval < 0)) { return; }
		if (!isValid()) {
			try {
				expire();
			} catch (Throwable t) {
				// Any Throwable from expiring is logged rather than thrown out of access().
				log(sm.getString("willowSession.expireException"), t);
			}
		}
	}

	/**
	 * Log a message through our manager (if any).
	 * 
	 * @param message
	 *          Message to be logged
	 */
	protected void log(String message) {
		// Without a manager, messages go to standard output with a class prefix.
		if (manager != null) {
			manager.log(message);
		} else {
			System.out.println("WillowSession: " + message);
		}
	}

	/**
	 * Log a message through our manager (if any).
	 * 
	 * @param message
	 *          Message to be logged
	 * @param throwable
	 *          Associated exception
	 */
	protected void log(String message, Throwable throwable) {
		// The fallback path prints the stack trace to standard output next to the message.
		if ((manager != null) && (manager instanceof SessionManager)) {
			manager.log(message, throwable);
		} else {
			System.out.println("WillowSession: " + message);
			throwable.printStackTrace(System.out);
		}
	}
}
