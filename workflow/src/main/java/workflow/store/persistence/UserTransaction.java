/*
 * Declares a unit of work bound to one SpiDatabase and StoreConnection. It is ended by commit or
 * rollback and let go by release, each of which raises TransactionException on failure.
 */
package workflow.store.persistence;

import workflow.store.StoreConnection;
import workflow.store.spi.SpiDatabase;

public interface UserTransaction {
	
	public SpiDatabase getDatabase();
	
	public StoreConnection getStoreConnection();
	
	/**
	 * Commit changes to the database.
	 *
	 * @exception TransactionException
	 *		Thrown when transaction cannot be commit
	 */
	public void commit() throws TransactionException;

    public void rollback() throws TransactionException;

    public void release() throws TransactionException;
}
