package workflow.store;

import workflow.wfmc.pm.Participant;

/**
 * This interface defines a set of methods required to access realm database.
 */
public interface RealmDatabase
{
    /**
     * Using specific username and password to authenticate a user.
     * 
     * @param userName Username used by user.
     * @param password Password used by user.
     * @return <code>Participant</code>.
     */
    public Participant authenticate(String userName, String password);
}
