/*
 * Holds a runtime copy of a workflow package definition: its script, header, extended attributes,
 * applications and parameters, plus one LiveProcess per process in the definition. Building a
 * LivePackage therefore builds the whole tree, because each LiveProcess in turn builds its
 * LiveTransition and LiveActivity objects. The find methods look up applications, parameters and
 * processes by UUID with a linear scan.
 */
package workflow.live.xpdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workflow.live.LiveElement;
import workflow.live.LiveService;
import workflow.wfmc.xpdl.WorkflowApplication;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowPackageHeader;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowScript;

/**
 *
 * Class for WfMC Package element
 */

public class LivePackage extends LiveElement {

	/**
	 * Package Script
	 */
	private WorkflowScript script;

	/**
	 * Package header
	 */

	private WorkflowPackageHeader packageHeader = null;

	/**
	 * Map object with values for attributes
	 */
	private Map attributes = new HashMap();

	/**
	 * List object with values for applications
	 */
	private List applications = new ArrayList();

	/**
	 * List of parameters
	 */
	private List parameters = new ArrayList();

	/**
	 * List object with values for processes in the package
	 */
	private List processes = new ArrayList();

	/**
	 * Workflow service, not serialized
	 */
	private transient LiveService workflow;

	/**
	 * constructor
	 */
	public LivePackage() {
		super();
	}

	/**
	 * constructor with package definition
	 */
	public LivePackage(WorkflowPackage workflowPackage) {
		super(workflowPackage);
		this.script = workflowPackage.getWorkflowScript();
		this.packageHeader = workflowPackage.getPackageHeader();
		this.attributes = workflowPackage.getExtendedAttributes();
		// Applications and parameters keep the definition's own objects, unlike processes, which
		// are wrapped below.
		this.applications = workflowPackage.getWorkflowApplications();
		this.parameters = workflowPackage.getWorkflowParameters();

		WorkflowProcess workflowProcess = null;
		// getWorkflowProcesses is called again on each pass. The processes list keeps the
		// definition's order, so a package with processes P1 and P2 yields LiveProcess(P1) then
		// LiveProcess(P2).
		for (int i = 0; i < workflowPackage.getWorkflowProcesses().size(); i++) {
			workflowProcess = (WorkflowProcess) workflowPackage
					.getWorkflowProcesses().get(i);
			processes.add(new LiveProcess(workflowProcess));
		}
	}

	/**
	 * For getting the header.
	 */
	public WorkflowPackageHeader getPackageHeader() {
		return this.packageHeader;
	}

	/**
	 * For finding a application.
	 */
	public WorkflowApplication findWorkflowApplication(String appId) {
		// Returns the first application whose UUID equals appId, or null when none matches or the
		// list is empty. findWorkflowParameter and findLiveProcess follow the same pattern.
		int sizeApp = applications.size();
		WorkflowApplication app = null;
		for (int i = 0; i < sizeApp; i++) {
			app = (WorkflowApplication) applications.get(i);
			if (app.getUUID().equals(appId)) {
				return app;
			}
		}
		return null;
	}

	/**
	 * For finding a parameter.
	 */
	public WorkflowParameter findWorkflowParameter(String paramId) {
		int sizeParam = parameters.size();
		WorkflowParameter parameter = null;
		for (int i = 0; i < sizeParam; i++) {
			parameter = (WorkflowParameter) parameters.get(i);
			if (parameter.getUUID().equals(paramId)) {
				return parameter;
			}
		}
		return null;
	}

	/**
	 * For finding a workflow process.
	 */
	public LiveProcess findLiveProcess(String processId) {
		// Lookup is by UUID only, so if two processes share one, the earlier one in definition
		// order is returned and the later one can't be reached here.
		int sizeProcess = processes.size();
		LiveProcess workflowProcess = null;
		for (int i = 0; i < sizeProcess; i++) {
			workflowProcess = (LiveProcess) processes.get(i);
			if (workflowProcess.getUUID().equals(processId)) {
				return workflowProcess;
			}
		}
		return null;
	}

	/**
	 * For getting the list of extended attributes.
	 */
	public Map getExtendedAttributes() {
		return attributes;
	}

	/**
	 * For getting the package script.
	 */
	public WorkflowScript getWorkflowScript() {
		return this.script;
	}
	
}
