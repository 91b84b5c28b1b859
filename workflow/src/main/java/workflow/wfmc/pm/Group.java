/*
 * Declares a group as an XPDL element that belongs to one department and names a president. It
 * keeps its participants through add, remove-one and remove-all calls, and it can report a parent
 * group, so groups can form a tree.
 */
package workflow.wfmc.pm;

import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A group in the workflow participant management module.
 * 
 */
public interface Group extends XPDLElement {

  public void setDepartment(Department department);

  public Department getDepartment();

  /**
   * Return true if this group is in the specified department
   */
  public boolean isInDepartment(Department department);

  public void setPresident(Participant president);

  public Participant getPresident();

  public Iterator getParticipants();

  public void addPaticipant(Participant participant);

  public void removeParticipant(Participant participant);

  public void removeParticipants();

  public Group getParentGroup();

    public SpiUserDatabase getUserDatabase();
}
