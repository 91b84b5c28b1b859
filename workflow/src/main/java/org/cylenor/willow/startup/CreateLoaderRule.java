/*
 * Pushes a new loader, of the class named by the element's attribute or else of the default
 * class, made over the parent class loader of the container on top of the stack; pops it at the
 * end of the element.
 */
package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.cylenor.willow.Container;
import org.xml.sax.Attributes;

public class CreateLoaderRule extends Rule {

    private String loaderClass;
    private String attributeName;

    public CreateLoaderRule(Digester digester, String loaderClass, String attributeName) {
        super(digester);
        this.loaderClass = loaderClass;
        this.attributeName = attributeName;
    }

    public void begin(Attributes attributes) throws Exception {
        Container container = (Container) digester.peek();
        String className = loaderClass;
        if (attributeName != null && attributes.getValue(attributeName) != null)
            className = attributes.getValue(attributeName);
        Class clazz = digester.getClassLoader().loadClass(className);
        digester.push(clazz.getConstructor(ClassLoader.class).newInstance(container.getParentClassLoader()));
    }

    public void end() throws Exception {
        digester.pop();
    }
}
