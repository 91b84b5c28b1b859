/*
 * Keeps filters in insertion order in a Vector and lets callers add, remove and enumerate them.
 */
package com.bellalio.commons.dod;

import java.util.Enumeration;
import java.util.Vector;

public class FilterCollection {
    private Vector filters = new Vector();

    public FilterCollection() {

    }

    public void add(Filter filter) {
        filters.addElement(filter);
    }

    /**
     * Removes only the first equal occurrence, since add accepts duplicates.
     */
    public void remove(Filter filter) {
        filters.removeElement(filter);
    }

    public Enumeration filters() {
        return filters.elements();
    }
}
