/*
 * Registers Digester rules that map a workflow-app descriptor onto method calls, passing element
 * text as arguments. Rules outside store-entry call methods on the object on top of the digester
 * stack. Each store-entry element instead pushes its own Store, which its child elements fill.
 * Every pattern carries the prefix, so the descriptor can be nested under an outer element.
 */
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
        // A null namespace lets these rules match elements in any namespace.
        this.namespaceURI = null;
        this.prefix = prefix;
    }

    public void addRuleInstances(Digester digester){
    	 digester.addCallMethod(prefix + "workflow-app/display-name", "setDisplayName", 0);
    	 
    	 // Two-parameter rules collect the name and value children and call the adder once, at the
    	 // end of the enclosing element. For example, an init-param with name a and value b calls
    	 // addInitParameter(a, b).
    	 digester.addCallMethod(prefix + "workflow-app/init-param", "addInitParameter", 2);
         digester.addCallParam(prefix + "workflow-app/init-param/param-name", 0);
         digester.addCallParam(prefix + "workflow-app/init-param/param-value", 1);
    	 digester.addCallMethod(prefix + "workflow-app/factory-entry", "addFactoryClass", 2);
         digester.addCallParam(prefix + "workflow-app/factory-entry/entry-name", 0);
         digester.addCallParam(prefix + "workflow-app/factory-entry/entry-value", 1);
    	 // The declared parameter type makes the digester convert the element text, so its body
    	 // must parse as an int.
    	 digester.addCallMethod(prefix + "workflow-app/context-config/backgroundProcessorDelay", 
    											 "setBackgroundProcessorDelay", 1, new Class[] {int.class});
    	 digester.addCallParam(prefix + "workflow-app/context-config/backgroundProcessorDelay", 0);
    	 
    	 digester.addCallMethod(prefix + "workflow-app/context-config/autoDeploy", 
    											 "setAutoDeploy", 1, new Class[] {boolean.class});
    	 digester.addCallParam(prefix + "workflow-app/context-config/autoDeploy", 0);
    	 
    	 digester.addCallMethod(prefix + "workflow-app/context-config/reloadable", 
    											 "setReloadable", 1, new Class[] {boolean.class});
    	 digester.addCallParam(prefix + "workflow-app/context-config/reloadable", 0);
    	
    	 digester.addObjectCreate(prefix + "workflow-app/store-entry", "com.bellalio.commons.store.Store");
    	 digester.addCallMethod(prefix + "workflow-app/store-entry/entry-type", "setType", 0);
    	 digester.addCallMethod(prefix + "workflow-app/store-entry/entry-user", "setUserName", 0);
    	 digester.addCallMethod(prefix + "workflow-app/store-entry/entry-password", "setPassword", 0);
    	 digester.addCallMethod(prefix + "workflow-app/store-entry/entry-url", "setURL", 0);
    	 digester.addCallMethod(prefix + "workflow-app/store-entry/entry-driver", "setDriverClass", 0);
         // Each setter above fires at the end of its own child element, so this rule sees a Store
         // that holds only values from children placed before entry-key.
         digester.addRule(prefix + "workflow-app/store-entry/entry-key", new SetStoreRule());
    }
}
