/*
 * Declares a participant as an XPDL element with a rank, a full name and a password. It has three
 * parallel memberships: groups, roles and departments. Each membership has add, test, remove-one,
 * remove-all and iterate calls.
 */
package workflow.wfmc.pm;

import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A participant in the workflow participant management module.
 * 
 */
public interface Participant extends XPDLElement {

    public Rank getRank();

    public void setRank(Rank rank);

    public String getFullName();

    public void setFullName(String fullName);

    public String getPassword();

    public void setPassword(String password);

    public Iterator getGroups();

    public Iterator getRoles();

    public Iterator getDepartments();

    /**
     * Takes the name of a user database, so administrator status is asked per database and not as
     * one global flag.
     */
    public boolean isAdministrator(String userDatabaseName);

    public void addGroup(Group group);

    public boolean isInGroup(Group group);

    public void removeGroup(Group group);

    public void removeGroups();

    public void addRole(Role role);

    public boolean isInRole(Role role);

    public void removeRole(Role role);

    public void removeRoles();

    public void addDepartment(Department department);

    public boolean isInDepartment(Department department);

    public void removeDepartment(Department department);

    public void removeDepartments();

    public SpiUserDatabase getUserDatabase();
}
