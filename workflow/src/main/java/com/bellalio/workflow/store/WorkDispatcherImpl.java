/*
 * Adapts an SPI work dispatcher to the WorkflowDispatcher interface and adds a per-session
 * permission check before each of the four work operations. Accept, dispatch, revert and fetch
 * each resolve the session ID to a participant, run the matching WorkflowWorkPermission check,
 * then pass the work item's process, reached through its case, to the provider together with the
 * participant and the work item, and return the provider's boolean. The workflow service is stored
 * on the provider, not on this object.
 */
package com.bellalio.workflow.store;

import com.bellalio.workflow.security.SecurityUtils;
import com.bellalio.workflow.security.WorkflowWorkPermission;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.WorkflowDispatcher;
import workflow.store.spi.SpiWorkDispatcher;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.WorkflowWork;

public class WorkDispatcherImpl implements WorkflowDispatcher{
    
    protected SpiWorkDispatcher spiWorkDispatcher;
    
    public WorkDispatcherImpl(SpiWorkDispatcher spiWorkDispatcher){
        this.spiWorkDispatcher = spiWorkDispatcher;
    }

    public SpiWorkDispatcher getWrappedObject() {
        return spiWorkDispatcher;
    }
    
    public boolean accept(String sessionID, WorkflowWork workflowWork) throws WorkflowException {
        // The participant is resolved first because both the permission check and the provider
        // call need it.
        Participant participant = SecurityUtils.getParticipant(sessionID);
        
        // The provider is called only after this check returns, so if the check throws, the work
        // is not accepted.
        WorkflowWorkPermission.checkAccept(participant, workflowWork);
        
        return spiWorkDispatcher.accept(workflowWork.getWorkflowCase().getWorkflowProcess(), participant, workflowWork);
    }

    public boolean dispatch(String sessionID, WorkflowWork workflowWork) throws WorkflowException {
        Participant participant = SecurityUtils.getParticipant(sessionID);
       
        WorkflowWorkPermission.checkDispatch(participant, workflowWork);
        
        // Like the other three operations, this passes the participant from the session, not one
        // taken from the work item.
        return spiWorkDispatcher.dispatch(workflowWork.getWorkflowCase().getWorkflowProcess(), participant, workflowWork);
    }

    public boolean revert(String sessionID, WorkflowWork workflowWork) throws WorkflowException {
        Participant participant = SecurityUtils.getParticipant(sessionID);
        
        WorkflowWorkPermission.checkRevert(participant, workflowWork);
        
        return spiWorkDispatcher.revert(workflowWork.getWorkflowCase().getWorkflowProcess(), participant, workflowWork);
    }

    public boolean fetch(String sessionID, WorkflowWork workflowWork) throws WorkflowException {
        Participant participant = SecurityUtils.getParticipant(sessionID);
        
        WorkflowWorkPermission.checkFetch(participant, workflowWork);
        
        return spiWorkDispatcher.fetch(workflowWork.getWorkflowCase().getWorkflowProcess(), participant, workflowWork);
    }

    public WorkflowService getWorkflowService() {
        return spiWorkDispatcher.getWorkflowService();
    }

    /**
     * The service is set on the provider, so getWorkflowService reads back whatever the provider
     * holds.
     */
    public void setWorkflowService(WorkflowService workflowService) {        
        spiWorkDispatcher.setWorkflowService(workflowService);
    }
}
