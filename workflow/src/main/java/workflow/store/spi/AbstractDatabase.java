/*
 * Base for SpiDatabase implementations. It holds the Store configuration, schema context and
 * workflow service behind plain setters, plus an open state that start and stop control through a
 * reference count.
 */
package workflow.store.spi;

import com.bellalio.commons.store.Store;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.SchemaContext;

public abstract class AbstractDatabase implements SpiDatabase {
    /**
     * customized datasource configuration
     */
    protected Store storeConfig;

    /**
     * workflow context definition
     */
    protected SchemaContext schemaContext;

    /**
     * workflow service for runtime configuration
     */
    protected WorkflowService workflowService;

    //internal states
    protected boolean opened = false;
    /**
     * Counts start calls not yet matched by stop; opened stays true while this count is above
     * zero.
     */
    protected int referenceCount = 0;

    protected AbstractDatabase() {
        super();
    }

    protected AbstractDatabase(Store storeConfig, SchemaContext schemaContext) {
        super();
        this.storeConfig = storeConfig;
        this.schemaContext = schemaContext;
    }

    public Store getStore() {
        return storeConfig;
    }

    public void setStore(Store storeConfig) {
        this.storeConfig = storeConfig;
    }

    public SchemaContext getSchemaContext() {
        return schemaContext;
    }

    public void setSchemaContext(SchemaContext schemaContext) {
        this.schemaContext = schemaContext;
    }

    public WorkflowService getWorkflowService() {
        return this.workflowService;
    }

    public void setWorkflowService(WorkflowService workflowService){
        this.workflowService = workflowService;
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares the same Store, SchemaContext and
     * WorkflowService and starts with the current counter and opened values.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public synchronized void start() throws WorkflowException {
        ++referenceCount;
        if (opened)
            return;

        opened = true;
    }

    public synchronized void stop() throws WorkflowException {

        --referenceCount;
        // Only the stop that brings the count to zero or below clears opened. For example, two
        // starts then one stop leave the count at 1 and the database still open.
        if (opened && referenceCount <= 0)
        {
            opened = false;
        }
    }
}
