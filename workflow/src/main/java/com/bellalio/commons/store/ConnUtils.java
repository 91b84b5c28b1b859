/*
 * Opens JDBC connections to a Store and closes them again.
 */
package com.bellalio.commons.store;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class ConnUtils {

    /**
     * Loads the driver class only when the Store names one, so it can register with DriverManager;
     * a missing class surfaces as SQLException, so callers handle one exception type.
     */
    public static Connection getConnection(Store store) throws SQLException {
        if (store.getDriverClass() != null) {
            try {
                Class.forName(store.getDriverClass());
            } catch (ClassNotFoundException e) {
                throw new SQLException(e);
            }
        }
        return DriverManager.getConnection(store.getURL(), store.getUserName(), store.getPassword());
    }

    /**
     * Either argument may be null, and close errors are swallowed, so a failing statement close
     * still lets the connection close.
     */
    public static void cleanupNoThrow(Connection con, Statement stmt) {
        try {
            if (stmt != null)
                stmt.close();
        } catch (SQLException e) {
        }
        try {
            if (con != null)
                con.close();
        } catch (SQLException e) {
        }
    }
}
