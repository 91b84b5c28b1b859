/*
 * Collects parsed database entries keyed by vendor. Entries lacking a vendor or driver are
 * dropped, and a repeated vendor replaces the earlier entry.
 */
package org.cylenor.willow.store;

import java.util.Enumeration;
import java.util.Hashtable;

public class DatabaseEntries {
    private Hashtable databaseEntries = new Hashtable(10);
    
    public void addDatabaseEntry(DatabaseEntry entry) {
        if (entry == null || entry.getVendor() == null 
        							|| entry.getDriver() == null) {
            return ;
        }
        databaseEntries.put(entry.getVendor(), entry);
    }

    /**
     * Yields vendor names, not entries; look each one up with findDatabaseEntry.
     */
    public Enumeration entries() {
        return (databaseEntries.keys());
    }

    public DatabaseEntry findDatabaseEntry(String vendor) {
        return ((DatabaseEntry) databaseEntries.get(vendor));
    }
    
}
