/*
 * Declares the contract for a department as an XPDL element. A department is tied to one category
 * and a user database and names a president participant. Callers add and remove its participants
 * and groups, and it can report a parent department.
 */
package workflow.wfmc.pm;

import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A department in the workflow participant management module.
 * 
 */
public interface Department extends XPDLElement {

  public Category getCategory();

  public void setCategory(Category category);

  public SpiUserDatabase getUserDatabase();

  public void setPresident(Participant president);

  public Participant getPresident();

  public Iterator getParticipants();

  public Iterator getGroups();

  public void addPaticipant(Participant participant);

  public void removeParticipant(Participant participant);

  public void removeParticipants();

  public void addGroup(Group group);

  public void removeGroup(Group group);

  public void removeGroups();

  public Department getParentDepartment();
}
