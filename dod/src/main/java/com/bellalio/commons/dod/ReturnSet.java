/*
 * Declares the result of a Query.
 */
package com.bellalio.commons.dod;

public class ReturnSet {
}
