/*
 * Declares the user directory store on top of SpiDatabase. Groups, departments, roles and
 * participants can each be listed as an Iterator, created from an id, name and description, looked
 * up by id, and removed by passing the object itself.
 */
package workflow.store.spi;

import java.util.Iterator;

import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;

public interface SpiUserDatabase extends SpiDatabase {

	public Iterator getGroups();

	public Iterator getDepartments();
	
	public Iterator getRoles();
	
	public Iterator getParticipants();
	
	public Group createGroup(String id, String name, String description);
	
	public Department createDepartment(String id, String name, String description);
	
	public Role createRole(String id, String name, String description);
	
	/**
	 * Of the four, only participants also take a department id when created.
	 */
	public Participant createParticipant(String id, String name, String description, String deptId);

	public Group findGroup(String id);
	
	public Department findDepartment(String id);
	
	public Role findRole(String id);
	
	public Participant findParticipant(String id);
	
	public void removeGroup(Group group);
	
	public void removeDepartment(Department department);
	
	public void removeRole(Role role);
	
	public void removeParticipant(Participant participant);
	
}
