/*
 * Declares a role as an XPDL element whose own behaviour is a participant membership: iterate,
 * add, remove one, or remove all.
 */
package workflow.wfmc.pm;

import java.util.Iterator;

import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * A role in the workflow participant management module.
 * 
 */
public interface Role extends XPDLElement {

  public Iterator getParticipants();

  public void addPaticipant(Participant participant);

  public void removeParticipant(Participant participant);

  public void removeParticipants();

    public SpiUserDatabase getUserDatabase();
}
