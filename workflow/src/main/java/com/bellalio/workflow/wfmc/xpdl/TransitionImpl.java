/*
 * Holds the data of one transition between two activities of a workflow process in plain mutable
 * fields, set and read through getters and setters that do no validation. The process, the from
 * and to activities and the direction are stored separately, so nothing keeps them consistent with
 * each other.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.HashMap;
import java.util.Map;

import workflow.wfmc.xpdl.WorkflowActivity;
import workflow.wfmc.xpdl.WorkflowProcess;
import workflow.wfmc.xpdl.WorkflowTransition;

public class TransitionImpl implements WorkflowTransition {
    private WorkflowProcess workflowProcess;
    private WorkflowActivity fromActivity;
    private WorkflowActivity toActivity;
    private int direction;
    private String condition;
    /**
     * Created once per instance and never replaced; getExtendedAttributes returns this same live
     * map, so callers add or read extended attributes by changing it directly.
     */
    private Map attributes = new HashMap();
    private String uuid;
    private String name;
    private String description;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int newDirection) {
        direction = newDirection;
    }

    public WorkflowProcess getWorkflowProcess() {
        return workflowProcess;
    }

    public void setWorkflowProcess(WorkflowProcess newWorkflowProcess) {
        workflowProcess = newWorkflowProcess;
    }

    public WorkflowActivity getFromWorkflowActivity() {
        return fromActivity;
    }

    public void setFromWorkflowActivity(WorkflowActivity newFromActivity) {
        fromActivity = newFromActivity;
    }

    public WorkflowActivity getToWorkflowActivity() {
        return toActivity;
    }

    public void setToWorkflowActivity(WorkflowActivity newToActivity) {
        toActivity = newToActivity;
    }

    /**
     * Backed by the field named condition, so the script-file accessors and that field always hold
     * one and the same value.
     */
    public String getScriptFileName() {
        return condition;
    }

    public void setScriptFileName(String newCondition) {
        condition = newCondition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String newUuid) {
        uuid = newUuid;
    }

    public Map getExtendedAttributes() {
        return attributes;
    }

    public String toString() {
        // Calls toString on workflowProcess directly, so a NullPointerException is thrown if no
        // process was set; for a process printing as P and uuid T1 the result is
        // "P,transitionid=T1", and an unset uuid appends "null".
        return workflowProcess.toString() + ",transitionid=" + uuid;
    }

}
