/*
 * Live view of a Department that holds its category, parent department and president. The wrapping
 * constructor hands the Department to LiveElement and does not set these three fields itself.
 */
package workflow.live.pm;

import java.util.Iterator;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Department;

public class LiveDepartment extends LiveElement {

    protected LiveCategory category;
    protected LiveDepartment parentDepartment;
    protected LiveParticipant president;

    public LiveDepartment() {
    }

    public LiveDepartment(Department departement) {
        super(departement);
    }

    public LiveCategory getCategory() {
        return category;
    }

    public LiveDepartment getParentDepartment() {
        return parentDepartment;
    }

    public Iterator getParticipants() {
        return null;
    }

    public Iterator getGroups() {
        return null;
    }

    public LiveParticipant getPresident() {
        return president;
    }
}
