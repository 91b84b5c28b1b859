/*
 * Resolves the local WorkflowClient by the same steps as LiveNamingManager: an installed
 * WorkflowClientFactoryBuilder wins, otherwise the class named by
 * "workflow.client.factory.initial" is loaded and instantiated. Its builder slot is separate from
 * LiveNamingManager's, so installing one does not affect the other. Both fall back to the same
 * environment key, so one env cannot name different classes for the two managers.
 */
package workflow.client.factory;

import java.util.Hashtable;

import javax.naming.NamingException;

import workflow.WorkflowException;
import workflow.client.NoWorkflowClientException;
import workflow.client.WorkflowClient;

//这里的Manager主要是帮助创建和提供当前的WorkflowClient

public class WorkflowNamingManager {

    WorkflowNamingManager() {}

    static final VersionHelper helper = VersionHelper.getVersionHelper();
    private static WorkflowClientFactoryBuilder f_builder = null;

    private synchronized static WorkflowClientFactoryBuilder getInitialLocalClientFactoryBuilder() {
        return f_builder;
    }

    /**
     * Throws NoWorkflowClientException when neither a builder nor the key is present, or when the
     * named class cannot be loaded, built or cast to WorkflowClientFactory.
     */
    public static WorkflowClient getInitialLocalClient(Hashtable env) throws WorkflowException, NamingException {

        WorkflowClientFactoryBuilder builder = getInitialLocalClientFactoryBuilder();
        WorkflowClientFactory factory;

        if (builder == null) {
            String factoryName;
            if (env != null)
                factoryName = (String) env.get("workflow.client.factory.initial");
            else
                factoryName = null;


            if (factoryName == null) {
                NoWorkflowClientException ne = new NoWorkflowClientException("Need to specify class " + "name in environment or system property, or as an" + " applet parameter, or in an application resource " + "file:  workflow.client.factory.initial");
                throw ne;
            }
            try {
                Class clazz = helper.loadClass(factoryName);
                factory = (WorkflowClientFactory) clazz.newInstance();
            } catch (Exception e) {
                NoWorkflowClientException ne = new NoWorkflowClientException("Cannot instantiate class: " + factoryName);
                ne.initCause(e);
                throw ne;
            }
        } else {
            factory = builder.createInitialLocalClientFactory(env);
        }
        return factory.getInitialLocalClient(env);
    }

    /**
     * Callable once: a repeated call throws IllegalStateException even with the same builder, and
     * a security manager, when present, must allow setting factories.
     */
    public synchronized static void setInitialLocalClientFactoryBuilder(WorkflowClientFactoryBuilder builder) throws NamingException {
        if (f_builder != null)
            throw new IllegalStateException("WorkflowClientFactoryBuilder already set");
        SecurityManager security = System.getSecurityManager();
        if (security != null)
            security.checkSetFactory();
        f_builder = builder;
    }

    public static boolean hasInitialLocalClientFactoryBuilder() {
        return getInitialLocalClientFactoryBuilder() != null;
    }

}
