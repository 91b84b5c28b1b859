/*
 * Counterpart of Persistence whose save runs inside a caller-supplied UserTransaction and may also
 * raise TransactionException.
 */
package workflow.store.persistence;

public interface TransactionPersistence {

    /**
     * Commit changes to the database.
     *
     * @param tx
     * @exception PersistenceException
     *      Thrown when transaction cannot be commit
     */
    boolean save(UserTransaction tx) throws PersistenceException, TransactionException;
}
