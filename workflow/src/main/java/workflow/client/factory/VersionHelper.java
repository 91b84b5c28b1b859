/*
 * Loads client factory classes through the thread's context class loader.
 */
package workflow.client.factory;

final class VersionHelper {

    private static final VersionHelper helper = new VersionHelper();

    static VersionHelper getVersionHelper() {
        return helper;
    }

    /**
     * Prefers the thread's context class loader. It falls back to the loader of this class when
     * the thread has none, and the loaded class is initialized.
     */
    Class loadClass(String className) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = VersionHelper.class.getClassLoader();
        return Class.forName(className, true, loader);
    }
}
