/*
 * Keeps three static maps from a vendor driver class name to a case database, a user database and
 * a work dispatcher provider. Each lookup returns the entry for the given name or, when none is
 * registered, the built-in default stored under WILLOW_DRIVER_CLASS. The static initializer puts
 * each default in place before any lookup can run. Register puts or replaces an entry, keyed
 * deregister removes one, and no-arg deregister resets a map to only its default, which stays in
 * place until the fresh one replaces it.
 */
package com.bellalio.workflow.store;

import com.bellalio.workflow.store.spi.SpiCaseDatabaseImpl;
import com.bellalio.workflow.store.spi.SpiUserDatabaseImpl;
import com.bellalio.workflow.store.spi.SpiWorkDispatcherImpl;

import java.util.Collections;

import org.apache.commons.collections.FastHashMap;

import workflow.store.spi.SpiCaseDatabase;
import workflow.store.spi.SpiUserDatabase;
import workflow.store.spi.SpiWorkDispatcher;

public class DatabaseRegistry {

    // key of the built-in default databases, used as fallback by the lookups
    public final static String WILLOW_DRIVER_CLASS = "com.bellalio.workflow.jdbc";

    /**
     * Commons FastHashMap: in fast mode reads are unsynchronized and each write copies the map and
     * swaps it in, so lookups see either the old or the new contents.
     */
    private static FastHashMap caseDBS = new FastHashMap();
    private static FastHashMap userDBS = new FastHashMap();
    private static FastHashMap dispDBS = new FastHashMap();
    
    static {
        // Runs once at class load, so the get and lookup methods always find the defaults unless
        // they are later removed.
        loadOnStartup();
    }
    
    public static final SpiCaseDatabase getCaseDatabase(String vendorDriverClazz){
        return lookupCaseDB(vendorDriverClazz);
    }
    
    public static final SpiUserDatabase getUserDatabase(String vendorDriverClazz){
        return lookupUserDB(vendorDriverClazz);
    }
    
    public static final SpiWorkDispatcher getWorkDispatcher(String vendorDriverClazz){
        return lookupDispDB(vendorDriverClazz);
    }

    public final static SpiCaseDatabase lookupCaseDB(String vendorDriverClazz) {
        SpiCaseDatabase caseDatabase = (SpiCaseDatabase)caseDBS.get(vendorDriverClazz);
        // With only the default registered, lookupCaseDB("x") misses on "x" and returns the
        // SpiCaseDatabaseImpl stored under WILLOW_DRIVER_CLASS.
        if (caseDatabase==null) caseDatabase = (SpiCaseDatabase)caseDBS.get(WILLOW_DRIVER_CLASS);
        return caseDatabase;
    }
    
    public final static SpiUserDatabase lookupUserDB(String vendorDriverClazz) {
        SpiUserDatabase userDatabase = (SpiUserDatabase)userDBS.get(vendorDriverClazz);
        if (userDatabase==null) userDatabase = (SpiUserDatabase)userDBS.get(WILLOW_DRIVER_CLASS);
        return userDatabase;
    }
    
    public final static SpiWorkDispatcher lookupDispDB(String vendorDriverClazz) {
        SpiWorkDispatcher workDispatcher = (SpiWorkDispatcher)dispDBS.get(vendorDriverClazz);
        if (workDispatcher==null) workDispatcher = (SpiWorkDispatcher)dispDBS.get(WILLOW_DRIVER_CLASS);
        return workDispatcher;
    }

    /**
     * Drops every vendor entry but the default, then replaces that with a fresh default instance,
     * so earlier registrations and the earlier default are gone and a lookup never finds none.
     */
    public static void deregisterCaseDB() {
        caseDBS.keySet().retainAll(Collections.singleton(WILLOW_DRIVER_CLASS));
        SpiCaseDatabase caseDatabase = new SpiCaseDatabaseImpl();
        caseDBS.put(WILLOW_DRIVER_CLASS, caseDatabase);
    }
    
    public static void deregisterUserDB() {
        userDBS.keySet().retainAll(Collections.singleton(WILLOW_DRIVER_CLASS));
        SpiUserDatabase userDatabase = new SpiUserDatabaseImpl();
        userDBS.put(WILLOW_DRIVER_CLASS, userDatabase);
    }
    
    public static void deregisterDispDB() {
        dispDBS.keySet().retainAll(Collections.singleton(WILLOW_DRIVER_CLASS));
        SpiWorkDispatcher workDispatcher = new SpiWorkDispatcherImpl();
        dispDBS.put(WILLOW_DRIVER_CLASS, workDispatcher);
    }
    
    /**
     * Removing WILLOW_DRIVER_CLASS itself makes lookups of unregistered names return null until
     * the no-arg form reinstalls the default.
     */
    public static void deregisterCaseDB(String vendorDriverClazz){
        caseDBS.remove(vendorDriverClazz);
    }
    
    public static void deregisterUserDB(String vendorDriverClazz){
        userDBS.remove(vendorDriverClazz);
    }
    
    public static void deregisterDispDB(String vendorDriverClazz){
        dispDBS.remove(vendorDriverClazz);
    }
    
    /**
     * An existing entry under the same name is replaced, which also allows swapping out the
     * default.
     */
    public static void registerCaseDB(String vendorDriverClazz
            , SpiCaseDatabase caseDatabase){
        caseDBS.put(vendorDriverClazz, caseDatabase);
    }
    
    public static void registerUserDB(String vendorDriverClazz
            , SpiUserDatabase userDatabase){
        userDBS.put(vendorDriverClazz, userDatabase);
    }
    
    public static void registerDispDB(String vendorDriverClazz
            , SpiWorkDispatcher dispatcher){
        dispDBS.put(vendorDriverClazz, dispatcher);
    }
    
    /**
     * Each map is in slow, synchronized mode while its default is installed, then switched to fast
     * mode for the read-heavy lookups that follow.
     */
    private static void loadOnStartup(){
        caseDBS.setFast(false);
        deregisterCaseDB();
        caseDBS.setFast(true);
        
        userDBS.setFast(false);
        deregisterUserDB();
        userDBS.setFast(true);
        
        dispDBS.setFast(false);
        deregisterDispDB();
        dispDBS.setFast(true);
    }

}
