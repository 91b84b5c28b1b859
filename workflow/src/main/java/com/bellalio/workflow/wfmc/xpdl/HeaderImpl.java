/*
 * The header of an XPDL package or process. Dates given as text are read as yyyy-mm-dd, yyyy/mm/dd
 * or yyyymmdd.
 */
package com.bellalio.workflow.wfmc.xpdl;

import java.util.Date;

import workflow.wfmc.xpdl.WorkflowPackageHeader;
import workflow.wfmc.xpdl.WorkflowProcessHeader;
import workflow.wfmc.xpdl.util.DateUtil;
import workflow.wfmc.xpdl.util.Duration;
import workflow.wfmc.xpdl.util.DurationUnit;

/**
 * One class serves both header kinds. The parser sets version and vendor only on package headers,
 * and duration unit and validity dates only on process headers.
 */
public class HeaderImpl implements WorkflowPackageHeader, WorkflowProcessHeader {
    private String xpdlVersion;
    private String vendor;
    private String description;
    private Date creationTime;
    private Date validFrom;
    private Date validTo;
    /**
     * The parser never sets the limit, so it stays null unless setLimit is called.
     */
    private Duration limit;
    /**
     * Stays null unless the ProcessHeader has a DurationUnit attribute.
     */
    private DurationUnit durationUnit;

    public String getXPDLVersion() {
        return xpdlVersion;
    }

    public void setXPDLVersion(String newXpdlVersion) {
        xpdlVersion = newXpdlVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String newVendor) {
        vendor = newVendor;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date newCreationTime) {
        creationTime = newCreationTime;
    }

    /**
     * DateUtil.toSqlDate converts the text. The parser calls the string setters only when the
     * element is present, so a missing date stays null.
     */
    public void setCreationTime(String newCreationTime) {
        creationTime = DateUtil.toSqlDate(newCreationTime);
    }

    public Duration getLimit() {
        return limit;
    }

    public void setLimit(Duration newLimit) {
        limit = newLimit;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date newValidFrom) {
        validFrom = newValidFrom;
    }

    public void setValidFrom(String newValidFrom) {
        // Same conversion as for the creation time, applied to the start of validity.
        validFrom = DateUtil.toSqlDate(newValidFrom);
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date newValidTo) {
        validTo = newValidTo;
    }

    public void setValidTo(String newValidTo) {
        // Same conversion, applied to the end of validity.
        validTo = DateUtil.toSqlDate(newValidTo);
    }

    public DurationUnit getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(DurationUnit unit) {
        durationUnit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }
}
