/*
 * Declares a save operation that commits pending changes, raising PersistenceException on failure.
 */
package workflow.store.persistence;

public interface Persistence {
	
	/**
	 * Commit changes to the database.
	 *
	 * @exception PersistenceException
	 *		Thrown when transaction cannot be commit
	 */
	boolean save() throws PersistenceException;
}
