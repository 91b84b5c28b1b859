/*
 * Client-side RMI stub for LiveService. Each of its five methods forwards the call through the
 * inherited RemoteRef and casts the reply to the declared return type. A static initializer
 * resolves the interface's Method objects once. Unchecked exceptions and RemoteException pass
 * through unchanged, and any other checked exception is wrapped in UnexpectedException. An instance
 * needs a RemoteRef that points at the exported LiveServiceImpl.
 */
package org.cylenor.willow.client;

import workflow.live.LiveService;
import workflow.live.store.LiveCaseDatabase;
import workflow.live.store.LiveDispatcher;
import workflow.live.store.LiveUserDatabase;
import workflow.live.xpdl.LivePackage;

public final class LiveServiceImpl_Stub extends java.rmi.server.RemoteStub implements LiveService, java.rmi.Remote {
    /**
     * Fixed serial version, so a serialized stub stays compatible with any class that keeps this
     * same value.
     */
    private static final long serialVersionUID = 2;

    /**
     * Method handles that name each remote operation to RemoteRef.invoke. They are assigned only
     * in the static initializer.
     */
    private static java.lang.reflect.Method $method_findLivePackage_0;

    private static java.lang.reflect.Method $method_getCaseDatabase_1;

    private static java.lang.reflect.Method $method_getLiveDispatcher_2;

    private static java.lang.reflect.Method $method_getName_3;

    private static java.lang.reflect.Method $method_getUserDatabase_4;

    static {
        try {
            LiveServiceImpl_Stub.$method_findLivePackage_0 = LiveService.class.getMethod("findLivePackage", new java.lang.Class[] {java.lang.String.class});
            LiveServiceImpl_Stub.$method_getCaseDatabase_1 = LiveService.class.getMethod("getCaseDatabase", new java.lang.Class[0]);
            LiveServiceImpl_Stub.$method_getLiveDispatcher_2 = LiveService.class.getMethod("getLiveDispatcher", new java.lang.Class[0]);
            LiveServiceImpl_Stub.$method_getName_3 = LiveService.class.getMethod("getName", new java.lang.Class[0]);
            LiveServiceImpl_Stub.$method_getUserDatabase_4 = LiveService.class.getMethod("getUserDatabase", new java.lang.Class[0]);
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    public LiveServiceImpl_Stub(java.rmi.server.RemoteRef remoteRef) {
        // RemoteStub stores the reference in its protected ref field, which every method below
        // uses.
        super(remoteRef);
    }

    public LivePackage findLivePackage(java.lang.String packageID) throws java.rmi.RemoteException {
        try {
            // Sends packageID with the Method and its hash as opnum, and blocks for the reply.
            java.lang.Object result = this.ref.invoke(this, LiveServiceImpl_Stub.$method_findLivePackage_0, new java.lang.Object[] { packageID }, 2732819221471809694L);
            // A null reply, meaning the package was not found on the server, passes through the
            // cast as null.
            return (LivePackage) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public LiveCaseDatabase getCaseDatabase() throws java.rmi.RemoteException {
        try {
            // A no-argument remote method sends null as its argument array.
            java.lang.Object result = this.ref.invoke(this, LiveServiceImpl_Stub.$method_getCaseDatabase_1, null, -3562235801360765865L);
            // LiveServiceImpl returns objects that are exported remote objects, so the value
            // received here can be their stub rather than a copy.
            return (LiveCaseDatabase) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public LiveDispatcher getLiveDispatcher() throws java.rmi.RemoteException {
        try {
            java.lang.Object result = this.ref.invoke(this, LiveServiceImpl_Stub.$method_getLiveDispatcher_2, null, 6166081258658020714L);
            // Same pattern as getCaseDatabase, typed as LiveDispatcher, for example a
            // LiveDispatcherImpl_Stub.
            return (LiveDispatcher) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.String getName() throws java.rmi.RemoteException {
        try {
            // Returns the name the server captured when its LiveServiceImpl was constructed.
            java.lang.Object result = this.ref.invoke(this, LiveServiceImpl_Stub.$method_getName_3, null, 6317137956467216454L);
            return (java.lang.String) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public LiveUserDatabase getUserDatabase() throws java.rmi.RemoteException {
        try {
            java.lang.Object result = this.ref.invoke(this, LiveServiceImpl_Stub.$method_getUserDatabase_4, null, -6958013495246412180L);
            // Typically a LiveUserDatabaseImpl_Stub, since LiveUserDatabaseImpl is an exported
            // remote object.
            return (LiveUserDatabase) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Same wrapping rule as the other methods: unchecked exceptions and RemoteException
            // are rethrown as is, and other checked exceptions become UnexpectedException.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
