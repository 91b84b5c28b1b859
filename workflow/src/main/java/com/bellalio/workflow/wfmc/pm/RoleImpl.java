/*
 * Implements a role that keeps no member list of its own: participants record their roles. This
 * class finds members by scanning every participant in the SpiUserDatabase for isInRole matches,
 * and it forwards single additions and removals to the participant.
 */
package com.bellalio.workflow.wfmc.pm;

import java.util.ArrayList;
import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;
import workflow.wfmc.xpdl.XPDLObject;

public class RoleImpl extends XPDLObject implements Role {

	public RoleImpl(SpiUserDatabase database, String uuid_, String name) {
		this(database, uuid_, name, null);
	}

	public RoleImpl(SpiUserDatabase database, String uuid_, String name, String description) {
		super(uuid_, name, description);
		this.database = database;
	}

	protected SpiUserDatabase database = null;

	@Override
	public SpiUserDatabase getUserDatabase() {
		return this.database;
	}

	public Iterator getParticipants() {
		ArrayList results = new ArrayList();
		Iterator users = database.getParticipants();
		while (users.hasNext()) {
			Participant user = (Participant) users.next();
			if (user.isInRole(this)) {
				results.add(user);
			}
		}
		return results.iterator();
	}

	public void addPaticipant(Participant user) {
		user.addRole(this);
	}
	
	public void removeParticipant(Participant user) {
		user.removeRole(this);
	}

	public void removeParticipants() {
		// Detaches this role from each participant currently holding it; the scan uses the
		// database, so participants absent from it keep the role.
		Iterator users = database.getParticipants();
		while (users.hasNext()) {
			Participant user = (Participant) users.next();
			if (user.isInRole(this)) {
				user.removeRole(this);
			}
		}
	}
}
