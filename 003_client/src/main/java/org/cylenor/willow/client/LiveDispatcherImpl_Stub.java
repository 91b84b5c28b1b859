package org.cylenor.willow.client;

/** 
 * RMI stub for the live dispatcher.
 * 
 */
public final class LiveDispatcherImpl_Stub
    extends java.rmi.server.RemoteStub
    implements workflow.live.store.LiveDispatcher, java.rmi.Remote
{
    /**
     * The stub is serialized to clients, so changing this value breaks deserialization of stubs
     * already sent.
     */
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_accept_0;
    
    private static java.lang.reflect.Method $method_dispatch_1;
    
    private static java.lang.reflect.Method $method_fetch_2;
    
    private static java.lang.reflect.Method $method_revert_3;
    
    /**
     * These Class references are filled lazily through class$ on first use and then reused by
     * later lookups.
     */
    static java.lang.Class static$workflow$live$store$LiveDispatcher;
    
    static java.lang.Class static$java$lang$String;
    
    static java.lang.Class static$workflow$live$runtime$LiveWork;
    
    static {
        // All four Method objects share the parameter list (String, LiveWork) and are resolved
        // once per class load. If LiveDispatcher lacks any of them, class initialization fails, so
        // the stub cannot be used at all.
        try {
            $method_accept_0 =
              (static$workflow$live$store$LiveDispatcher == null ? static$workflow$live$store$LiveDispatcher = class$("workflow.live.store.LiveDispatcher") : static$workflow$live$store$LiveDispatcher).getMethod("accept", new java.lang.Class[] {(static$java$lang$String == null ? static$java$lang$String = class$("java.lang.String") : static$java$lang$String), (static$workflow$live$runtime$LiveWork == null ? static$workflow$live$runtime$LiveWork = class$("workflow.live.runtime.LiveWork") : static$workflow$live$runtime$LiveWork)});
            $method_dispatch_1 =
              (static$workflow$live$store$LiveDispatcher == null ? static$workflow$live$store$LiveDispatcher = class$("workflow.live.store.LiveDispatcher") : static$workflow$live$store$LiveDispatcher).getMethod("dispatch", new java.lang.Class[] {(static$java$lang$String == null ? static$java$lang$String = class$("java.lang.String") : static$java$lang$String), (static$workflow$live$runtime$LiveWork == null ? static$workflow$live$runtime$LiveWork = class$("workflow.live.runtime.LiveWork") : static$workflow$live$runtime$LiveWork)});
            $method_fetch_2 =
              (static$workflow$live$store$LiveDispatcher == null ? static$workflow$live$store$LiveDispatcher = class$("workflow.live.store.LiveDispatcher") : static$workflow$live$store$LiveDispatcher).getMethod("fetch", new java.lang.Class[] {(static$java$lang$String == null ? static$java$lang$String = class$("java.lang.String") : static$java$lang$String), (static$workflow$live$runtime$LiveWork == null ? static$workflow$live$runtime$LiveWork = class$("workflow.live.runtime.LiveWork") : static$workflow$live$runtime$LiveWork)});
            $method_revert_3 =
              (static$workflow$live$store$LiveDispatcher == null ? static$workflow$live$store$LiveDispatcher = class$("workflow.live.store.LiveDispatcher") : static$workflow$live$store$LiveDispatcher).getMethod("revert", new java.lang.Class[] {(static$java$lang$String == null ? static$java$lang$String = class$("java.lang.String") : static$java$lang$String), (static$workflow$live$runtime$LiveWork == null ? static$workflow$live$runtime$LiveWork = class$("workflow.live.runtime.LiveWork") : static$workflow$live$runtime$LiveWork)});
        } catch (java.lang.NoSuchMethodException e) {
            // This turns the checked lookup failure into an Error, because a static initializer
            // cannot throw checked exceptions.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    /**
     * Every call goes through ref, so the stub holds no server state of its own.
     */
    public LiveDispatcherImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    public boolean accept(java.lang.String processId, workflow.live.runtime.LiveWork work)
        throws java.rmi.RemoteException, workflow.WorkflowException
    {
        // Catch order matters. Runtime, remote and workflow exceptions are rethrown unchanged, and
        // any other checked exception is wrapped in UnexpectedException. The final Exception catch
        // must stay last so it never swallows the declared types.
        try {
            // The last argument is the method hash that RemoteRef.invoke sends with the call. It
            // must match the server's value for this method or the call is rejected. The result
            // comes back boxed as a Boolean and is unboxed here.
            Object $result = ref.invoke(this, $method_accept_0, new java.lang.Object[] {processId, work}, 7777085157795160341L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }
    
    /** Loads a class by name, turning a missing class into a linkage error. */
    static java.lang.Class class$(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    public boolean dispatch(java.lang.String processId, workflow.live.runtime.LiveWork work)
        throws java.rmi.RemoteException, workflow.WorkflowException
    {
        try {
            // This call differs from accept only in its Method and hash. The same exception rules
            // apply to fetch and revert.
            Object $result = ref.invoke(this, $method_dispatch_1, new java.lang.Object[] {processId, work}, -6259922810016140634L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }
    
    public boolean fetch(java.lang.String processId, workflow.live.runtime.LiveWork work)
        throws java.rmi.RemoteException, workflow.WorkflowException
    {
        try {
            Object $result = ref.invoke(this, $method_fetch_2, new java.lang.Object[] {processId, work}, 3149494507633685282L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }
    
    public boolean revert(java.lang.String processId, workflow.live.runtime.LiveWork work)
        throws java.rmi.RemoteException, workflow.WorkflowException
    {
        try {
            Object $result = ref.invoke(this, $method_revert_3, new java.lang.Object[] {processId, work}, 6714571211324819594L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }
}
