/*
 * Implements a group that stores its own department, parent group and president, while participant
 * membership lives on each participant. getParticipants and removeParticipants scan all
 * participants in the SpiUserDatabase and match those whose isInGroup reports this group. Adding
 * and removing a single participant is forwarded to that participant.
 */
package com.bellalio.workflow.wfmc.pm;

import java.util.ArrayList;
import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.xpdl.XPDLObject;

public class GroupImpl extends XPDLObject implements Group {

    protected Group parentGroup;
    protected Participant president;
    protected Department department;

    public GroupImpl(SpiUserDatabase database, String groupid, String groupname, String description) {
        super(groupid, groupname, description);
        this.database = database;
    }

    public GroupImpl(SpiUserDatabase database, String groupid, String groupname, String description, Group parentGroup) {
        super(groupid, groupname, description);
        this.database = database;
        this.parentGroup = parentGroup;
    }

    protected SpiUserDatabase database = null;

    @Override
    public Group getParentGroup() {
        return this.parentGroup;
    }

    @Override
    public SpiUserDatabase getUserDatabase() {
        return this.database;
    }

    @Override
    public Iterator getParticipants() {
        ArrayList results = new ArrayList();
        Iterator users = this.database.getParticipants();
        while (users.hasNext()) {
            Participant user = (Participant) users.next();
            if (user.isInGroup(this)) {
                results.add(user);
            }
        }
        return results.iterator();
    }

    @Override
    public void addPaticipant(Participant user) {
        user.addGroup(this);
    }

    @Override
    public void removeParticipant(Participant user) {
        user.removeGroup(this);
    }

    @Override
    public void removeParticipants() {
        Iterator users = this.database.getParticipants();
        while (users.hasNext()) {
            Participant user = (Participant) users.next();
            if (user.isInGroup(this)) {
                user.removeGroup(this);
            }
        }
    }

    @Override
    public void setDepartment(Department department) {
        this.department = department;
    }

    @Override
    public Department getDepartment() {
        return this.department;
    }

    @Override
    public boolean isInDepartment(Department depart) {
        if (this.department != null && depart != null) {
            return this.department.getUUID().equals(depart.getUUID());
        }
        return false;
    }

    @Override
    public void setPresident(Participant president) {
        this.president = president;
    }

    @Override
    public Participant getPresident() {
        return this.president;
    }
}
