/*
 * Adds a lifecycle listener to the component on top of the stack: of the class named by the
 * element's attribute, or else of the default class.
 */
package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleListener;
import org.xml.sax.Attributes;

public class LifecycleListenerRule extends Rule {

    private String listenerClass;
    private String attributeName;

    public LifecycleListenerRule(Digester digester, String listenerClass, String attributeName) {
        super(digester);
        this.listenerClass = listenerClass;
        this.attributeName = attributeName;
    }

    public void begin(Attributes attributes) throws Exception {
        String className = listenerClass;
        if (attributeName != null && attributes.getValue(attributeName) != null)
            className = attributes.getValue(attributeName);
        Class clazz = digester.getClassLoader().loadClass(className);
        LifecycleListener listener = (LifecycleListener) clazz.getDeclaredConstructor().newInstance();
        ((Lifecycle) digester.peek()).addLifecycleListener(listener);
    }
}
