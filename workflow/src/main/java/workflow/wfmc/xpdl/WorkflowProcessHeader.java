/*
 * Declares process header data: creation time, a time limit as a Duration, a validity window from
 * and to, a duration unit and a description. Each date has both a Date setter and a String setter,
 * and the implementation decides the text format.
 */
package workflow.wfmc.xpdl;

import java.util.Date;

import workflow.WorkflowInterface;
import workflow.wfmc.xpdl.util.Duration;
import workflow.wfmc.xpdl.util.DurationUnit;

/**
 * A workflow process header interface
 * 
 */
public interface WorkflowProcessHeader extends WorkflowInterface {

	public Date getCreationTime();

	public void setCreationTime(Date creationTime);

	public void setCreationTime(String creationTime);

	public Duration getLimit();

	public void setLimit(Duration limit);

	public Date getValidFrom();

	public void setValidFrom(Date validFrom);

	public void setValidFrom(String validFrom);

	public Date getValidTo();

	public void setValidTo(Date validTo);

	public void setValidTo(String validTo);

	public DurationUnit getDurationUnit();

	public void setDurationUnit(DurationUnit unit);

	public String getDescription();

	public void setDescription(String description);

}
