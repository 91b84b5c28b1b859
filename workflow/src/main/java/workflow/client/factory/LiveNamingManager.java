/*
 * Resolves the LiveClient for a caller. If a LiveClientFactoryBuilder has been installed through
 * the one-time setter, that builder makes the factory. Otherwise the class named by the
 * "workflow.client.factory.initial" environment entry is loaded through VersionHelper and built
 * with its no-argument constructor. Either way the factory gets the same environment and returns
 * the client. The builder slot is static state shared by all callers and guarded by the class
 * lock.
 */
package workflow.client.factory;

import java.util.Hashtable;

import javax.naming.NamingException;

import workflow.WorkflowException;
import workflow.client.LiveClient;
import workflow.client.NoWorkflowClientException;

//根据具体的参数来坚持以及创建不同的LiveClient

public class LiveNamingManager {

    LiveNamingManager() {}

    static final VersionHelper helper = VersionHelper.getVersionHelper();
    //保持了当前的一个LiveClientFactoryBuilder
    private static LiveClientFactoryBuilder f_builder = null;

    /**
     * Synchronized on the class, like the setter, so a builder stored on another thread is seen
     * here.
     */
    private synchronized static LiveClientFactoryBuilder getInitialWfiClientFactoryBuilder() {
        return f_builder;
    }

    /**
     * A new factory is made on every call. A null env fails with the missing-name error unless a
     * builder is installed, which then receives the null.
     */
    public static LiveClient getInitialWfiClient(Hashtable env) throws WorkflowException, NamingException {

        //首先，获取当前的LiveClientFactoryBuilder
        LiveClientFactoryBuilder builder = getInitialWfiClientFactoryBuilder();
        LiveClientFactory factory;

        if (builder == null) {
            String factoryName;
            if (env != null)
                factoryName = (String) env.get("workflow.client.factory.initial");
            else
                factoryName = null;


            if (factoryName == null) {
                NoWorkflowClientException ne = new NoWorkflowClientException("Need to specify " + "class name in environment or system property," + " or as an applet parameter, or in an " + "application " + "resource file:  " + "workflow.client.factory.initial");
                throw ne;
            }
            try {
                //否则就进行加载，并且进行实例化
                Class clazz = helper.loadClass(factoryName);
                // Load, constructor or cast failures, including a class that does not implement
                // LiveClientFactory, are rewrapped below with the original exception as cause.
                factory = (LiveClientFactory) clazz.newInstance();
            } catch (Exception e) {
                NoWorkflowClientException ne = new NoWorkflowClientException("Cannot instantiate class: " + factoryName);
                ne.initCause(e);
                throw ne;
            }
        } else {
            //在给定的LiveClientFactoryBuilder不为空的基础上，需要向这个类之中创建一个新的LiveClientFactory
            factory = builder.createInitialWfiClientFactory(env);
        }

        //如何努力，最终也是使用LiveClientFactory去进行了原创建
        return factory.getInitialWfiClient(env);
    }

    //在系统之中进行设置的时候，可以选择对于InitialWfiClientFactoryBuilder的设置
    public synchronized static void setInitialWfiClientFactoryBuilder(LiveClientFactoryBuilder builder) throws NamingException {
        // Installation is one-shot: any later call fails here, before the permission check runs.
        if (f_builder != null) {
            throw new IllegalStateException("LiveClientFactoryBuilder already set");
        }
        SecurityManager security = System.getSecurityManager();
        if (security != null) {
            security.checkSetFactory();
        }
        f_builder = builder;
    }

    public static boolean hasInitialWfiClientFactoryBuilder() {
        return getInitialWfiClientFactoryBuilder() != null;
    }

}
