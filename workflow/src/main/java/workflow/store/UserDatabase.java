/*
 * Declares read access to the organization model: iterators over all groups, departments, roles
 * and participants, and a lookup of each by identifier.
 */
package workflow.store;

import java.util.Iterator;

import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;

/**
 * <code>UserDatabase</code> specifies all operations for manipulating user related database.
 */
public interface UserDatabase extends Database
{
    /**
     * The returned iterators are raw, so callers must cast each element.
     */
    public Iterator getGroups();
    
    public Iterator getDepartments();
    
    public Iterator getRoles();
    
    public Iterator getParticipants();
    
    public Group findGroup(String groupId);
    
    public Department findDepartment(String departmentId);
    
    public Role findRole(String roleId);
    
    public Participant findParticipant(String participantId);
}
