package workflow.wfmc.pm;

import workflow.wfmc.xpdl.XPDLElement;

/**
 * A category in the workflow participant management module.
 * 
 */
public interface Category extends XPDLElement {

}
