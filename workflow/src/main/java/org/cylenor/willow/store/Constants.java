package org.cylenor.willow.store;

public class Constants {

    /**
     * The name of this package.
     */
    public static final String PACKAGE = "org.cylenor.willow.store";
}
