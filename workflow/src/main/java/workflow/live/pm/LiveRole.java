/*
 * Live counterpart of a Role; all state is kept by LiveElement.
 */
package workflow.live.pm;

import java.util.Iterator;

import workflow.live.LiveElement;
import workflow.wfmc.pm.Role;

public class LiveRole extends LiveElement {

    public LiveRole() {
    }

    public LiveRole(Role role) {
        super(role);
    }

    public Iterator getParticipants() {
        return null;
    }

}
