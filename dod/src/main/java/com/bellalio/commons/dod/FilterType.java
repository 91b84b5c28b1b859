/*
 * Declares how a filter compares its property with its clause.
 */
package com.bellalio.commons.dod;

public class FilterType {
}
