/*
 * Filter whose clause holds a nested query.
 */
package com.bellalio.commons.dod;

public class QueryFilter extends Filter {
    public QueryFilter(Property property, FilterType filterType) {
        this(property, filterType, null);
    }

    public QueryFilter(Property property, FilterType filterType, Query query) {
        super(property, filterType, query);
    }

    public Query getQuery() {
        // Casts the stored clause, so a non-Query clause set through the base class throws
        // ClassCastException.
        return (Query) this.getClause();
    }

    public void setQuery(Query query) {
        this.setClause(query);
    }
}
