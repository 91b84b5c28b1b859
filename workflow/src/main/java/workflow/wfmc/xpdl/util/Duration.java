/*
 * A length of time as a count of a DurationUnit, written as the count followed by the unit's
 * code, e.g. "5D" or "2 h". Text with no code counts days.
 */
package workflow.wfmc.xpdl.util;

import workflow.WorkflowInterface;

public class Duration implements WorkflowInterface {

    private long count;
    private DurationUnit unit;

    public Duration(String text) {
        String value = text.trim();
        String code = value.isEmpty() ? "" : value.substring(value.length() - 1);
        unit = DurationUnit.stringToType(code);
        if (unit == null)
            unit = DurationUnit.DAY;
        else
            value = value.substring(0, value.length() - 1).trim();
        count = Long.parseLong(value);
    }

    public long getCount() {
        return count;
    }

    public DurationUnit getUnit() {
        return unit;
    }

    public long toMilliseconds() {
        return count * DurationUnit.unitToMilliseconds(unit);
    }

    public String toString() {
        return count + unit.toString();
    }
}
