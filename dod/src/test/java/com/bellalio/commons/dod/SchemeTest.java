/*
 * Exercises the dod types together in one test: a Scheme returns the Property stored under a name
 * and null for a name never set, a FilterCollection enumerates its filters in the order they were
 * added and is empty once each is removed, and a QueryFilter hands back the Query it was built
 * with.
 */
package com.bellalio.commons.dod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Enumeration;

import org.junit.Test;

public class SchemeTest {

    @Test
    public void aSchemeFindsItsPropertiesByNameAndItsFiltersKeepTheirOrder() {
        Scheme scheme = new Scheme("case");
        Property amount = new Property(scheme, "amount", "java.lang.Integer");
        scheme.setProperty("amount", amount);
        assertSame(amount, scheme.getProperty("amount"));
        assertNull(scheme.getProperty("name"));

        // The Query is a stub whose two execute overloads return new ReturnSets; the test checks
        // only that the same object comes back from getQuery.
        Query query = new Query() {
            public ReturnSet execute(Scheme scheme, FilterCollection filters) {
                return new ReturnSet();
            }

            public ReturnSet execute(Scheme scheme, Filter[] filters) {
                return new ReturnSet();
            }
        };
        ValueFilter value = new ValueFilter(scheme.getProperty("amount"), new FilterType(), new PropertyValue());
        QueryFilter nested = new QueryFilter(scheme.getProperty("amount"), new FilterType(), query);
        FilterCollection filters = new FilterCollection();
        filters.add(value);
        filters.add(nested);
        Enumeration e = filters.filters();
        assertSame(value, e.nextElement());
        assertSame(nested, e.nextElement());
        assertFalse(e.hasMoreElements());
        assertSame(query, nested.getQuery());

        filters.remove(value);
        filters.remove(nested);
        assertFalse(filters.filters().hasMoreElements());
    }
}
