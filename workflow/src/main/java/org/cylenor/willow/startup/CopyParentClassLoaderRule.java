/*
 * Gives the container on top of the stack the parent class loader of the object beneath it.
 */
package org.cylenor.willow.startup;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.cylenor.willow.Container;
import org.xml.sax.Attributes;

public class CopyParentClassLoaderRule extends Rule {

    public CopyParentClassLoaderRule(Digester digester) {
        super(digester);
    }

    public void begin(Attributes attributes) throws Exception {
        Container child = (Container) digester.peek(0);
        Object parent = digester.peek(1);
        ClassLoader classLoader = (ClassLoader) parent.getClass().getMethod("getParentClassLoader").invoke(parent);
        child.setParentClassLoader(classLoader);
    }
}
