/*
 * Base of the engine's databases: hands the Database calls on to the SPI database it wraps.
 */
package com.bellalio.workflow.store;

import com.bellalio.commons.store.Store;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.Database;
import workflow.store.SchemaContext;
import workflow.store.spi.SpiDatabase;

/**
 * Holds no state of its own: every getter and setter reads or writes the wrapped SPI database, so
 * a Store or SchemaContext set here is the one that database uses once started.
 */
public class DatabaseImpl implements Database {

    protected SpiDatabase spiDatabase;

    /**
     * CaseDatabaseImpl passes its SPI case database here as well, so both views share one object.
     */
    public DatabaseImpl(SpiDatabase spiDatabase) {
        this.spiDatabase = spiDatabase;
    }

    public Store getStore() {
        return spiDatabase.getStore();
    }

    public void setStore(Store store) {
        spiDatabase.setStore(store);
    }

    public SchemaContext getSchemaContext() {
        return spiDatabase.getSchemaContext();
    }

    public void setSchemaContext(SchemaContext context) {
        spiDatabase.setSchemaContext(context);
    }

    public WorkflowService getWorkflowService() {
        return spiDatabase.getWorkflowService();
    }

    public void setWorkflowService(WorkflowService service) {
        spiDatabase.setWorkflowService(service);
    }

    /**
     * start and stop go straight to the SPI database; StoreFactoryImpl already starts the SPI
     * databases it opens before wrapping them.
     */
    public void start() throws WorkflowException {
        spiDatabase.start();
    }

    public void stop() throws WorkflowException {
        spiDatabase.stop();
    }
}
