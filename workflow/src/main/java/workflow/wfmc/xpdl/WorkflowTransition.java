/*
 * Declares a transition as an XPDL element that links a source activity to a target activity
 * inside one process. It carries a direction code and a script file name.
 */
package workflow.wfmc.xpdl;

/**
 * A connection interface between two activities.
 * 
 */
public interface WorkflowTransition extends XPDLElement {
	/**
	 * Direction codes for getDirection and setDirection: 1 for forward, 2 for backward. The
	 * setter's signature accepts any int.
	 */
	public static final int DIRECTION_FORWARD = 1;
	public static final int DIRECTION_BACKWARD = 2;

	/**
	 * Returns the direction on this connection.
	 *
	 * @return int the direction on this connection
	 */
	public int getDirection();

	/**
	 * Set the direction on this connection.
	 *
	 * @param direction the direction on this connection
	 */
	public void setDirection(int direction);

    public WorkflowProcess getWorkflowProcess();

    public void setWorkflowProcess(WorkflowProcess workflowProcess);

  public WorkflowActivity getFromWorkflowActivity();

  public void setFromWorkflowActivity(WorkflowActivity fromWorkflowActivity);

  public WorkflowActivity getToWorkflowActivity();

  public void setToWorkflowActivity(WorkflowActivity toWorkflowActivity);

  public String getScriptFileName();

  public void setScriptFileName(String scriptFileName);

}
