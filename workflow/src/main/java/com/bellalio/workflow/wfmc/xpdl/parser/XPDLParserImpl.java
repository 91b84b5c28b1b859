/*
 * Reads an XPDL package file with the JDK's XML parser into the model of
 * com.bellalio.workflow.wfmc.xpdl: package header and script, applications with their formal
 * parameters, data fields as package parameters, and processes with their activities (performers,
 * implementation, join and split types, and the PERFORMER_TYPE and ACTIVITY_TYPE extended
 * attributes) and transitions (a Condition names the transition's script file).
 */
package com.bellalio.workflow.wfmc.xpdl.parser;

import com.bellalio.workflow.wfmc.util.TypeDefinition;
import com.bellalio.workflow.wfmc.xpdl.ActivityImpl;
import com.bellalio.workflow.wfmc.xpdl.ApplicationImpl;
import com.bellalio.workflow.wfmc.xpdl.HeaderImpl;
import com.bellalio.workflow.wfmc.xpdl.PackageImpl;
import com.bellalio.workflow.wfmc.xpdl.ProcessImpl;
import com.bellalio.workflow.wfmc.xpdl.TransitionImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import workflow.WorkflowException;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowScript;
import workflow.wfmc.xpdl.WorkflowTransition;
import workflow.wfmc.xpdl.XPDLGlobals;
import workflow.wfmc.xpdl.XPDLObject;
import workflow.wfmc.xpdl.activity.NoImplementation;
import workflow.wfmc.xpdl.activity.PerformerType;
import workflow.wfmc.xpdl.activity.SubFlowImplementation;
import workflow.wfmc.xpdl.activity.ToolImplementation;
import workflow.wfmc.xpdl.activity.ToolSet;
import workflow.wfmc.xpdl.ext.ExtendedAttribute;
import workflow.wfmc.xpdl.parameter.ActualParameter;
import workflow.wfmc.xpdl.parameter.FormalParameter;
import workflow.wfmc.xpdl.parser.XPDLParser;
import workflow.wfmc.xpdl.util.DurationUnit;

public class XPDLParserImpl extends XPDLParser {

    /**
     * Passed to DocumentBuilderFactory.setValidating, which makes the parser validate the document
     * against its DTD.
     */
    private boolean validating;

    public XPDLParserImpl(boolean validating) {
        this.validating = validating;
    }

    public boolean isValidating() {
        return validating;
    }

    /**
     * The stream is closed in finally even when parsing fails. Only an IOException from opening or
     * closing the file is wrapped here, because parse(InputStream) already turns parse errors into
     * WorkflowException.
     */
    public PackageImpl parse(File pFile) throws WorkflowException {
        try {
            InputStream in = new FileInputStream(pFile);
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new WorkflowException(e.getMessage(), e);
        }
    }

    public PackageImpl parse(Hashtable facilities) throws WorkflowException {
        // Always throws, because no facilities-based input is handled.
        throw new WorkflowException("XPDL facilities are not supported");
    }

    public PackageImpl parse(InputStream in) throws WorkflowException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed because every name check here uses getLocalName, which
            // returns null for nodes from a parser that is not namespace aware.
            factory.setNamespaceAware(true);
            factory.setValidating(validating);
            // Any failure, whether configuration, I/O or malformed XML, is wrapped as a
            // WorkflowException with the same message.
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new WorkflowException(e.getMessage(), e);
        }
        // Only the local name is checked, so a root Package in any namespace, or in none, is
        // accepted.
        if (!"Package".equals(root.getLocalName()))
            throw new WorkflowException("not an XPDL package: " + root.getLocalName());
        // DOM getAttribute returns an empty string for a missing attribute, so a package without
        // Id or Name gets an empty one, not null.
        PackageImpl pkg = new PackageImpl(root.getAttribute("Id"), root.getAttribute("Name"), null);
        Element header = child(root, "PackageHeader");
        if (header != null) {
            HeaderImpl packageHeader = new HeaderImpl();
            packageHeader.setXPDLVersion(text(header, "XPDLVersion"));
            packageHeader.setVendor(text(header, "Vendor"));
            // The creation time is set only when Created exists, because text returns null for a
            // missing element.
            if (text(header, "Created") != null)
                packageHeader.setCreationTime(text(header, "Created"));
            packageHeader.setDescription(text(header, "Description"));
            // Without a PackageHeader the package description stays null, because the constructor
            // was given null.
            pkg.setDescription(packageHeader.getDescription());
            pkg.setPackageHeader(packageHeader);
        }
        Element script = child(root, "Script");
        if (script != null)
            pkg.setWorkflowScript(new WorkflowScript(script.getAttribute("Type"), script.getAttribute("Version"),
                    script.getAttribute("Grammar")));
        attributes(root, pkg);
        // children returns an empty list for a null parent, so a package without Applications
        // simply adds none.
        List applications = children(child(root, "Applications"), "Application");
        for (int i = 0; i < applications.size(); i++) {
            Element element = (Element) applications.get(i);
            ApplicationImpl application = new ApplicationImpl(element.getAttribute("Id"),
                    element.getAttribute("Name"), text(element, "Description"));
            List formals = children(child(element, "FormalParameters"), "FormalParameter");
            for (int j = 0; j < formals.size(); j++) {
                Element formal = (Element) formals.get(j);
                // parseInt throws an unchecked NumberFormatException on a missing or non-numeric
                // Index. That is not wrapped, so it escapes parse as it is.
                application.getFormalParameters().add(new FormalParameter(formal.getAttribute("Id"), type(formal),
                        Integer.parseInt(formal.getAttribute("Index")), formal.getAttribute("Mode")));
            }
            attributes(element, application);
            pkg.getWorkflowApplications().add(application);
        }
        List fields = children(child(root, "DataFields"), "DataField");
        for (int i = 0; i < fields.size(); i++) {
            Element field = (Element) fields.get(i);
            WorkflowParameter parameter = new WorkflowParameter(field.getAttribute("Id"), field.getAttribute("Name"),
                    type(field));
            // The initial value is stored as its trimmed text, or null, and is not converted to
            // the field's type.
            parameter.setValue(text(field, "InitialValue"));
            pkg.getWorkflowParameters().add(parameter);
        }
        List processes = children(child(root, "WorkflowProcesses"), "WorkflowProcess");
        for (int i = 0; i < processes.size(); i++)
            pkg.getWorkflowProcesses().add(process(pkg, (Element) processes.get(i)));
        return pkg;
    }

    private ProcessImpl process(PackageImpl pkg, Element element) throws WorkflowException {
        ProcessImpl process = new ProcessImpl(element.getAttribute("Id"), element.getAttribute("Name"), null);
        process.setWorkflowPackage(pkg);
        Element header = child(element, "ProcessHeader");
        if (header != null) {
            HeaderImpl processHeader = new HeaderImpl();
            // The duration unit is set only when the DurationUnit attribute is present.
            if (header.hasAttribute("DurationUnit"))
                processHeader.setDurationUnit(DurationUnit.stringToType(header.getAttribute("DurationUnit")));
            if (text(header, "Created") != null)
                processHeader.setCreationTime(text(header, "Created"));
            if (text(header, "ValidFrom") != null)
                processHeader.setValidFrom(text(header, "ValidFrom"));
            if (text(header, "ValidTo") != null)
                processHeader.setValidTo(text(header, "ValidTo"));
            processHeader.setDescription(text(header, "Description"));
            process.setDescription(processHeader.getDescription());
            process.setProcessHeader(processHeader);
        }
        attributes(element, process);
        List activities = children(child(element, "Activities"), "Activity");
        // Every activity is added before any transition is read, so a transition may refer to an
        // activity that comes later in the document.
        for (int i = 0; i < activities.size(); i++)
            process.getWorkflowActivities().add(activity(process, (Element) activities.get(i)));
        List transitions = children(child(element, "Transitions"), "Transition");
        for (int i = 0; i < transitions.size(); i++) {
            Element tx = (Element) transitions.get(i);
            TransitionImpl transition = new TransitionImpl();
            transition.setUUID(tx.getAttribute("Id"));
            transition.setName(tx.getAttribute("Name"));
            transition.setDescription(text(tx, "Description"));
            transition.setWorkflowProcess(process);
            // Every parsed transition is marked forward.
            transition.setDirection(WorkflowTransition.DIRECTION_FORWARD);
            // The Condition text is stored as the transition's script file name, and is null when
            // there is no Condition.
            transition.setScriptFileName(text(tx, "Condition"));
            // The From and To Ids are resolved within this process. The cast holds because
            // activity() builds every activity of the process.
            ActivityImpl from = (ActivityImpl) process.findWorkflowActivity(tx.getAttribute("From"));
            ActivityImpl to = (ActivityImpl) process.findWorkflowActivity(tx.getAttribute("To"));
            // One transition with an unknown endpoint aborts the whole parse.
            if (from == null || to == null)
                throw new WorkflowException("transition " + transition.getUUID() + " joins unknown activities");
            transition.setFromWorkflowActivity(from);
            transition.setToWorkflowActivity(to);
            // The transition is added to both endpoints' lists, so each activity sees it as
            // outgoing or incoming.
            from.getOutTransitions().add(transition);
            to.getInTransitions().add(transition);
            process.getWorkflowTransitions().add(transition);
        }
        return process;
    }

    private ActivityImpl activity(ProcessImpl process, Element element) {
        ActivityImpl activity = new ActivityImpl(element.getAttribute("Id"), element.getAttribute("Name"),
                text(element, "Description"));
        activity.setWorkflowProcess(process);
        // The Limit text becomes the activity's duration, and without it the duration stays null.
        if (text(element, "Limit") != null)
            activity.setDuration(text(element, "Limit"));
        // The Performer text may name several performers, which parsePerformers splits apart.
        if (text(element, "Performer") != null)
            activity.parsePerformers(text(element, "Performer"));
        Element implementation = child(element, "Implementation");
        if (implementation != null) {
            List tools = children(implementation, "Tool");
            // SubFlow takes precedence over any Tool. Otherwise one Tool becomes the
            // implementation itself, several form a ToolSet in document order, and none gives a
            // NoImplementation.
            if (child(implementation, "SubFlow") != null) {
                SubFlowImplementation subFlow = new SubFlowImplementation();
                subFlow.setProcessID(child(implementation, "SubFlow").getAttribute("Id"));
                activity.setImplementation(subFlow);
            } else if (tools.size() == 1) {
                activity.setImplementation(tool((Element) tools.get(0)));
            } else if (tools.size() > 1) {
                ToolSet toolSet = new ToolSet();
                for (int i = 0; i < tools.size(); i++)
                    toolSet.addToolKit(tool((Element) tools.get(i)));
                activity.setImplementation(toolSet);
            } else {
                activity.setImplementation(new NoImplementation());
            }
        }
        // child tolerates a null parent, so a missing TransitionRestrictions or
        // TransitionRestriction makes restriction null and both checks below false.
        Element restriction = child(child(element, "TransitionRestrictions"), "TransitionRestriction");
        if (child(restriction, "Join") != null)
            activity.setJoinType(child(restriction, "Join").getAttribute("Type"));
        if (child(restriction, "Split") != null)
            activity.setSplitType(child(restriction, "Split").getAttribute("Type"));
        // The extended attributes must be read first, because the PERFORMER_TYPE and ACTIVITY_TYPE
        // lookups below read from them.
        attributes(element, activity);
        ExtendedAttribute type = (ExtendedAttribute) activity.getExtendedAttributes().get(XPDLGlobals.PERFORMER_TYPE);
        if (type != null)
            activity.setPerformerType(PerformerType.parse(type.getValue()));
        type = (ExtendedAttribute) activity.getExtendedAttributes().get(XPDLGlobals.ACTIVITY_TYPE);
        // The string setter is used here, so ActivityType.parse interprets the attribute value.
        if (type != null)
            activity.setActivityType(type.getValue());
        return activity;
    }

    private ToolImplementation tool(Element element) {
        ToolImplementation tool = new ToolImplementation();
        // The Tool's Id names the application it calls.
        tool.setApplicationID(element.getAttribute("Id"));
        tool.setDescription(text(element, "Description"));
        List actuals = children(child(element, "ActualParameters"), "ActualParameter");
        for (int i = 0; i < actuals.size(); i++)
            tool.addActualParameter(new ActualParameter(((Element) actuals.get(i)).getTextContent().trim()));
        return tool;
    }

    private static void attributes(Element element, XPDLObject object) {
        List attributes = children(child(element, "ExtendedAttributes"), "ExtendedAttribute");
        for (int i = 0; i < attributes.size(); i++) {
            Element attribute = (Element) attributes.get(i);
            // Each ExtendedAttribute's Name and Value attributes are copied, and a missing one
            // becomes an empty string.
            object.addExtendedAttribute(new ExtendedAttribute(attribute.getAttribute("Name"),
                    attribute.getAttribute("Value")));
        }
    }

    /** The type of a DataField or FormalParameter, from its DataType/BasicType. */
    private static Class type(Element element) {
        // A missing DataType or BasicType gives null, which string2type maps to String.
        Element basic = child(child(element, "DataType"), "BasicType");
        return TypeDefinition.string2type(basic == null ? null : basic.getAttribute("Type"));
    }

    private static String text(Element element, String name) {
        Element child = child(element, name);
        // getTextContent also gathers the text of nested elements, and the result is trimmed.
        return child == null ? null : child.getTextContent().trim();
    }

    private static Element child(Element element, String name) {
        List children = children(element, name);
        // Only the first matching direct child is used, and any further ones are ignored.
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    private static List children(Element element, String name) {
        List result = new ArrayList();
        // Only direct element children with the given local name count, so text and comment nodes
        // are skipped. A null element yields an empty list, which lets the other helpers be
        // chained over missing elements.
        for (Node node = element == null ? null : element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getLocalName()))
                result.add(node);
        }
        return result;
    }
}
