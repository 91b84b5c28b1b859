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
    	digester.addObjectCreate(new StringBuffer(prefix).append("workflow-database/database").toString(), "org.cylenor.willow.store.DatabaseEntry");
    	digester.addSetNext(new StringBuffer(prefix).append("workflow-database/database").toString(), 
    						"addDatabaseEntry", "org.cylenor.willow.store.DatabaseEntry");
    	digester.addCallMethod(new StringBuffer(prefix).append("workflow-database/database/database-vendor").toString(), 
    						"setVendor", 0);
    	digester.addCallMethod(new StringBuffer(prefix).append("workflow-database/database/database-driver").toString(), 
						"setDriver", 0);
    	digester.addCallMethod(new StringBuffer(prefix).append("workflow-database/database/userdatabase-class").toString(), 
						"setUserDatabaseClass", 0);
    	digester.addCallMethod(new StringBuffer(prefix).append("workflow-database/database/casedatabase-class").toString(), 
				"setCaseDatabaseClass", 0);
    	digester.addCallMethod(new StringBuffer(prefix).append("workflow-database/database/dispatcher-class").toString(), 
				"setDispatcherClass", 0);
    }
}
