/*
 * Live view of a Participant. It copies the full name and password when built, and keeps lists of
 * groups, departments, roles and packages plus a rank. The getters for groups, roles and
 * departments return iterators over the internal lists.
 */
package workflow.live.pm;

import java.util.ArrayList;
import java.util.Iterator;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;

public class LiveParticipant extends LiveElement {

    private String fullName;
    private String password;

    /**
     * Needs a non-null participant. Name and password are read only here, so later changes to the
     * Participant are not reflected.
     */
    public LiveParticipant(Participant participant){
        super(participant);
        fullName = participant.getFullName();
        password = participant.getPassword();
    }

    public String getFullName() {
        return fullName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * These initializers run after super and before the constructor body, so the lists are never
     * null.
     */
    private ArrayList groups = new ArrayList();
    private ArrayList departments = new ArrayList();
    private ArrayList roles = new ArrayList();
    private ArrayList packages = new ArrayList();
    private LiveRank rank;

    public LiveRank getRank() {
        return rank;
    }

    public Iterator getGroups() {
        return groups.iterator();
    }

    public Iterator getRoles() {
        return roles.iterator();
    }

    public Iterator getDepartments() {
        return departments.iterator();
    }

    public boolean isAdministrator(String packageID) {
        return false;
    }

    public boolean isInGroup(Group group) {
        return false;
    }

    public boolean isInRole(Role role) {
        return false;
    }

    public boolean isInDepartment(Department department) {
        return false;
    }
}
