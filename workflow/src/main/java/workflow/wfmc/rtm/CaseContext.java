package workflow.wfmc.rtm;

import java.util.Enumeration;
import java.util.List;

import workflow.WorkflowInterface;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowTransition;

/**
 * A context for a case in the workflow enactment module.
 * 
 * @see workflow.wfmc.pm.Participant
 * @see workflow.wfmc.rtm.WorkflowCase
 * @see workflow.wfmc.xpdl.WorkflowActivity
 * @see workflow.wfmc.xpdl.WorkflowTransition
 * @see workflow.wfmc.xpdl.WorkflowParameter
 */
public interface CaseContext extends WorkflowInterface {

    /**
     * Returns the parameter with the given parameterName.
     */
    public WorkflowParameter getParameter(String parameterName);

    /**
     * Returns a set of parameter names in this context.
     */
    public Enumeration getParameterNames();

    /**
     * Returns a list of execution participants by the given transition
     */
    public List getPerformersByTransition(WorkflowTransition workTransition);

    /**
     * Sets the execution participant to the corresponding transition
     */
    public void setPerformersByTransition(WorkflowTransition workTransition, Participant[] participantEntities);

    /**
     * Returns the corresponding workflow case.
     */
    public WorkflowCase getWorkflowCase();
}
