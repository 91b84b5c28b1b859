/*
 * Messages of a package, read from the LocalStrings.properties of that package and formatted with
 * MessageFormat. One manager a package.
 */
package org.cylenor.willow.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager {

    /**
     * One cache shared by all packages, guarded by the class lock of getManager. Entries are never
     * removed.
     */
    private static Map managers = new HashMap();

    private ResourceBundle bundle;

    private StringManager(String packageName) {
        // The bundle is resolved once, for the default locale at that moment. If the package has
        // no LocalStrings bundle, MissingResourceException propagates and nothing is cached.
        bundle = ResourceBundle.getBundle(packageName + ".LocalStrings");
    }

    public static synchronized StringManager getManager(String packageName) {
        StringManager manager = (StringManager) managers.get(packageName);
        if (manager == null) {
            manager = new StringManager(packageName);
            managers.put(packageName, manager);
        }
        return manager;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns placeholder text instead of throwing.
            return "Cannot find message associated with key '" + key + "'";
        }
    }

    public String getString(String key, Object... args) {
        // The arguments fill {0}, {1} and so on, in order: "{0} of {1}" with 3 and 5 gives "3 of
        // 5".
        return MessageFormat.format(getString(key), args);
    }
}
