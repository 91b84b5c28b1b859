/*
 * Adds a map of extended attributes to WorkflowElement, forming the common interface that the XPDL
 * model types extend.
 */
package workflow.wfmc.xpdl;

import java.util.Map;

import workflow.WorkflowElement;

/**
 * An extended attribute interface
 * 
 * @see workflow.WorkflowElement
 * @see workflow.wfmc.xpdl.ext.ExtendedAttribute
 */
public interface XPDLElement extends WorkflowElement {

    public Map getExtendedAttributes();
}
