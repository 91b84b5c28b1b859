/*
 * Implements a department whose membership is kept on the other side: participants record the
 * departments they belong to and groups record their single department, so this class holds no
 * member lists. Queries scan every participant or group in the shared SpiUserDatabase and keep
 * those that report membership in this department. Add and remove calls are forwarded to the
 * participant or group. Parent department, category and president are plain references set at
 * construction or by setters.
 */
package com.bellalio.workflow.wfmc.pm;

import java.util.ArrayList;
import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Category;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.xpdl.XPDLObject;

public class DepartmentImpl extends XPDLObject implements Department {

    protected Category category;
    protected Department parentDepartment;
    protected Participant president;

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category departCategory) {
        this.category = departCategory;
    }

    public DepartmentImpl(SpiUserDatabase database, String departmentid, String departmentname, String description) {
        super(departmentid, departmentname, description);
        this.database = database;
    }

    public DepartmentImpl(SpiUserDatabase database, String departmentid, String departmentname, String description,
                          Department parentDepartment) {
        super(departmentid, departmentname, description);
        this.database = database;
        this.parentDepartment = parentDepartment;
    }

    /**
     * Source of every participant and group scanned by the query and bulk-removal methods, so it
     * must be non-null before those are called.
     */
    protected SpiUserDatabase database = null;

    @Override
    public Department getParentDepartment() {
        return this.parentDepartment;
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
            if (user.isInDepartment(this)) {
                results.add(user);
            }
        }
        return results.iterator();
    }

    public Iterator getGroups() {
        ArrayList results = new ArrayList();
        Iterator groups = this.database.getGroups();
        while (groups.hasNext()) {
            Group group = (Group) groups.next();
            if (group.isInDepartment(this)) {
                results.add(group);
            }
        }
        return results.iterator();
    }

    /**
     * Records membership on the participant; in ParticipantImpl the same department is stored only
     * once however often it is added.
     */
    public void addPaticipant(Participant user) {
        user.addDepartment(this);
    }

    public void removeParticipant(Participant user) {
        user.removeDepartment(this);
    }

    public void removeParticipants() {
        Iterator users = this.database.getParticipants();
        while (users.hasNext()) {
            Participant user = (Participant) users.next();
            if (user.isInDepartment(this)) {
                user.removeDepartment(this);
            }
        }
    }

    public void addGroup(Group group) {
        group.setDepartment(this);
    }

    /**
     * Clears the group's department whatever department it currently names, not only when that
     * department is this one.
     */
    public void removeGroup(Group group) {
        group.setDepartment(null);
    }

    /**
     * Unlike removeGroup, this detaches only the groups whose isInDepartment matches this
     * department.
     */
    public void removeGroups() {
        Iterator groups = this.database.getGroups();
        while (groups.hasNext()) {
            Group group = (Group) groups.next();
            if (group.isInDepartment(this)) {
                group.setDepartment(null);
            }
        }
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
