package workflow.wfmc.xpdl.event;

/**
 * Marker interface shared by the workflow event listeners.
 */
public interface EventListener {
  
}
