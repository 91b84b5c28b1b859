/*
 * Holds a package's script settings as three plain strings: type, version and grammar.
 * WorkflowPackage.getWorkflowScript returns it, and it carries no extended attributes.
 */
package workflow.wfmc.xpdl;

import workflow.WorkflowInterface;

public class WorkflowScript implements WorkflowInterface {
	
	private String type;
	private String version;
	private String grammar;

	public WorkflowScript() {
		
	}
	
	/**
	 * Sets only the type and leaves version and grammar null.
	 */
	public WorkflowScript(String type_) {
		this(type_, null, null);
	}

	public WorkflowScript(String type_, String version_, String grammar_) {
		this.type = type_;
		this.version = version_;
		this.grammar = grammar_;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type_) {
		this.type = type_;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version_) {
		this.version = version_;
	}

	public String getGrammar() {
		return grammar;
	}

	public void setGrammar(String grammar_) {
		this.grammar = grammar_;
	}

}
