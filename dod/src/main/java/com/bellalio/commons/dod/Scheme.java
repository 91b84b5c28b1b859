/*
 * Holds a scheme's name, given at construction or set later, and its properties by name.
 */
package com.bellalio.commons.dod;

import java.util.Hashtable;

public class Scheme {
    private String schemeName;

    private Hashtable properties = new Hashtable();

    /**
     * Leaves the name null until setName is called.
     */
    public Scheme() {

    }

    public Scheme(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getName() {
        return schemeName;
    }

    public void setName(String name) {
        schemeName = name;
    }

    public Property getProperty(String name) {
        return (Property) properties.get(name);
    }

    public void setProperty(String name, Property property) {
        properties.put(name, property);
    }
}
