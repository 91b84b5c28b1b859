/*
 * Declares a type in the dod package with no fields or methods.
 */
package com.bellalio.commons.dod;

public class JoinType {
}
