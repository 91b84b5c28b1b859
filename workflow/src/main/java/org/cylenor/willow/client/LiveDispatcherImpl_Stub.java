/*
 * Client-side RMI stub for the LiveDispatcher remote interface. Each of the four operations sends
 * its name and work arguments through the inherited RemoteRef and unboxes the Boolean reply. A
 * static initializer resolves the interface's Method objects once, when the class loads. Declared
 * exceptions pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException. An instance is only usable once it is built with a RemoteRef that points at
 * the exported server object.
 */
package org.cylenor.willow.client;

import workflow.live.rtm.LiveWork;
import workflow.live.store.LiveDispatcher;

public final class LiveDispatcherImpl_Stub extends java.rmi.server.RemoteStub implements LiveDispatcher, java.rmi.Remote {
    /**
     * Fixed serial version, so a serialized stub stays compatible with any class that keeps this
     * same value.
     */
    private static final long serialVersionUID = 2;

    /**
     * Method handles passed to RemoteRef.invoke to name the remote operation. They are assigned
     * only in the static initializer and stay null if class initialization fails.
     */
    private static java.lang.reflect.Method $method_accept_0;

    private static java.lang.reflect.Method $method_dispatch_1;

    private static java.lang.reflect.Method $method_fetch_2;

    private static java.lang.reflect.Method $method_revert_3;

    static {
        try {
            LiveDispatcherImpl_Stub.$method_accept_0 = LiveDispatcher.class.getMethod("accept", new java.lang.Class[] {java.lang.String.class, LiveWork.class});
            LiveDispatcherImpl_Stub.$method_dispatch_1 = LiveDispatcher.class.getMethod("dispatch", new java.lang.Class[] {java.lang.String.class, LiveWork.class});
            LiveDispatcherImpl_Stub.$method_fetch_2 = LiveDispatcher.class.getMethod("fetch", new java.lang.Class[] {java.lang.String.class, LiveWork.class});
            LiveDispatcherImpl_Stub.$method_revert_3 = LiveDispatcher.class.getMethod("revert", new java.lang.Class[] {java.lang.String.class, LiveWork.class});
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    public LiveDispatcherImpl_Stub(java.rmi.server.RemoteRef remoteRef) {
        // RemoteStub keeps the reference in its protected ref field, and every remote call below
        // goes through that field.
        super(remoteRef);
    }

    public boolean accept(java.lang.String name, LiveWork work) throws java.rmi.RemoteException, workflow.WorkflowException {
        try {
            // invoke marshals both arguments, sends the call identified by the Method and the long
            // hash passed as opnum, and blocks until the server replies or the call fails.
            java.lang.Object result = this.ref.invoke(this, LiveDispatcherImpl_Stub.$method_accept_0, new java.lang.Object[] { name, work }, -534445451211197900L);
            // The boolean return travels as a Boolean object, so it is cast back and unboxed here.
            return ((java.lang.Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            // Unchecked exceptions, including ones raised on the server, reach the caller
            // unchanged.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            // WorkflowException is declared by the interface, so it is rethrown as is rather than
            // wrapped.
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception is wrapped, so callers only ever see RemoteException,
            // WorkflowException or unchecked exceptions.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean dispatch(java.lang.String name, LiveWork work) throws java.rmi.RemoteException, workflow.WorkflowException {
        try {
            // Same call path as accept, with dispatch's Method and hash.
            java.lang.Object result = this.ref.invoke(this, LiveDispatcherImpl_Stub.$method_dispatch_1, new java.lang.Object[] { name, work }, 225089985694503969L);
            return ((java.lang.Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean fetch(java.lang.String name, LiveWork work) throws java.rmi.RemoteException, workflow.WorkflowException {
        try {
            // Same call path as accept, with fetch's Method and hash.
            java.lang.Object result = this.ref.invoke(this, LiveDispatcherImpl_Stub.$method_fetch_2, new java.lang.Object[] { name, work }, 2391378198010387797L);
            return ((java.lang.Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean revert(java.lang.String name, LiveWork work) throws java.rmi.RemoteException, workflow.WorkflowException {
        try {
            // Same call path as accept, with revert's Method and hash.
            java.lang.Object result = this.ref.invoke(this, LiveDispatcherImpl_Stub.$method_revert_3, new java.lang.Object[] { name, work }, -8773590152240028381L);
            return ((java.lang.Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (workflow.WorkflowException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
