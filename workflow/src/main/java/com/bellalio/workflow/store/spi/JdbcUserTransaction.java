/*
 * A UserTransaction over one JDBC connection of a store, with auto-commit off until release.
 */
package com.bellalio.workflow.store.spi;

import com.bellalio.commons.store.ConnUtils;

import java.sql.SQLException;

import workflow.store.StoreConnection;
import workflow.store.persistence.TransactionException;
import workflow.store.persistence.UserTransaction;
import workflow.store.spi.SpiDatabase;

public class JdbcUserTransaction implements UserTransaction {

    private SpiDatabase database;
    private StoreConnection connection;

    /**
     * The connection is opened at construction, with any driver error thrown to the caller, and
     * auto-commit is turned off so that statements run through getStoreConnection wait for commit
     * or rollback.
     */
    public JdbcUserTransaction(SpiDatabase database) throws SQLException {
        this.database = database;
        this.connection = new StoreConnection(ConnUtils.getConnection(database.getStore()));
        connection.get().setAutoCommit(false);
    }

    public SpiDatabase getDatabase() {
        return database;
    }

    public StoreConnection getStoreConnection() {
        return connection;
    }

    /**
     * commit and rollback report driver failures as TransactionException.
     */
    public void commit() throws TransactionException {
        try {
            connection.get().commit();
        } catch (SQLException e) {
            throw new TransactionException(e);
        }
    }

    public void rollback() throws TransactionException {
        try {
            connection.get().rollback();
        } catch (SQLException e) {
            throw new TransactionException(e);
        }
    }

    /**
     * release only closes the connection, swallowing close errors, and neither commits nor rolls
     * back; JDBC leaves uncommitted work at close to the driver, so callers finish with commit or
     * rollback first.
     */
    public void release() throws TransactionException {
        ConnUtils.cleanupNoThrow(connection.get(), null);
    }
}
