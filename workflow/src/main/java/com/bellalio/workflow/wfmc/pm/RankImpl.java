/*
 * Represents a rank as an XPDL object with an identifier, a name and a description; the
 * two-argument constructor leaves the description null.
 */
package com.bellalio.workflow.wfmc.pm;

import workflow.wfmc.pm.Rank;
import workflow.wfmc.xpdl.XPDLObject;

public class RankImpl extends XPDLObject implements Rank {

    public RankImpl(String uuid_, String name) {
        this(uuid_, name, null);
    }

    public RankImpl(String uuid_, String name, String description) {
        super(uuid_, name, description);
    }
}
