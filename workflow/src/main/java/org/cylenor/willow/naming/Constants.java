/*
 * Holds the package name used to look up this package's localized messages.
 */
package org.cylenor.willow.naming;

public class Constants {
    public static final String PACKAGE = "org.cylenor.willow.naming";
}
