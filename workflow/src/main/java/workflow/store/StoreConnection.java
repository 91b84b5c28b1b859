/*
 * Holds a JDBC Connection so store code can pass it around and read it back.
 */
package workflow.store;

import java.sql.Connection;

/**
 * Wrapper around a database connection used by the store.
 */
public class StoreConnection
{
    /**
     * Set only by the constructor, and null if null was passed.
     */
    protected Connection sqlConnection;
    
    /**
     * Constructor.
     * 
     * @param connection Database connection object.
     */
    public StoreConnection(Connection connection)
    {
        this.sqlConnection = connection;
    }
    
    /**
     * Get database connection.
     * 
     * @return Connection Database connection.
     */
    public Connection get()
    {
        return sqlConnection;
    }
}
