package workflow.services;

/**
 * This class represents the context in which the server service is operating.
 */
public interface WorkflowContext
{
    /**
     * Get the <code>WorkflowService</code> that is associated with this context.
     * 
     * @return Current workflow service.
     */
    public WorkflowService getWorkflowService();
    
    /**
     * Log a message to the container log.
     * 
     * @param message Message text to be logged.
     */
    public void log(String message);
    
    /**
     * Log a message to the container log.
     * 
     * @param message Message text to be logged.
     * @param throwable Associated exception.
     */
    public void log(String message, Throwable throwable);
}
