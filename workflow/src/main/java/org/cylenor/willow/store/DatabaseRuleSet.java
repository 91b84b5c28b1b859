/*
 * Maps each database element of a workflow-database descriptor to a new DatabaseEntry, whose
 * setters receive the text of its child elements. At the end of the element, the entry is popped
 * and passed to addDatabaseEntry on the object beneath it. The child setters have run by then, so
 * vendor and driver are already set when that method checks them.
 */
package org.cylenor.willow.store;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;

/**
 * Willow Database digester rules
 */
public class DatabaseRuleSet extends RuleSetBase {
    protected String prefix = null;

    public DatabaseRuleSet() {
        this("");
    }
    
    public DatabaseRuleSet(String prefix) {
        super();
        this.namespaceURI = null;
        this.prefix = prefix;
    }

    public void addRuleInstances(Digester digester){
    	digester.addObjectCreate(prefix + "workflow-database/database", "org.cylenor.willow.store.DatabaseEntry");
    	digester.addSetNext(prefix + "workflow-database/database", 
    						"addDatabaseEntry", "org.cylenor.willow.store.DatabaseEntry");
    	digester.addCallMethod(prefix + "workflow-database/database/database-vendor", 
    						"setVendor", 0);
    	digester.addCallMethod(prefix + "workflow-database/database/database-driver", 
						"setDriver", 0);
    	digester.addCallMethod(prefix + "workflow-database/database/userdatabase-class", 
						"setUserDatabaseClass", 0);
    	digester.addCallMethod(prefix + "workflow-database/database/casedatabase-class", 
				"setCaseDatabaseClass", 0);
    	digester.addCallMethod(prefix + "workflow-database/database/dispatcher-class", 
				"setDispatcherClass", 0);
    }
}
