/*
 * Authenticates workflow participants against a user database shared through the WillowContext.
 * start must run first. It reuses the context's database, or clones the registry's prototype for a
 * fixed driver key. It configures the clone with the schema file and user store from
 * WorkflowProperties, starts it and publishes it to the context. authenticate then looks up the
 * participant and compares passwords. Lifecycle and property-change listeners are notified through
 * the support objects.
 */
package org.cylenor.willow.store;

import com.bellalio.workflow.store.DatabaseRegistry;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Container;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Logger;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.startup.WorkflowProperties;
import org.cylenor.willow.util.LifecycleSupport;
import org.cylenor.willow.util.StringManager;

import workflow.store.RealmDatabase;
import workflow.store.SchemaContext;
import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Participant;

public class UserDatabaseRealm implements RealmDatabase,Lifecycle{
    private static Log log;
    private SpiUserDatabase userDatabase;
	protected Container container = null;	
	/**
	 * Levels of 2 or more log each authentication success and failure.
	 */
	protected int debug = 0;
	protected static final String info =
		"org.cylenor.willow.store.UserDatabaseRealm/1.0";
	protected LifecycleSupport lifecycle = new LifecycleSupport(this);
	protected static StringManager sm;
	protected boolean started = false;
	/**
	 * Fires a change event whenever setContainer replaces the container.
	 */
	protected PropertyChangeSupport support = new PropertyChangeSupport(this);
	
	static{
		 log = LogFactory.getLog(UserDatabaseRealm.class);
		 sm = StringManager.getManager(Constants.PACKAGE);
	}
	
	
	public Container getContainer() {
		return container;
	}

	public void setContainer(Container container) {
		Container oldContainer = this.container;
		this.container = container;
		this.support.firePropertyChange("container", oldContainer, this.container); 
	}

	public int getDebug() {
		return debug;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

	public String getInfo() {
		return (info);
	}

	public Participant authenticate(String username, String credentials){
		// Look up the user's credentials
		Participant user = userDatabase.findParticipant(username);
		if (user == null) {
			return (null);
		}
		// Validate the user's credentials
		boolean validated = false;
		String password = user.getPassword();
		// A participant without a stored password never authenticates.
		validated = password != null && credentialsMatch(credentials, password);
		
		if (validated) {
			// OK
		} else {
			if (debug >= 2) {
				log( sm.getString("userDatabaseRealm.authenticateFailure",username) );
			}
			return (null);
			
		}
		if (debug >= 2) {
			log( sm.getString("userDatabaseRealm.authenticateSuccess",username) );
		}
		return (user);
	}

	/**
	 * Compares every character of expected, whatever the position of the first mismatch, folding
	 * the differences into diff. For example, given abc and expected abd, only c^d is nonzero, so
	 * the result is false. Given ab and expected abc, the lengths differ, so diff is already
	 * nonzero.
	 */
	private static boolean credentialsMatch(String given, String expected) {
		int diff = given.length() ^ expected.length();
		for (int i = 0; i < expected.length(); i++) {
			char c = i < given.length() ? given.charAt(i) : 0;
			diff |= c ^ expected.charAt(i);
		}
		return diff == 0;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener){
		this.support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.support.removePropertyChangeListener(listener);		
	}
	public void addLifecycleListener(LifecycleListener listener) {
		lifecycle.addLifecycleListener(listener);
	}

	public LifecycleListener [] findLifecycleListeners() {
		return lifecycle.findLifecycleListeners();
	}
	public void removeLifecycleListener(LifecycleListener listener) {
		lifecycle.removeLifecycleListener(listener);
	}
	public void start() throws LifecycleException {
		// Validate and update our current component state
		if (started) {
			log.info(sm.getString("userdatabaseRealm.alreadyStarted"));
			return;
		}
		lifecycle.fireLifecycleEvent("start", null);
		// The flag is set before the lookup and cleared on failure, so a failed start can be
		// retried.
		started = true;
		 
		// Obtain the shared user database, creating and starting it if needed
		WillowContext willowContext =  ContextFactory.getWillowContext();
		// Locking the context object serializes the check-and-create with any other code that
		// locks the same object.
		synchronized (willowContext) {
			userDatabase = willowContext.getSpiUserDatabase();
			if(userDatabase == null){
				SpiUserDatabase realm = DatabaseRegistry.getUserDatabase("com.bellalio.workflow.jdbc");
				if(realm != null){
					try {
						// The registered prototype is cloned, and the clone, not the prototype,
						// receives the store, the schema context and the start call.
						userDatabase = (SpiUserDatabase)realm.clone();
						SchemaContext sc = new SchemaContext(WorkflowProperties.getSchemaContextFile());
						userDatabase.setStore(WorkflowProperties.getUserStore());
						userDatabase.setSchemaContext(sc);
						userDatabase.start();
						willowContext.setSpiUserDatabase(userDatabase);
					} catch (Exception e) {
						e.printStackTrace();
						// Any configuration or start failure discards the clone and publishes
						// nothing, so the check below raises LifecycleException.
						userDatabase = null;
					}
				}
			}
		}
		if(userDatabase == null){
			started = false;
			throw new LifecycleException(sm.getString("userDatabaseRealm.noDatabase"));
		}
	}
	public void stop() throws LifecycleException {
		if (!started) {
			log.info(sm.getString("userdatabaseRealm.notStarted"));
			return;
		}
		lifecycle.fireLifecycleEvent("stop", null);
		// Stopping only clears the flag and notifies listeners; the shared database stays in the
		// context.
		started = false;
	}
	protected Logger getLogger() {
		return (container.getLogger());
	}
	protected void log(String message) {
		Logger logger = getLogger();
		String localName = "UserDatabaseRealm";
		if (logger != null) {
			logger.log(localName + " " + message);
		} else {
			// Without a container logger, messages go to standard output.
			System.out.println(localName + " " + message);
		}
	}
}
