/*
 * Describes one named property by its name, a class name and an optional owning scheme, all held
 * as plain mutable fields.
 */
package com.bellalio.commons.dod;

public class Property {
    private String propertyName;
    /**
     * Kept only as a string; nothing here loads or checks the class.
     */
    private String className;

    /**
     * Stays null after the two-argument constructor until setScheme is called.
     */
    private Scheme scheme;

    public Property(String propertyName, String className) {
        this.propertyName = propertyName;
        this.className = className;
    }

    public Property(Scheme scheme, String propertyName, String className) {
        this.propertyName = propertyName;
        this.className = className;
        this.scheme = scheme;
    }

    public String getName() {
        return propertyName;
    }

    public void setName(String name) {
        propertyName = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }
}
