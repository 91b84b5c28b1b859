/*
 * Gathers shared constants: two port numbers, system-property keys for the home and jar locations,
 * and attribute keys for a class loader, class path, scratch directory and script directory.
 */
package org.cylenor.willow;

public class Globals {
    public static final int PORT_SHUTDOWN = 8023;
    public static final int PORT_RMI_EXPORT = 2014;
    public static final String PROPS_WILLOW_HOME = "willow.home";
    public static final String PROPS_WILLOW_JAR = "willow.jar";
    public static final String CLASS_LOADER_ATTR = "acme.willow.wfs_classloader";
    public static final String CLASS_PATH_ATTR = "acme.willow.wfs_classpath";
    public static final String WORK_DIR_ATTR = "acme.willow.wfs_scratchdir";
    public static final String SCRIPT_FILE_DIR = "acme.willow.wfs_scriptdir";
}
