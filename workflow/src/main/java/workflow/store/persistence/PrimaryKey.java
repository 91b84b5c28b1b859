/*
 * Declares a record key read as a UUID string and set from one by parse, redeclaring hashCode and
 * equals.
 */
package workflow.store.persistence;

import workflow.WorkflowInterface;

public interface PrimaryKey extends WorkflowInterface {
    public String getUUID();

    public void parse(String uuid);

    public int hashCode();

    public boolean equals(Object object);
}
