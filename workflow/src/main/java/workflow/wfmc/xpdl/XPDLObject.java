/*
 * Gives a concrete base for XPDL model objects. It passes ID, name and description up to
 * WorkflowObject and adds a map of extended attributes keyed by attribute name.
 */
package workflow.wfmc.xpdl;

import java.util.HashMap;
import java.util.Map;

import workflow.WorkflowObject;
import workflow.wfmc.xpdl.ext.ExtendedAttribute;

/**
 * A XPDL object in the system.
 * 
 * @see workflow.WorkflowObject
 * @see workflow.wfmc.xpdl.ext.ExtendedAttribute
 */
public class XPDLObject extends WorkflowObject implements XPDLElement {

    /**
     * Each instance creates its own map at construction.
     */
    private Map extendedAttributes = new HashMap();

    public XPDLObject() {
        this(null, null);
    }

    public XPDLObject(String UUID, String name) {
        this(UUID, name, null);
    }

    public XPDLObject(String UUID, String name, String description) {
        super(UUID, name, description);
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in this object.
     */
    public Map getExtendedAttributes() {
        return extendedAttributes;
    }

    public void addExtendedAttribute(ExtendedAttribute extendedAttribute) {
        // Keys by name, so a second attribute with the same name replaces the first. A null
        // attribute throws NullPointerException.
        extendedAttributes.put(extendedAttribute.getName(), extendedAttribute);
    }
}
