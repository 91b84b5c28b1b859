/*
 * Runs an external application class for a work item. execute looks up the application by id in
 * the work item's process package, loads and instantiates its class by name, then invokes it with
 * arguments built from the case context. Actual parameters must be added in the same order as the
 * application's formal parameters, since they are paired by index. Any failure on this path is
 * rethrown wrapped in WorkflowException.
 */
package workflow.wfmc.xpdl.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workflow.WorkflowException;
import workflow.wfmc.rtm.WorkflowCall;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowApplication;
import workflow.wfmc.xpdl.WorkflowPackage;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.ext.ExtendedAttribute;
import workflow.wfmc.xpdl.parameter.ActualParameter;
import workflow.wfmc.xpdl.parameter.FormalParameter;
import workflow.wfmc.xpdl.parameter.ParameterMode;

/**
 * 워크플로우 툴 실행동작 클래스.
 * <p>
 * XPDL이 정의된 워크플로우 툴 실행기능
 */
public class ToolImplementation implements Implementation {
    private List parameters;
    private String appId;
    private String description;
    private Map attributes;

    public ToolImplementation() {
        this.parameters = new ArrayList();
        this.attributes = new HashMap();
    }

    public void execute(WorkflowWork workItem) throws WorkflowException {
        try {
            WorkflowCase workflowCase = workItem.getWorkflowCase();
            WorkflowPackage pkg = workflowCase.getWorkflowProcess().getWorkflowPackage();
            // The lookup uses appId, so setApplicationID must be called before execute.
            WorkflowApplication app = pkg.findWorkflowApplication(this.appId);
            String implClassName = app.getQualifiedClassName();
            // The named class needs an accessible no-argument constructor and must implement
            // WorkflowCall; otherwise newInstance or the cast fails, and that surfaces as
            // WorkflowException.
            Class implClass = Class.forName(implClassName);
            WorkflowCall call = (WorkflowCall) implClass.newInstance();
            call.invoke(workItem, makeParamerers(workflowCase, app));
        } catch (Exception ex) {
            throw new WorkflowException(ex);
        }
    }

    public List getActualParameters() {
        return this.parameters;
    }

    public void addActualParameter(ActualParameter parameter) {
        this.parameters.add(parameter);
    }

    public String getApplicationID() {
        return appId;
    }

    public void setApplicationID(String applicationId) {
        this.appId = applicationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description_) {
        this.description = description_;
    }

    public Map getExtendedAttributes() {
        return attributes;
    }

    public void addExtendedAttribute(ExtendedAttribute attribute) {
        this.attributes.put(attribute.getName(), attribute);
    }

    private WorkflowParameter[] makeParamerers(WorkflowCase workflowCase, WorkflowApplication app) throws CloneNotSupportedException {
        WorkflowParameter[] params = null;
        FormalParameter formalParameter = null;
        WorkflowParameter initParameter = null;
        ActualParameter actualParameter = null;
        ParameterMode paramMode = null;
        Class srcClass = null;
        Class dstClass = null;
        // The count comes from the formal list, so having fewer actual parameters makes get(i)
        // throw IndexOutOfBoundsException, while extra actual ones are ignored. For example, with
        // 3 formal and 4 actual parameters, only actual parameters 0 to 2 are used.
        int sizeParams = app.getFormalParameters().size();
        params = new WorkflowParameter[sizeParams];
        for (int i = 0; i < sizeParams; i++) {
            formalParameter = app.findFormalParameter(i);
            actualParameter = (ActualParameter) this.parameters.get(i);
            // Each actual parameter's UUID selects the case-context value that is passed to the
            // tool.
            initParameter = workflowCase.getCaseContext().getParameter(actualParameter.getUUID());
            srcClass = formalParameter.getType();
            dstClass = initParameter.getType();
            paramMode = formalParameter.getMode();
            // The formal type must be exactly the same Class as the value's type, so a subclass
            // does not pass. A mismatch throws IllegalArgumentException, which execute wraps.
            if (!dstClass.equals(srcClass)) throw new IllegalArgumentException();
            // IN 파라미터는 복사본을 넘겨 원본 값이 변경되지 않도록 한다
            if (paramMode.equals(ParameterMode.MODE_IN)) params[i] = initParameter.copy();
            else params[i] = initParameter;
        }
        return params;
    }

}
