/*
 * Implements a participant that owns its own membership lists for groups, departments and roles,
 * which the group, department and role classes query and change through the add, remove and isIn
 * methods. Each of those lists is guarded by synchronizing on the list itself, and the add methods
 * skip entries already present. Administrator rights come from a super-administrator flag or a
 * list of package identifiers.
 */
package com.bellalio.workflow.wfmc.pm;

import java.util.ArrayList;
import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Rank;
import workflow.wfmc.pm.Role;
import workflow.wfmc.xpdl.XPDLObject;

public class ParticipantImpl extends XPDLObject implements Participant {

	private String fullName = null;
	private String password = null;

	public ParticipantImpl(SpiUserDatabase database, String userid,	String username, String password, String fullName) {
		this(database, userid, username, password, fullName, null);
	}

	/**
	 * Shared placeholder participant with no database, identifier, name, password or full name.
	 */
	public static final Participant NULL_PARTICIPANT = new ParticipantImpl(null,null, null, null,null);

	public ParticipantImpl(SpiUserDatabase database, String userid,	String username, String password, String fullName, String description) {
		// Only the identifier and name go to the superclass; the description is applied afterwards
		// through setDescription, and the five-argument constructor passes null for it.
		super(userid, username);
		this.database = database;
		setFullName(fullName);
		setPassword(password);
		setDescription(description);
	}

	protected SpiUserDatabase database = null;
	/**
	 * Groups, departments and roles are matched by equals through List.contains and remove, and
	 * every method that touches one of these lists locks on that list itself.
	 */
	protected ArrayList groups = new ArrayList();
	protected ArrayList departments = new ArrayList();
	protected ArrayList roles = new ArrayList();
	protected ArrayList packages = new ArrayList();

	protected Rank rank;
	protected boolean superAdministrator = false;

	
	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public Iterator getGroups() {
		synchronized (this.groups) {
			return new ArrayList(this.groups).iterator();
		}
	}

	@Override
	public SpiUserDatabase getUserDatabase() {
		return this.database;
	}

	public void addGroup(Group group) {
		synchronized (this.groups) {
			// The contains check and the add happen under one lock, so two threads adding the same
			// group still leave a single entry, and the single removal in removeGroup then clears
			// it fully.
			if (!this.groups.contains(group)) {
				this.groups.add(group);
			}
		}
	}

	public boolean isInGroup(Group group) {
		synchronized (this.groups) {
			return this.groups.contains(group);
		}
	}

	public void removeGroup(Group group) {
		synchronized (this.groups) {
			this.groups.remove(group);
		}
	}

	public void removeGroups() {
		synchronized (this.groups) {
			this.groups.clear();
		}
	}

	public Rank getRank() {
		return this.rank;
	}

	public void setRank(Rank userRank) {
		this.rank = userRank;
	}

	public void setSuperAdministrator(boolean superAdministrator) {
		this.superAdministrator = superAdministrator;
	}

	/**
	 * Returns true for a super administrator whatever packageID is; otherwise true only when
	 * addPackage has recorded an equal identifier. Example: after addPackage("p1"),
	 * isAdministrator("p1") is true and isAdministrator("p2") is false.
	 */
	public boolean isAdministrator(String packageID) {
		if (this.superAdministrator) {
			return true;
		}

		// if it's not root administrator, then needs to check if the user's
		// packages contain the packageID.

		return this.packages.contains(packageID);
	}

	public void addPackage(String packageID) {
		this.packages.add(packageID);
	}
	
	public void addDepartment(Department department) {
		synchronized (this.departments) {
			if (!this.departments.contains(department)) {
				this.departments.add(department);
			}
		}
	}

	public boolean isInDepartment(Department department) {
		synchronized (this.departments) {
			return this.departments.contains(department);
		}
	}

	public void removeDepartment(Department department) {
		synchronized (this.departments) {
			this.departments.remove(department);
		}
	}

	public void removeDepartments() {
		synchronized (this.departments) {
			this.departments.clear();
		}
	}

	public void addRole(Role role) {
		synchronized (this.roles) {
			if (!this.roles.contains(role)) {
				this.roles.add(role);
			}
		}
	}

	public boolean isInRole(Role role) {
		synchronized (this.roles) {
			return this.roles.contains(role);
		}
	}

	public void removeRole(Role role) {
		synchronized (this.roles) {
			this.roles.remove(role);
		}
	}

	public void removeRoles() {
		synchronized (this.roles) {
			this.roles.clear();
		}
	}

	public Iterator getDepartments() {
		synchronized (this.departments) {
			return new ArrayList(this.departments).iterator();
		}
	}

	public Iterator getRoles() {
		synchronized (this.roles) {
			return new ArrayList(this.roles).iterator();
		}
	}
}
