/*
 * Declares the common setup and lifecycle of a store database. A Store, a SchemaContext and a
 * WorkflowService are set, then start and stop bracket its use; clone is redeclared public so
 * callers can copy instances.
 */
package workflow.store.spi;

import com.bellalio.commons.store.Store;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.SchemaContext;

public interface SpiDatabase extends Cloneable {
	
	public WorkflowService getWorkflowService();

    public void setWorkflowService(WorkflowService workflowService);

    public Store getStore();
	
	public void setStore(Store definition);

    public SchemaContext getSchemaContext();
	
	public void setSchemaContext(SchemaContext definition);
	
	public void start() throws WorkflowException;
	
	public void stop() throws WorkflowException;

    public Object clone() throws CloneNotSupportedException;

}
