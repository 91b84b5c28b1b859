/*
 * Loads and instantiates a factory implementation by class name for StoreFactory and
 * XPDLParserFactory. find first picks a class loader, preferring the current thread's context
 * loader and falling back to this class's own loader. It then loads the requested class, or the
 * fallback when the request is null or empty, and calls its no-argument constructor. Load and
 * instantiation failures become ConfigurationError, an Error carrying the original exception,
 * which callers unwrap into their own error type.
 */
package workflow.store.factory;

class FactoryFinder
{

    /**
     * cached Class object of this class
     */
    static Class factoryFinderClass;

    /**
     * Figures out which ClassLoader to use.
     */
    private static
    ClassLoader findClassLoader() throws ConfigurationError
    {
        ClassLoader classLoader;

        try {
            // The Class is cached in a static field on first use; here and in both fallbacks the
            // cached value is FactoryFinder itself.
            Class c = factoryFinderClass == null ?
                      (factoryFinderClass = Class.forName(FactoryFinder.class.getName())) :
                      factoryFinderClass;

            // Resolving the nested finder by name lets a missing or unlinkable class reach the
            // catches below, which use the loader of FactoryFinder instead.
            Class clazz = Class.forName(c.getName() + "$ClassLoaderFinderConcrete");
            ClassLoaderFinder clf =
                    (ClassLoaderFinder) clazz.newInstance();
            classLoader = clf.getContextClassLoader();
        }
        catch (LinkageError le) {
            /* fall back to the loader of this class */
            Class c = factoryFinderClass == null ?
                      (factoryFinderClass = FactoryFinder.class) :
                      factoryFinderClass;
            classLoader = c.getClassLoader();
        }
        catch (ClassNotFoundException x) {
            /* fall back to the loader of this class */
            Class c = factoryFinderClass == null ?
                      (factoryFinderClass = FactoryFinder.class) :
                      factoryFinderClass;
            classLoader = c.getClassLoader();
        }
        catch (Exception x) {
            // Anything else, such as the nested finder failing to instantiate, is reported as
            // ConfigurationError holding the original exception.
            throw new ConfigurationError(x.toString(), x);
        }
        return classLoader;
    }

    private static
    Object newInstance(String className, ClassLoader classLoader)
    throws ConfigurationError {
        try {
            Class spiClass;
            // A null loader, which the context loader can be when unset, makes the class resolve
            // through Class.forName from FactoryFinder's own loader.
            if (classLoader == null)
                spiClass = Class.forName(className);
            else
                spiClass = classLoader.loadClass(className);

            return spiClass.newInstance();
        }
        catch (ClassNotFoundException x) {
            throw new ConfigurationError("Provider " + className + " not found", x);
        }
        catch (Exception x) {
            throw new ConfigurationError("Provider " + className + " could not be instantiated: " + x, x);
        }
    }

    /**
     * Instantiates the given class, or the fallback class if none is given.
     */

    static
    Object find(String factoryClassName, String fallbackClassName) throws ConfigurationError {
        ClassLoader classLoader = findClassLoader();

        // A null or empty name counts as absent. An environment without the key yields null from
        // get, so the fallback class is loaded instead and nothing is printed.
        if ((factoryClassName != null) && !factoryClassName.equals("")) {
            System.err.println("loaded from domain: " + factoryClassName);
            return newInstance(factoryClassName, classLoader);
        }

        if (fallbackClassName == null)
            throw new ConfigurationError("Provider for " + factoryClassName + " cannot be found", null);

        return newInstance(fallbackClassName, classLoader);
    }

    /*
     * Error used to determine whether the implementation Class could be used.
     */
    static class ConfigurationError extends Error {
        private Exception exception;
        /**
         * Construct a new instance with the specified detail string and
         * exception.
         */
        ConfigurationError(String msg, Exception x) {
            super(msg);
            this.exception = x;
        }
        Exception getException() {
            return exception;
        }
    }

    private static abstract class ClassLoaderFinder {
        ClassLoaderFinder() {}
        abstract ClassLoader getContextClassLoader();
    }

    static class ClassLoaderFinderConcrete extends ClassLoaderFinder {
        /**
         * Use the context ClassLoader of the current thread.
         */
        ClassLoader getContextClassLoader() {
            return Thread.currentThread().getContextClassLoader();
        }
    }
}
