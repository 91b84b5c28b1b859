/*
 * Sets bean properties from strings and guesses the home directory from the class path.
 */
package com.bellalio.commons.util;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;

public final class IntrospectionUtils {

    public static void setProperty(Object bean, String name, String value) {
        try {
            BeanUtils.setProperty(bean, name, value);
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not set property " + name + " of " + bean, e);
        }
    }

    /**
     * Returns the system property if set; otherwise the parent of the folder of the jar named
     * jarName on the class path, which is then stored in the property. Null when neither is found.
     */
    public static String guessHome(String systemProperty, String jarName) {
        String home = System.getProperty(systemProperty);
        if (home != null)
            return home;
        StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
        while (st.hasMoreTokens()) {
            File jar = new File(st.nextToken()).getAbsoluteFile();
            if (jar.getName().equals(jarName) && jar.getParentFile() != null
                    && jar.getParentFile().getParentFile() != null) {
                home = jar.getParentFile().getParentFile().getPath();
                System.setProperty(systemProperty, home);
                return home;
            }
        }
        return null;
    }
}
