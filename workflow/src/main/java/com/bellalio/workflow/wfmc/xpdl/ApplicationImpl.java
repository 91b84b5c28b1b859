/*
 * An application of an XPDL package: its formal parameters, found by index or Id, and the class
 * that implements it, named by its APPLICATION_QUALIFIED_CLASS_NAME extended attribute.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.ArrayList;
import java.util.List;

import workflow.wfmc.xpdl.WorkflowApplication;
import workflow.wfmc.xpdl.XPDLGlobals;
import workflow.wfmc.xpdl.XPDLObject;
import workflow.wfmc.xpdl.ext.ExtendedAttribute;
import workflow.wfmc.xpdl.parameter.FormalParameter;

public class ApplicationImpl extends XPDLObject implements WorkflowApplication {
    /**
     * Filled by the parser in document order, and the getter returns this list itself.
     */
    private List formalParameters = new ArrayList();

    public ApplicationImpl(String uuid, String name, String description) {
        super(uuid, name, description);
    }

    public List getFormalParameters() {
        return formalParameters;
    }

    /**
     * Matches each parameter's own Index value, not its list position. The first match wins, and
     * the result is null when none matches.
     */
    public FormalParameter findFormalParameter(int index) {
        for (int i = 0; i < formalParameters.size(); i++) {
            FormalParameter parameter = (FormalParameter) formalParameters.get(i);
            if (parameter.getIndex() == index)
                return parameter;
        }
        return null;
    }

    public FormalParameter findFormalParameter(String formalParameterName) {
        // The argument is matched against each parameter's Id through PackageImpl.find.
        return (FormalParameter) PackageImpl.find(formalParameters, formalParameterName);
    }

    public String getQualifiedClassName() {
        // Looks up the extended attribute under the APPLICATION_QUALIFIED_CLASS_NAME key and
        // returns null when the application has no such attribute.
        ExtendedAttribute attribute = (ExtendedAttribute) getExtendedAttributes()
                .get(XPDLGlobals.APPLICATION_QUALIFIED_CLASS_NAME);
        return attribute == null ? null : attribute.getValue();
    }
}
