/*
 * Declares the value a ValueFilter compares a property with.
 */
package com.bellalio.commons.dod;

public class PropertyValue {
}
