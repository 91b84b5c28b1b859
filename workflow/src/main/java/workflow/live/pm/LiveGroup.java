/*
 * Live view of a Group that holds its parent group, president and department. The wrapping
 * constructor hands the Group to LiveElement and does not set these fields itself.
 */
package workflow.live.pm;

import java.util.Iterator;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Group;

public class LiveGroup extends LiveElement {

    protected LiveGroup parentGroup;
    protected LiveParticipant president;
    protected LiveDepartment department;

    public LiveGroup() {
    }

    public LiveGroup(Group group) {
        super(group);
    }

    public LiveGroup getParentGroup() {
        return parentGroup;
    }

    public Iterator getParticipants() {
        return null;
    }

    public LiveDepartment getDepartment() {
        return department;
    }

    public boolean isInDepartment(LiveDepartment depart) {
        return false;
    }

    public LiveParticipant getPresident() {
        return president;
    }
}
