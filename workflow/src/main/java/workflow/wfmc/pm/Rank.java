package workflow.wfmc.pm;

import workflow.wfmc.xpdl.XPDLElement;

/**
 * A rank in the workflow participant management module.
 * 
 */
public interface Rank extends XPDLElement {

}
