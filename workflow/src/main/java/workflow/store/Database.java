/*
 * Declares what the store databases share: a persistent Store, a SchemaContext for table and
 * column names, a link back to the owning WorkflowService, and start and stop calls that bracket
 * the service's use.
 */
package workflow.store;

import com.bellalio.commons.store.Store;

import workflow.WorkflowException;
import workflow.WorkflowInterface;
import workflow.services.WorkflowService;

/**
 * <code>Database</code> is the base interface for other database interfaces such as <code>UserDatabase</code> and <code>CaseDatabase</code>.
 */
public interface Database extends WorkflowInterface
{
    /**
     * Get the server's database object.
     * 
     * @return <code>Store</code>.
     */
    public Store getStore();
    
    /**
     * Set the server's database object.
     * 
     * @param store The server's persistent store.
     */
    public void setStore(Store store);
    
    /**
     * Returns the context that maps schema keys such as schema.case to real table and column
     * names; see SchemaContext.getTableName for the lookup rule.
     */
    public SchemaContext getSchemaContext();
    
    /**
     * Replaces the schema context used for table and column name lookups.
     */
    public void setSchemaContext(SchemaContext context);

    /**
     * Get the <code>WorkflowService</code> instance that is associated with this <code>Database</code> interface.
     * 
     * @return Workflow service instance.
     */
    public WorkflowService getWorkflowService();
    
    /**
     * Set the <code>WorkflowService</code> instance to be associated with this <code>Database</code> interface.
     * 
     * @param service Workflow service instance.
     */
    public void setWorkflowService(WorkflowService service);
    
    /**
     * Start up the current database service.
     * 
     * @throws WorkflowException
     */
    public void start() throws WorkflowException;
    
    /**
     * Stop the current database service.
     * 
     * @throws WorkflowException
     */
    public void stop() throws WorkflowException;
}
