/*
 * The default store factory: each store object is a copy of the SPI database that DatabaseLoader
 * registered for the willow driver, given the Store of its environment entry
 * (workflow.store.user / workflow.store.case) and the SchemaContext of workflow.schema.context,
 * then started. A work dispatcher works on the case database of its workflow service.
 */
package com.bellalio.workflow.store.factory;

import java.util.Hashtable;

import com.bellalio.commons.store.Store;
import com.bellalio.workflow.store.CaseDatabaseImpl;
import com.bellalio.workflow.store.DatabaseRegistry;
import com.bellalio.workflow.store.UserDatabaseImpl;
import com.bellalio.workflow.store.WorkDispatcherImpl;

import workflow.WorkflowException;
import workflow.store.CaseDatabase;
import workflow.store.SchemaContext;
import workflow.store.UserDatabase;
import workflow.store.WorkflowDispatcher;
import workflow.store.factory.Constants;
import workflow.store.factory.StoreFactory;
import workflow.store.spi.SpiCaseDatabase;
import workflow.store.spi.SpiDatabase;
import workflow.store.spi.SpiUserDatabase;
import workflow.store.spi.SpiWorkDispatcher;

public class StoreFactoryImpl extends StoreFactory {

    public UserDatabase newUserDatabase(Hashtable env) throws WorkflowException {
        // The user database takes its Store from the WORKFLOW_STORE_USER entry of env, the case
        // database below from WORKFLOW_STORE_CASE, so the two can point at different databases.
        return new UserDatabaseImpl((SpiUserDatabase) open(
                DatabaseRegistry.getUserDatabase(DatabaseRegistry.WILLOW_DRIVER_CLASS), env, Constants.WORKFLOW_STORE_USER));
    }

    public CaseDatabase newCaseDatabase(Hashtable env) throws WorkflowException {
        return new CaseDatabaseImpl((SpiCaseDatabase) open(
                DatabaseRegistry.getCaseDatabase(DatabaseRegistry.WILLOW_DRIVER_CLASS), env, Constants.WORKFLOW_STORE_CASE));
    }

    /**
     * The dispatcher is cloned from its registered prototype but, unlike the databases, is given
     * no Store or SchemaContext and is not started here.
     */
    public WorkflowDispatcher newWorkDispatcher(Hashtable env) throws WorkflowException {
        try {
            return new WorkDispatcherImpl((SpiWorkDispatcher) DatabaseRegistry.getWorkDispatcher(
                    DatabaseRegistry.WILLOW_DRIVER_CLASS).clone());
        } catch (CloneNotSupportedException e) {
            throw new WorkflowException(e);
        }
    }

    /**
     * Each call works on a clone rather than on the registered prototype itself. Store and schema
     * context are set before start so start runs with them in place; a missing env entry is set as
     * null. A null prototype or one that cannot be cloned ends in WorkflowException, and a failing
     * start propagates its exception.
     */
    private SpiDatabase open(SpiDatabase prototype, Hashtable env, String storeKey) throws WorkflowException {
        if (prototype == null)
            throw new WorkflowException("no database is registered for " + DatabaseRegistry.WILLOW_DRIVER_CLASS);
        try {
            SpiDatabase database = (SpiDatabase) prototype.clone();
            database.setStore((Store) env.get(storeKey));
            database.setSchemaContext((SchemaContext) env.get(Constants.WORKFLOW_SCHEMA_CONTEXT));
            database.start();
            return database;
        } catch (CloneNotSupportedException e) {
            throw new WorkflowException(e);
        }
    }
}
