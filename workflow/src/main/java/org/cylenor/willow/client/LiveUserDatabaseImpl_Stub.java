/*
 * Client-side RMI stub for LiveUserDatabase, with findParticipant as its only remote method. It
 * forwards userName through the inherited RemoteRef and casts the reply to LiveParticipant. The
 * static initializer resolves that single Method once, and it fails class loading when the
 * interface or the method cannot be found.
 */
package org.cylenor.willow.client;

import workflow.live.pm.LiveParticipant;
import workflow.live.store.LiveUserDatabase;

public final class LiveUserDatabaseImpl_Stub extends java.rmi.server.RemoteStub implements LiveUserDatabase, java.rmi.Remote {
    private static final long serialVersionUID = 2;

    /**
     * Handle that names findParticipant(String) to RemoteRef.invoke. It is set once in the static
     * initializer.
     */
    private static java.lang.reflect.Method $method_findParticipant_0;

    static {
        try {
            LiveUserDatabaseImpl_Stub.$method_findParticipant_0 = LiveUserDatabase.class.getMethod("findParticipant", new java.lang.Class[] {java.lang.String.class});
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    public LiveUserDatabaseImpl_Stub(java.rmi.server.RemoteRef remoteRef) {
        super(remoteRef);
    }

    public LiveParticipant findParticipant(java.lang.String userName) throws java.rmi.RemoteException {
        try {
            // Sends userName with the Method and its hash. A null reply for an unknown user comes
            // back as null.
            java.lang.Object result = this.ref.invoke(this, LiveUserDatabaseImpl_Stub.$method_findParticipant_0, new java.lang.Object[] { userName }, -5827733430731378146L);
            return (LiveParticipant) result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Only undeclared checked exceptions are wrapped, while unchecked exceptions and
            // RemoteException pass through unchanged.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
