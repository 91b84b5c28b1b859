/*
 * Represents a category as an XPDL object holding an identifier, a name and a description, which
 * the two-argument constructor leaves null.
 */
package com.bellalio.workflow.wfmc.pm;

import workflow.wfmc.pm.Category;
import workflow.wfmc.xpdl.XPDLObject;

public class CategoryImpl extends XPDLObject implements Category {

    public CategoryImpl(String uuid_, String name) {
        this(uuid_, name, null);
    }

    public CategoryImpl(String uuid_, String name, String description) {
        super(uuid_, name, description);
    }
}
