/*
 * Filter whose clause holds a property value.
 */
package com.bellalio.commons.dod;

public class ValueFilter extends Filter {
    public ValueFilter(Property property, FilterType filterType) {
        // Leaves the value null; setValue can supply it later.
        this(property, filterType, null);
    }

    public ValueFilter(Property property, FilterType filterType, PropertyValue propertyValue) {
        super(property, filterType, propertyValue);
    }

    public PropertyValue getValue() {
        // Casts the clause, so any clause that is not a PropertyValue makes this throw
        // ClassCastException.
        return (PropertyValue) this.getClause();
    }

    public void setValue(PropertyValue propertyValue) {
        this.setClause(propertyValue);
    }
}
