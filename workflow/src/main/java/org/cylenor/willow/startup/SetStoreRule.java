/*
 * Digester rule that keeps the trimmed body text of its element as a key. When the element ends,
 * it calls addStore(key, store) on the object below the store on the digester stack, through
 * reflection.
 */
package org.cylenor.willow.startup;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Rule wrapper that adds the Store on top of the stack to the parent object.
 */

class SetStoreRule extends Rule {

    /**
     * the parameter of store class.
     */
    protected String storeKey = null;


    // --------------------------------------------------------- Public Methods


    /**
     * Process the beginning of this element.
     * 
     * @param attributes The attribute list of this element
     */
    public void begin(Attributes attributes) throws Exception {

    }


    /**
     * Process the body text of this element.
     * 
     * @param bodyText The body text of this element
     */
    public void body(String bodyText) throws Exception {

        // The key stays until the next body callback replaces it.
        storeKey = bodyText.trim();

    }


    /**
     * Process the end of this element.
     */
    public void end() throws Exception {

        // Identify the objects we will need
        Object store = digester.peek(0);
        Object config = digester.peek(1);

        // Call the addStore() method
        Class[] paramTypes = new Class[2];
        paramTypes[0] = String.class;
        // MethodUtils resolves addStore from String and the store's runtime class as parameter
        // types.
        paramTypes[1] = store.getClass();
        MethodUtils.invokeMethod(config, "addStore", new Object[] {storeKey, store}, paramTypes);

    }

}
