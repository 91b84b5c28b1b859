/*
 * Client-side proxy that forwards each LiveCaseDatabase call over Java RMI to a remote object and
 * returns its result. A static initializer looks up the reflective Method for every interface
 * operation once. Each public method then packs its arguments into an Object array and passes that
 * Method, the array and a fixed operation hash to the RemoteRef held by RemoteStub. Results are
 * cast to the declared return type. Runtime, remote and workflow exceptions reach the caller
 * unchanged, while any other checked exception is wrapped.
 */
package org.cylenor.willow.client;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Date;
import java.util.List;

import workflow.WorkflowException;
import workflow.live.pm.LiveParticipant;
import workflow.live.rtm.LiveCase;
import workflow.live.rtm.LiveWork;
import workflow.live.store.LiveCaseDatabase;
import workflow.live.xpdl.LiveProcess;
import workflow.store.persistence.PrimaryKey;

/**
 * Because the class is concrete, it must implement every LiveCaseDatabase method. An operation
 * added to the interface needs a forwarding method here, plus its own Method field and a lookup in
 * the static block.
 */
public final class LiveCaseDatabaseImpl_Stub extends RemoteStub
    implements LiveCaseDatabase, Remote {
    /**
     * Fixed serialization version. Stubs are serialized when passed between JVMs, so both sides'
     * copies of this class need the same value or deserialization fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Cached reflective handles, one per remote operation, filled once by the static block. The
     * numeric suffix keeps overloads such as the three createLiveCase variants apart.
     */
    private static Method $method_cancelLiveCase_0;
    private static Method $method_createLiveCase_1;
    private static Method $method_createLiveCase_2;
    private static Method $method_createLiveCase_3;
    private static Method $method_deleteLiveCase_4;
    private static Method $method_findLiveCase_5;
    private static Method $method_findLiveCase_6;
    private static Method $method_findLiveWork_7;
    private static Method $method_getLiveCaseList_8;
    private static Method $method_getLiveWorkList_9;
    private static Method $method_getLiveWorkList_10;
    private static Method $method_resumeLiveCase_11;
    private static Method $method_suspendLiveCase_12;
    
    static {
	// All lookups share one try, so a single missing signature aborts initialization of the whole
	// class.
	try {
                Class liveCaseDatabaseClass;
		liveCaseDatabaseClass = LiveCaseDatabase.class;
                // Each array must list the interface's declared parameter types in order, because
                // getMethod matches on the exact sequence.
                Class[] paramTypes0 = new Class[3];
                paramTypes0[0] = String.class;
                paramTypes0[1] = LiveProcess.class;
                paramTypes0[2] = LiveCase.class;
		$method_cancelLiveCase_0 = liveCaseDatabaseClass.getMethod("cancelLiveCase", paramTypes0);
                Class liveCaseDatabaseClass1;
		liveCaseDatabaseClass1 = LiveCaseDatabase.class;
                Class[] paramTypes1 = new Class[5];
                paramTypes1[0] = String.class;
                paramTypes1[1] = LiveProcess.class;
                paramTypes1[2] = LiveParticipant.class;
                paramTypes1[3] = Date.class;
                paramTypes1[4] = String.class;
		// The three createLiveCase overloads differ only in trailing String parameters (five, six
		// and seven arguments), so the array length is what selects each one.
		$method_createLiveCase_1 = liveCaseDatabaseClass1.getMethod("createLiveCase", paramTypes1);
                Class liveCaseDatabaseClass2;
		liveCaseDatabaseClass2 = LiveCaseDatabase.class;
                Class[] paramTypes2 = new Class[6];
                paramTypes2[0] = String.class;
                paramTypes2[1] = LiveProcess.class;
                paramTypes2[2] = LiveParticipant.class;
                paramTypes2[3] = Date.class;
                paramTypes2[4] = String.class;
                paramTypes2[5] = String.class;
		$method_createLiveCase_2 = liveCaseDatabaseClass2.getMethod("createLiveCase", paramTypes2);
                Class liveCaseDatabaseClass3;
		liveCaseDatabaseClass3 = LiveCaseDatabase.class;
                Class[] paramTypes3 = new Class[7];
                paramTypes3[0] = String.class;
                paramTypes3[1] = LiveProcess.class;
                paramTypes3[2] = LiveParticipant.class;
                paramTypes3[3] = Date.class;
                paramTypes3[4] = String.class;
                paramTypes3[5] = String.class;
                paramTypes3[6] = String.class;
		$method_createLiveCase_3 = liveCaseDatabaseClass3.getMethod("createLiveCase", paramTypes3);
                Class liveCaseDatabaseClass4;
		liveCaseDatabaseClass4 = LiveCaseDatabase.class;
                Class[] paramTypes4 = new Class[3];
                paramTypes4[0] = String.class;
                paramTypes4[1] = LiveProcess.class;
                paramTypes4[2] = LiveCase.class;
		$method_deleteLiveCase_4 = liveCaseDatabaseClass4.getMethod("deleteLiveCase", paramTypes4);
                Class liveCaseDatabaseClass5;
		liveCaseDatabaseClass5 = LiveCaseDatabase.class;
                Class[] paramTypes5 = new Class[3];
                paramTypes5[0] = String.class;
                paramTypes5[1] = LiveProcess.class;
                paramTypes5[2] = String.class;
		// findLiveCase is overloaded on its third parameter: String here, PrimaryKey in the next
		// lookup.
		$method_findLiveCase_5 = liveCaseDatabaseClass5.getMethod("findLiveCase", paramTypes5);
                Class liveCaseDatabaseClass6;
		liveCaseDatabaseClass6 = LiveCaseDatabase.class;
                Class[] paramTypes6 = new Class[3];
                paramTypes6[0] = String.class;
                paramTypes6[1] = LiveProcess.class;
                paramTypes6[2] = PrimaryKey.class;
		$method_findLiveCase_6 = liveCaseDatabaseClass6.getMethod("findLiveCase", paramTypes6);
                Class liveCaseDatabaseClass7;
		liveCaseDatabaseClass7 = LiveCaseDatabase.class;
                Class[] paramTypes7 = new Class[4];
                paramTypes7[0] = String.class;
                paramTypes7[1] = LiveProcess.class;
                paramTypes7[2] = LiveCase.class;
                paramTypes7[3] = String.class;
		$method_findLiveWork_7 = liveCaseDatabaseClass7.getMethod("findLiveWork", paramTypes7);
                Class liveCaseDatabaseClass8;
		liveCaseDatabaseClass8 = LiveCaseDatabase.class;
                Class[] paramTypes8 = new Class[3];
                paramTypes8[0] = String.class;
                paramTypes8[1] = LiveProcess.class;
                paramTypes8[2] = LiveParticipant.class;
		$method_getLiveCaseList_8 = liveCaseDatabaseClass8.getMethod("getLiveCaseList", paramTypes8);
                Class liveCaseDatabaseClass9;
		liveCaseDatabaseClass9 = LiveCaseDatabase.class;
                Class[] paramTypes9 = new Class[4];
                paramTypes9[0] = String.class;
                paramTypes9[1] = LiveProcess.class;
                paramTypes9[2] = LiveParticipant.class;
                // Integer.TYPE is the primitive int class. Integer.class would describe a
                // different signature and raise NoSuchMethodException.
                paramTypes9[3] = Integer.TYPE;
		$method_getLiveWorkList_9 = liveCaseDatabaseClass9.getMethod("getLiveWorkList", paramTypes9);
                Class liveCaseDatabaseClass10;
		liveCaseDatabaseClass10 = LiveCaseDatabase.class;
                Class[] paramTypes10 = new Class[5];
                paramTypes10[0] = String.class;
                paramTypes10[1] = LiveProcess.class;
                paramTypes10[2] = LiveCase.class;
                paramTypes10[3] = LiveParticipant.class;
                paramTypes10[4] = Integer.TYPE;
		$method_getLiveWorkList_10 = liveCaseDatabaseClass10.getMethod("getLiveWorkList", paramTypes10);
                Class liveCaseDatabaseClass11;
		liveCaseDatabaseClass11 = LiveCaseDatabase.class;
                Class[] paramTypes11 = new Class[3];
                paramTypes11[0] = String.class;
                paramTypes11[1] = LiveProcess.class;
                paramTypes11[2] = LiveCase.class;
		$method_resumeLiveCase_11 = liveCaseDatabaseClass11.getMethod("resumeLiveCase", paramTypes11);
                Class liveCaseDatabaseClass12;
		liveCaseDatabaseClass12 = LiveCaseDatabase.class;
                Class[] paramTypes12 = new Class[3];
                paramTypes12[0] = String.class;
                paramTypes12[1] = LiveProcess.class;
                paramTypes12[2] = LiveCase.class;
		$method_suspendLiveCase_12 = liveCaseDatabaseClass12.getMethod("suspendLiveCase", paramTypes12);
        }
	catch (NoSuchMethodException e) {
            // Turns the checked lookup failure into an Error, which a static initializer may
            // throw. It propagates as-is, the class fails to initialize, and later uses raise
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    // constructors
    public LiveCaseDatabaseImpl_Stub(RemoteRef remoteRef) {
        // RemoteStub stores the given RemoteRef as ref, through which every forwarding method
        // below sends its call.
        super(remoteRef);
    }
    
    // methods from remote interfaces
    // implementation of cancelLiveCase(String, LiveProcess, LiveCase)
    public void cancelLiveCase(String string1, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Sends the call and blocks until the server replies. The long is the method hash
            // RemoteRef.invoke uses to identify the operation remotely, so it must agree with the
            // hash the server derives from the same signature. The reply value is ignored because
            // the operation is void.
            ref.invoke(this, $method_cancelLiveCase_0, new Object[] { string1, process, liveCase }, 537107236500861740L);
        }
        catch (RuntimeException e) {
            // Runtime exceptions, including ones raised remotely and delivered back by RMI, are
            // rethrown unchanged before the broader Exception clause below can wrap them.
            throw e;
        }
        catch (RemoteException e) {
            // Declared exceptions pass through untouched so callers can catch them by type.
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            // Anything reaching here is a checked exception the signature does not declare.
            // UnexpectedException is a RemoteException, so it may be thrown here, and it keeps the
            // original as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createLiveCase(String, LiveProcess, LiveParticipant, Date, String)
    public String createLiveCase(String string1, LiveProcess process, LiveParticipant participant, Date date, String string5) throws RemoteException, WorkflowException
    {
        try {
            // Each overload passes its own Method and hash, so the server runs the matching
            // variant even though all three share a name.
            Object result = ref.invoke(this, $method_createLiveCase_1, new Object[] { string1, process, participant, date, string5 }, 5363787624060339747L);
            // A null reply casts to null. A reply of another type raises ClassCastException inside
            // the try, which the RuntimeException clause rethrows unwrapped.
            return (String)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createLiveCase(String, LiveProcess, LiveParticipant, Date, String, String)
    public String createLiveCase(String string1, LiveProcess process, LiveParticipant participant, Date date, String string5, String string6) throws RemoteException, WorkflowException
    {
        try {
            // Same path as the five-argument form with one more String appended. Array order must
            // follow the parameter types looked up in the static block.
            Object result = ref.invoke(this, $method_createLiveCase_2, new Object[] { string1, process, participant, date, string5, string6 }, -204745722564584772L);
            return (String)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createLiveCase(String, LiveProcess, LiveParticipant, Date, String, String, String)
    public String createLiveCase(String string1, LiveProcess process, LiveParticipant participant, Date date, String string5, String string6, String string7) throws RemoteException, WorkflowException
    {
        try {
            // The seven elements are matched to $method_createLiveCase_3's parameter types by
            // position, so reordering them here would deliver values to the wrong remote
            // parameters.
            Object result = ref.invoke(this, $method_createLiveCase_3, new Object[] { string1, process, participant, date, string5, string6, string7 }, 1646321634994557591L);
            return (String)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deleteLiveCase(String, LiveProcess, LiveCase)
    public void deleteLiveCase(String string1, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Same void pattern as cancelLiveCase, differing only in the Method handle and hash
            // sent.
            ref.invoke(this, $method_deleteLiveCase_4, new Object[] { string1, process, liveCase }, -6346233465967797280L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of findLiveCase(String, LiveProcess, String)
    public LiveCase findLiveCase(String string1, LiveProcess process, String string3) throws RemoteException, WorkflowException
    {
        try {
            // The compile-time type of the third argument picks this String overload or the
            // PrimaryKey one below, and each sends its own Method and hash.
            Object result = ref.invoke(this, $method_findLiveCase_5, new Object[] { string1, process, string3 }, -2571728847608296879L);
            return (LiveCase)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of findLiveCase(String, LiveProcess, PrimaryKey)
    public LiveCase findLiveCase(String string1, LiveProcess process, PrimaryKey primaryKey) throws RemoteException, WorkflowException
    {
        try {
            // Same lookup path with a PrimaryKey as the third argument, which RMI marshals along
            // with the rest of the array.
            Object result = ref.invoke(this, $method_findLiveCase_6, new Object[] { string1, process, primaryKey }, -8181872537022205440L);
            return (LiveCase)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of findLiveWork(String, LiveProcess, LiveCase, String)
    public LiveWork findLiveWork(String string1, LiveProcess process, LiveCase liveCase, String string4) throws RemoteException, WorkflowException
    {
        try {
            // The reply object is cast to LiveWork; as with the other finders, a null reply comes
            // back as null.
            Object result = ref.invoke(this, $method_findLiveWork_7, new Object[] { string1, process, liveCase, string4 }, -1030942136330045095L);
            return (LiveWork)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLiveCaseList(String, LiveProcess, LiveParticipant)
    public List getLiveCaseList(String string1, LiveProcess process, LiveParticipant participant) throws RemoteException, WorkflowException
    {
        try {
            // Returns a raw List holding whatever element types the server placed in it. Nothing
            // here checks the elements, so callers must cast them themselves.
            Object result = ref.invoke(this, $method_getLiveCaseList_8, new Object[] { string1, process, participant }, -1107761729220797061L);
            return (List)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLiveWorkList(String, LiveProcess, LiveParticipant, int)
    public List getLiveWorkList(String string1, LiveProcess process, LiveParticipant participant, int number) throws RemoteException, WorkflowException
    {
        try {
            // Object[] cannot hold a primitive, so the int is boxed into an Integer here to fill
            // the slot that Integer.TYPE describes in the static block.
            Object result = ref.invoke(this, $method_getLiveWorkList_9, new Object[] { string1, process, participant, new Integer(number) }, 3137495236945989501L);
            return (List)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getLiveWorkList(String, LiveProcess, LiveCase, LiveParticipant, int)
    public List getLiveWorkList(String string1, LiveProcess process, LiveCase liveCase, LiveParticipant participant, int number) throws RemoteException, WorkflowException
    {
        try {
            // Case-scoped variant of the work list. The LiveCase sits before the participant, and
            // the count is boxed the same way as in the four-argument form.
            Object result = ref.invoke(this, $method_getLiveWorkList_10, new Object[] { string1, process, liveCase, participant, new Integer(number) }, 2062397649155240873L);
            return (List)result;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of resumeLiveCase(String, LiveProcess, LiveCase)
    public void resumeLiveCase(String string1, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // resumeLiveCase and suspendLiveCase take identical parameters, so only the Method
            // handle and hash tell the server which of the two to run.
            ref.invoke(this, $method_resumeLiveCase_11, new Object[] { string1, process, liveCase }, -1489014325023516578L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of suspendLiveCase(String, LiveProcess, LiveCase)
    public void suspendLiveCase(String string1, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Mirror of resumeLiveCase with its own Method and hash. Like the other void calls, it
            // has no result to cast.
            ref.invoke(this, $method_suspendLiveCase_12, new Object[] { string1, process, liveCase }, -2376895756020233394L);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (WorkflowException e) {
            throw e;
        }
        catch (Exception e) {
            // As in every method here, the wrapping keeps the throws clause limited to
            // RemoteException and WorkflowException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
