/*
 * Finds the participants who perform the activity a transition leads to, from the performers the
 * activity names and its performer type (participants, groups, roles or departments).
 */
package workflow.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import workflow.services.WorkflowService;
import workflow.store.UserDatabase;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.activity.PerformerType;

public class WorkflowUtils {

    public static List getParticipants(WorkflowService service, WorkflowProcess process, WorkflowWork workItem,
            WorkflowTransition transition) {
        // Performers are taken from the activity the transition leads to, not from the activity it
        // leaves.
        WorkflowActivity activity = transition.getToWorkflowActivity();
        PerformerType type = activity.getPerformerType();
        UserDatabase users = service.getUserDatabase();
        List result = new ArrayList();
        List performers = activity.getPerformers();
        // A null performer list gives an empty result. Each entry's toString() is used as the ID
        // to look up.
        for (int i = 0; performers != null && i < performers.size(); i++) {
            String id = performers.get(i).toString();
            Iterator members = null;
            // The activity's performer type decides how an ID is resolved. Group, role and
            // department IDs expand to their members. Any other type, null included, treats the ID
            // as one participant.
            if (PerformerType.PERFORMER_GROUP_BASED.equals(type)) {
                Group group = users.findGroup(id);
                // An ID that resolves to nothing is skipped rather than reported.
                members = group == null ? null : group.getParticipants();
            } else if (PerformerType.PERFORMER_ROLE_BASED.equals(type)) {
                Role role = users.findRole(id);
                members = role == null ? null : role.getParticipants();
            } else if (PerformerType.PERFORMER_DEPARTMENT_BASED.equals(type)) {
                Department department = users.findDepartment(id);
                members = department == null ? null : department.getParticipants();
            } else {
                Participant participant = users.findParticipant(id);
                if (participant != null && !result.contains(participant))
                    result.add(participant);
            }
            // members stays null in the participant branch, so this loop only runs for groups,
            // roles and departments.
            while (members != null && members.hasNext()) {
                Object member = members.next();
                // contains() uses equals, so someone who belongs to two groups is listed once, at
                // the first place they were found. Each check scans the whole list.
                if (!result.contains(member))
                    result.add(member);
            }
        }
        return result;
    }
}
