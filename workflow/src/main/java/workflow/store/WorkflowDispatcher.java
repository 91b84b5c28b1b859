package workflow.store;

import workflow.WorkflowException;
import workflow.WorkflowInterface;
import workflow.services.WorkflowService;
import workflow.wfmc.rtm.WorkflowWork;

/**
 * This interface specifies all necessary methods that need to be implemented by a workflow activity dispatch mechanism.
 */
public interface WorkflowDispatcher extends WorkflowInterface
{
    /**
     * Get the <code>WorkflowService</code> instance associated with this dispatch mechanism.
     * 
     * @return Workflow service object.
     */
    public WorkflowService getWorkflowService();
    
    /**
     * Set the <code>WorkflowService</code> instance associated with this dispatch mechanism.
     * 
     * @param service Workflow service object.
     */
    public void setWorkflowService(WorkflowService service);
      
    /**
     * Notify the fact that a work item is accepted by the specified participant.
     * 
     * @param participantId Participant who is involved in current activity dispatch.
     * @param workItem Work item accepted by a participant.
     * @return Return <code>true</code> if this accept operation is successful, otherwise return <code>false</code>.
     * @throws WorkflowException
     */
    public boolean accept(String participantId, WorkflowWork workItem) throws WorkflowException;
    
    /**
     * Notify the fact that a work item is dispatched by the specified participant.
     * 
     * @param participantId Participant who is involved in current activity dispatch.
     * @param workItem Work item dispatched by a participant.
     * @return Return <code>true</code> if this dispatch operation is successful, otherwise return <code>false</code>.
     * @throws WorkflowException
     */
    public boolean dispatch(String participantId, WorkflowWork workItem) throws WorkflowException;
    
    /**
     * Notify the fact that a work item is reverted to the specified participant.
     * 
     * @param participantId Participant who is involved in current activity dispatch.
     * @param workItem Work item reverted to a participant.
     * @return Return <code>true</code> if this revert operation is successful, otherwise return <code>false</code>.
     * @throws WorkflowException
     */
    public boolean revert(String participantId, WorkflowWork workItem) throws WorkflowException;
    
    /**
     * Notify the fact that a work item is fetched by the specified participant.
     * 
     * @param participantId Participant who is involved in current activity dispatch.
     * @param workItem Work item fetched by a participant.
     * @return Return <code>true</code> if this fetch operation is successful, otherwise return <code>false</code>.
     * @throws WorkflowException
     */
    public boolean fetch(String participantId, WorkflowWork workItem) throws WorkflowException;
}
