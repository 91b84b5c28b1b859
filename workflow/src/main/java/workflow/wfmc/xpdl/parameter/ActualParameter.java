/*
 * An XPDLObject subtype with no fields of its own; all its state lives in the XPDLObject base.
 */
package workflow.wfmc.xpdl.parameter;

import workflow.wfmc.xpdl.XPDLObject;

/**
 * An ActualParameter is used to specify WorkflowProcess
 * Application Parameters.
 */
public final class ActualParameter extends XPDLObject {

	/**
	 * Default constructor, creates uninitialized ActualParameter
	 */
	public ActualParameter() {
	}
	
	/**
	 * Constructs a ActualParameter and initializes with given parameters.
	 * @param uuid Unique id for this object
	 */
	public ActualParameter(String uuid) {
		// The single uuid is passed as both arguments of the XPDLObject constructor.
		super(uuid,uuid);
	}

}
