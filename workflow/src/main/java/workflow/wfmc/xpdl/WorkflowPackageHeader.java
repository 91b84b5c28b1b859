/*
 * Declares package header data: XPDL version, vendor, creation time and description. It extends
 * WorkflowInterface, not XPDLElement, so it has no extended attributes, and creation time can be
 * set from a Date or from a String.
 */
package workflow.wfmc.xpdl;

import java.util.Date;

import workflow.WorkflowInterface;

/**
 * A workflow package header interface
 * 
 */
public interface WorkflowPackageHeader extends WorkflowInterface {

	public String getXPDLVersion();

	public void setXPDLVersion(String xpdlVersion);

	public String getVendor();

	public void setVendor(String vendor);

	public Date getCreationTime();

	public void setCreationTime(Date creationTime);

	public void setCreationTime(String creationTime);

	public String getDescription();

	public void setDescription(String description);
}
