/*
 * Adapts an SPI user database to the UserDatabase interface. Each listing and lookup passes
 * straight to the wrapped provider and returns its result unchanged, so null results and
 * exceptions come from the provider.
 */
package com.bellalio.workflow.store;

import java.util.Iterator;

import workflow.store.UserDatabase;
import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;

public class UserDatabaseImpl extends DatabaseImpl implements UserDatabase{
    
    /**
     * The same provider is also handed to the superclass constructor, so both layers work on one
     * object.
     */
    protected SpiUserDatabase spiUserDatabase;
    
    public UserDatabaseImpl(SpiUserDatabase spiUserDatabase){
        super(spiUserDatabase);
        this.spiUserDatabase = spiUserDatabase;
    }

    public SpiUserDatabase getWrappedObject() {
        return spiUserDatabase;
    }
    
    /**
     * The iterator comes from the provider, and nothing is copied or filtered here.
     */
    public Iterator getGroups() {
        return spiUserDatabase.getGroups();
    }

    public Iterator getDepartments() {
        return spiUserDatabase.getDepartments();
    }

    public Iterator getRoles() {
        return spiUserDatabase.getRoles();
    }

    public Iterator getParticipants() {
        return spiUserDatabase.getParticipants();
    }

    public Group findGroup(String groupid) {
        return spiUserDatabase.findGroup(groupid);
    }

    public Department findDepartment(String departementid) {
        return spiUserDatabase.findDepartment(departementid);
    }

    public Role findRole(String roleid) {
        return spiUserDatabase.findRole(roleid);
    }

    public Participant findParticipant(String userid) {
        return spiUserDatabase.findParticipant(userid);
    }
    
}
