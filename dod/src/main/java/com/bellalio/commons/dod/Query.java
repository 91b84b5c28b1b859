/*
 * Runs a query over a scheme with filters given as a collection or an array.
 */
package com.bellalio.commons.dod;

public interface Query {

    ReturnSet execute(Scheme scheme, FilterCollection filters);

    ReturnSet execute(Scheme scheme, Filter[] filters);
}
