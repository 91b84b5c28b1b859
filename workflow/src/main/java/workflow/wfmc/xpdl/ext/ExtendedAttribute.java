/*
 * Holds one name and value string pair for an XPDL extended attribute; both fields are plain
 * mutable properties with no checks.
 */
package workflow.wfmc.xpdl.ext;

import workflow.WorkflowInterface;

/**
 * An ExtendedAttribute is an Extended Attribute complex element.
 * <p>Attributes:<br>
 * <dl>
 * <dt>NAME<dd>String sequence[0:1] N.A. Name
 * <dt>VALUE<dd>String sequence[0:1] N.A. Value
 * </dl>
 */
public class ExtendedAttribute implements WorkflowInterface {
	/**
	 * Both fields stay null after the empty constructor until a setter assigns them.
	 */
	private String name;
	private String value;
	
	/**
	 * Empty constructor
	 */
	public ExtendedAttribute() {
	}

	/**
	 * Stores the two strings as given, null included.
	 */
	public ExtendedAttribute(String name,String value) {
		this.name=name;
		this.value=value;
	}
	
	/**
	 * Set the name as a String
	 */
	public void setName(String name) {
		this.name=name;
	}
	
	/**
	 * Retrieve the name as a String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the value as a String
	 */
	public void setValue(String value) {
		this.value=value;
	}
	
	/**
	 * Retrieve the value as a String
	 */
	public String getValue() {
		return value;
	}
}
