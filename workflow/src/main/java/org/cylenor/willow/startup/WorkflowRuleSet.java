package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;

/**
 * Willow workflow-app descriptor digester rules
 */
public class WorkflowRuleSet extends RuleSetBase {
    protected String prefix = null;

    public WorkflowRuleSet() {
        this("");
    }
    
    public WorkflowRuleSet(String prefix) {
        super();
        this.namespaceURI = null;
        this.prefix = prefix;
    }

    public void addRuleInstances(Digester digester){
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/display-name").toString(), "setDisplayName", 0);
    	 
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/init-param").toString(), "addInitParameter", 2);
         digester.addCallParam(new StringBuffer(prefix).append("workflow-app/init-param/param-name").toString(), 0);
         digester.addCallParam(new StringBuffer(prefix).append("workflow-app/init-param/param-value").toString(), 1);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/factory-entry").toString(), "addFactoryClass", 2);
         digester.addCallParam(new StringBuffer(prefix).append("workflow-app/factory-entry/entry-name").toString(), 0);
         digester.addCallParam(new StringBuffer(prefix).append("workflow-app/factory-entry/entry-value").toString(), 1);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/context-config/backgroundProcessorDelay").toString(), 
    											 "setBackgroundProcessorDelay", 1, new Class[] {int.class});
    	 digester.addCallParam(new StringBuffer(prefix).append("workflow-app/context-config/backgroundProcessorDelay").toString(), 0);
    	 
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/context-config/autoDeploy").toString(), 
    											 "setAutoDeploy", 1, new Class[] {boolean.class});
    	 digester.addCallParam(new StringBuffer(prefix).append("workflow-app/context-config/autoDeploy").toString(), 0);
    	 
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/context-config/reloadable").toString(), 
    											 "setReloadable", 1, new Class[] {boolean.class});
    	 digester.addCallParam(new StringBuffer(prefix).append("workflow-app/context-config/reloadable").toString(), 0);
    	
    	 digester.addObjectCreate(new StringBuffer(prefix).append("workflow-app/store-entry").toString(), "com.bellalio.commons.store.Store");
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/store-entry/entry-type").toString(), "setType", 0);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/store-entry/entry-user").toString(), "setUserName", 0);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/store-entry/entry-password").toString(), "setPassword", 0);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/store-entry/entry-url").toString(), "setURL", 0);
    	 digester.addCallMethod(new StringBuffer(prefix).append("workflow-app/store-entry/entry-driver").toString(), "setDriverClass", 0);
         digester.addRule(new StringBuffer(prefix).append("workflow-app/store-entry/entry-key").toString(), new SetStoreRule());
    }
}
