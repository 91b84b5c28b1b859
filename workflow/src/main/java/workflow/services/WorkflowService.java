package workflow.services;

import workflow.script.interpretor.ScriptInterpretor;
import workflow.store.CaseDatabase;
import workflow.store.UserDatabase;
import workflow.store.WorkflowDispatcher;
import workflow.wfmc.xpdl.WorkflowPackage;

/**
 * <code>WorkflowService</code> represents a workflow service. A service consists of a collection of workflow packages.
 */
public interface WorkflowService
{
    /**
     * Get the descriptive name of this service.
     * 
     * @return Service name.
     */
    public String getName();
    
    /**
     * Get the workflow context associated with this service.
     * 
     * @return The workflow context.
     */
    public WorkflowContext getWorkflowContext(); 

    /**
     * Get the user database for this service.
     * 
     * @return <code>UserDatabase</code>.
     */
    public UserDatabase getUserDatabase();

    /**
     * Get the case database for this service.
     * 
     * @return <code>CaseDatabase</code>.
     */
    public CaseDatabase getCaseDatabase();

    /**
     * Get the script interpretor for this service.
     * 
     * @return <code>ScriptInterpretor</code>.
     */
    public ScriptInterpretor getScriptInterpretor();
    
    /**
     * Get the workflow dispatcher for this service.
     * 
     * @return <code>WorkflowDispatcher</code>.
     */
    public WorkflowDispatcher getWorkflowDispatcher();

    /**
     * Add a workflow package to this service.
     * 
     * @param pkg The workflow package.
     */
    public void addWorkflowPackage(WorkflowPackage pkg);
    
    /**
     * Remove a workflow package from this service.
     * 
     * @param id The package identifier.
     * @return The workflow package.
     */
    public WorkflowPackage reomveWorkflowPackage(String id);
    
    /**
     * Find the workflow package with the specified package identifier.
     * 
     * @param id Package identifier.
     * @return The workflow package.
     */
    public WorkflowPackage findWorkflowPackage(String id);
}
