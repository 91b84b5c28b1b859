/*
 * An XPDL package as the parser builds it: a header, a script, applications, parameters (the data
 * fields) and processes, each found by its Id; the main process is the one with the fixed Id.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.ArrayList;
import java.util.List;

import workflow.WorkflowElement;
import workflow.wfmc.xpdl.WorkflowApplication;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowPackageHeader;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowScript;
import workflow.wfmc.xpdl.XPDLGlobals;
import workflow.wfmc.xpdl.XPDLObject;

/**
 * The parser fills this package with its header, its script and, through the live lists the
 * getters return, its applications, parameters and processes.
 */
public class PackageImpl extends XPDLObject implements WorkflowPackage {
    private WorkflowPackageHeader packageHeader;
    private WorkflowScript script;
    private List applications = new ArrayList();
    /**
     * Holds the package's DataFields, each with its initial value kept as text.
     */
    private List parameters = new ArrayList();
    private List processes = new ArrayList();

    public PackageImpl(String uuid, String name, String description) {
        super(uuid, name, description);
    }

    public WorkflowPackageHeader getPackageHeader() {
        return packageHeader;
    }

    public void setPackageHeader(WorkflowPackageHeader newPackageHeader) {
        packageHeader = newPackageHeader;
    }

    public List getWorkflowApplications() {
        return applications;
    }

    /**
     * The argument is matched against each application's Id, not its Name.
     */
    public WorkflowApplication findWorkflowApplication(String applicationName) {
        return (WorkflowApplication) find(applications, applicationName);
    }

    public List getWorkflowParameters() {
        return parameters;
    }

    public WorkflowParameter findWorkflowParameter(String parameterName) {
        // Matches the DataField Id given in the XPDL.
        return (WorkflowParameter) find(parameters, parameterName);
    }

    public List getWorkflowProcesses() {
        return processes;
    }

    public WorkflowProcess findWorkflowProcess(String processName) {
        // Matches the WorkflowProcess Id attribute.
        return (WorkflowProcess) find(processes, processName);
    }

    public WorkflowScript getWorkflowScript() {
        return script;
    }

    public void setWorkflowScript(WorkflowScript newScript) {
        script = newScript;
    }

    public WorkflowProcess getMainProcess() {
        // Null when no process carries the main-process Id.
        return findWorkflowProcess(XPDLGlobals.ID_PROCESS_MAIN);
    }

    /**
     * The first element of the list whose Id is the given one, or null.
     */
    static WorkflowElement find(List elements, String uuid) {
        // A linear scan where the first match wins, so when Ids repeat the later elements are
        // never found here. A null argument matches no element and yields null.
        for (int i = 0; i < elements.size(); i++) {
            WorkflowElement element = (WorkflowElement) elements.get(i);
            if (element.getUUID().equals(uuid))
                return element;
        }
        return null;
    }
}
