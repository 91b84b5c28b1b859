/*
 * Makes the Digester that reads a config file with the given rule set.
 */
package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class DigesterFactory {

    public static Digester newDigester(boolean xmlValidation, boolean xmlNamespaceAware, RuleSet rule) {
        Digester digester = new Digester();
        digester.setValidating(xmlValidation);
        digester.setNamespaceAware(xmlNamespaceAware);
        digester.setUseContextClassLoader(true);
        if (rule != null)
            digester.addRuleSet(rule);
        return digester;
    }
}
