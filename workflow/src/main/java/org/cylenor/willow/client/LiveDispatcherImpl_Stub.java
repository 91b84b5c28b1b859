/*
 * Client-side RMI stub for the LiveDispatcher remote interface. Each of the four operations sends
 * its name and work arguments through the inherited RemoteRef and unboxes the Boolean reply. A
 * static initializer resolves the interface's Method objects once, when the class loads, and
 * caches the looked-up Class objects in static fields that every lookup shares. Declared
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

    // Lazily resolved classes used to look up the remote methods.
    static java.lang.Class liveDispatcherClass;

    /**
     * Cached String and LiveWork classes, filled on first need and reused for every method
     * signature built below.
     */
    static java.lang.Class stringClass;

    static java.lang.Class liveWorkClass;

    static {
        try {
            // These fields are null when initialization starts, so the first check loads the
            // class. Each later repeat of this check finds it already cached and skips the load.
            java.lang.Class interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass;
            if (interfaceClass == null)
                try {
                    // Loads the array type by its binary name and takes its component type, which
                    // yields the LiveDispatcher class itself.
                    interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass = Class.forName("[Lworkflow.live.store.LiveDispatcher;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    // A static initializer cannot throw a checked exception, so a missing class
                    // becomes an Error. That error aborts class initialization, and later uses of
                    // the stub then fail with NoClassDefFoundError.
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            // Parameter list (String, LiveWork). The four methods share this signature, so the
            // same two types are resolved for each of them.
            java.lang.Class[] paramTypes = new java.lang.Class[2];
            java.lang.Class paramClass = LiveDispatcherImpl_Stub.stringClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.stringClass = Class.forName("[Ljava.lang.String;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[0] = paramClass;
            paramClass = LiveDispatcherImpl_Stub.liveWorkClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.liveWorkClass = Class.forName("[Lworkflow.live.rtm.LiveWork;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[1] = paramClass;
            // getMethod throws NoSuchMethodException when the interface has no public
            // accept(String, LiveWork). That exception is caught at the end of the block.
            LiveDispatcherImpl_Stub.$method_accept_0 = interfaceClass.getMethod("accept", paramTypes);
            interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass;
            if (interfaceClass == null)
                try {
                    interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass = Class.forName("[Lworkflow.live.store.LiveDispatcher;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes = new java.lang.Class[2];
            paramClass = LiveDispatcherImpl_Stub.stringClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.stringClass = Class.forName("[Ljava.lang.String;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[0] = paramClass;
            paramClass = LiveDispatcherImpl_Stub.liveWorkClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.liveWorkClass = Class.forName("[Lworkflow.live.rtm.LiveWork;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[1] = paramClass;
            // Same signature lookup for dispatch.
            LiveDispatcherImpl_Stub.$method_dispatch_1 = interfaceClass.getMethod("dispatch", paramTypes);
            interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass;
            if (interfaceClass == null)
                try {
                    interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass = Class.forName("[Lworkflow.live.store.LiveDispatcher;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes = new java.lang.Class[2];
            paramClass = LiveDispatcherImpl_Stub.stringClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.stringClass = Class.forName("[Ljava.lang.String;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[0] = paramClass;
            paramClass = LiveDispatcherImpl_Stub.liveWorkClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.liveWorkClass = Class.forName("[Lworkflow.live.rtm.LiveWork;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[1] = paramClass;
            // Same signature lookup for fetch.
            LiveDispatcherImpl_Stub.$method_fetch_2 = interfaceClass.getMethod("fetch", paramTypes);
            interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass;
            if (interfaceClass == null)
                try {
                    interfaceClass = LiveDispatcherImpl_Stub.liveDispatcherClass = Class.forName("[Lworkflow.live.store.LiveDispatcher;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes = new java.lang.Class[2];
            paramClass = LiveDispatcherImpl_Stub.stringClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.stringClass = Class.forName("[Ljava.lang.String;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[0] = paramClass;
            paramClass = LiveDispatcherImpl_Stub.liveWorkClass;
            if (paramClass == null)
                try {
                    paramClass = LiveDispatcherImpl_Stub.liveWorkClass = Class.forName("[Lworkflow.live.rtm.LiveWork;").getComponentType();
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            paramTypes[1] = paramClass;
            // Same signature lookup for revert, the last handle to be set.
            LiveDispatcherImpl_Stub.$method_revert_3 = interfaceClass.getMethod("revert", paramTypes);
        } catch (java.lang.NoSuchMethodException e) {
            // One missing method fails the whole class, and the NoSuchMethodException's own
            // message is dropped in favour of this fixed text.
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

    /** Loads a class by name, turning a missing class into a linkage error. */
    static java.lang.Class class$(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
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
