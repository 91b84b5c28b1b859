/*
 * Base of the dod filters: a property, how it is compared, and the clause it is compared with.
 */
package com.bellalio.commons.dod;

public class Filter {
    private Property property;

    private FilterType filterType;

    private Object clause;

    public Filter(Property property, FilterType filterType, Object clause) {
        this.property = property;
        this.filterType = filterType;
        this.clause = clause;
    }

    public Object getClause() {
        return clause;
    }

    public void setClause(Object clause) {
        this.clause = clause;
    }
}
