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
		$method_cancelLiveCase_0 = LiveCaseDatabase.class.getMethod("cancelLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveCase.class});
		// The three createLiveCase overloads differ only in trailing String parameters (five, six
		// and seven arguments), so the array length is what selects each one.
		$method_createLiveCase_1 = LiveCaseDatabase.class.getMethod("createLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveParticipant.class, Date.class, String.class});
		$method_createLiveCase_2 = LiveCaseDatabase.class.getMethod("createLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveParticipant.class, Date.class, String.class, String.class});
		$method_createLiveCase_3 = LiveCaseDatabase.class.getMethod("createLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveParticipant.class, Date.class, String.class, String.class, String.class});
		$method_deleteLiveCase_4 = LiveCaseDatabase.class.getMethod("deleteLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveCase.class});
		// findLiveCase is overloaded on its third parameter: String here, PrimaryKey in the next
		// lookup.
		$method_findLiveCase_5 = LiveCaseDatabase.class.getMethod("findLiveCase",
				new Class[] {String.class, LiveProcess.class, String.class});
		$method_findLiveCase_6 = LiveCaseDatabase.class.getMethod("findLiveCase",
				new Class[] {String.class, LiveProcess.class, PrimaryKey.class});
		$method_findLiveWork_7 = LiveCaseDatabase.class.getMethod("findLiveWork",
				new Class[] {String.class, LiveProcess.class, LiveCase.class, String.class});
		$method_getLiveCaseList_8 = LiveCaseDatabase.class.getMethod("getLiveCaseList",
				new Class[] {String.class, LiveProcess.class, LiveParticipant.class});
		// Integer.TYPE is the primitive int class. Integer.class would describe a
		// different signature and raise NoSuchMethodException.
		$method_getLiveWorkList_9 = LiveCaseDatabase.class.getMethod("getLiveWorkList",
				new Class[] {String.class, LiveProcess.class, LiveParticipant.class, Integer.TYPE});
		$method_getLiveWorkList_10 = LiveCaseDatabase.class.getMethod("getLiveWorkList",
				new Class[] {String.class, LiveProcess.class, LiveCase.class, LiveParticipant.class, Integer.TYPE});
		$method_resumeLiveCase_11 = LiveCaseDatabase.class.getMethod("resumeLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveCase.class});
		$method_suspendLiveCase_12 = LiveCaseDatabase.class.getMethod("suspendLiveCase",
				new Class[] {String.class, LiveProcess.class, LiveCase.class});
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
    public void cancelLiveCase(String sessionCode, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Sends the call and blocks until the server replies. The long is the method hash
            // RemoteRef.invoke uses to identify the operation remotely, so it must agree with the
            // hash the server derives from the same signature. The reply value is ignored because
            // the operation is void.
            ref.invoke(this, $method_cancelLiveCase_0, new Object[] { sessionCode, process, liveCase }, 537107236500861740L);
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
    public String createLiveCase(String sessionCode, LiveProcess process, LiveParticipant participant, Date date, String caseName) throws RemoteException, WorkflowException
    {
        try {
            // Each overload passes its own Method and hash, so the server runs the matching
            // variant even though all three share a name.
            Object result = ref.invoke(this, $method_createLiveCase_1, new Object[] { sessionCode, process, participant, date, caseName }, 5363787624060339747L);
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
    public String createLiveCase(String sessionCode, LiveProcess process, LiveParticipant participant, Date date, String caseName, String caseKey) throws RemoteException, WorkflowException
    {
        try {
            // Same path as the five-argument form with one more String appended. Array order must
            // follow the parameter types looked up in the static block.
            Object result = ref.invoke(this, $method_createLiveCase_2, new Object[] { sessionCode, process, participant, date, caseName, caseKey }, -204745722564584772L);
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
    public String createLiveCase(String sessionCode, LiveProcess process, LiveParticipant participant, Date date, String caseName, String caseKey, String parentCaseID) throws RemoteException, WorkflowException
    {
        try {
            // The seven elements are matched to $method_createLiveCase_3's parameter types by
            // position, so reordering them here would deliver values to the wrong remote
            // parameters.
            Object result = ref.invoke(this, $method_createLiveCase_3, new Object[] { sessionCode, process, participant, date, caseName, caseKey, parentCaseID }, 1646321634994557591L);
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
    public void deleteLiveCase(String sessionCode, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Same void pattern as cancelLiveCase, differing only in the Method handle and hash
            // sent.
            ref.invoke(this, $method_deleteLiveCase_4, new Object[] { sessionCode, process, liveCase }, -6346233465967797280L);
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
    public LiveCase findLiveCase(String sessionCode, LiveProcess process, String id) throws RemoteException, WorkflowException
    {
        try {
            // The compile-time type of the third argument picks this String overload or the
            // PrimaryKey one below, and each sends its own Method and hash.
            Object result = ref.invoke(this, $method_findLiveCase_5, new Object[] { sessionCode, process, id }, -2571728847608296879L);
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
    public LiveCase findLiveCase(String sessionCode, LiveProcess process, PrimaryKey primaryKey) throws RemoteException, WorkflowException
    {
        try {
            // Same lookup path with a PrimaryKey as the third argument, which RMI marshals along
            // with the rest of the array.
            Object result = ref.invoke(this, $method_findLiveCase_6, new Object[] { sessionCode, process, primaryKey }, -8181872537022205440L);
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
    public LiveWork findLiveWork(String sessionCode, LiveProcess process, LiveCase liveCase, String workId) throws RemoteException, WorkflowException
    {
        try {
            // The reply object is cast to LiveWork; as with the other finders, a null reply comes
            // back as null.
            Object result = ref.invoke(this, $method_findLiveWork_7, new Object[] { sessionCode, process, liveCase, workId }, -1030942136330045095L);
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
    public List getLiveCaseList(String sessionCode, LiveProcess process, LiveParticipant participant) throws RemoteException, WorkflowException
    {
        try {
            // Returns a raw List holding whatever element types the server placed in it. Nothing
            // here checks the elements, so callers must cast them themselves.
            Object result = ref.invoke(this, $method_getLiveCaseList_8, new Object[] { sessionCode, process, participant }, -1107761729220797061L);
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
    public List getLiveWorkList(String sessionCode, LiveProcess process, LiveParticipant participant, int caseState) throws RemoteException, WorkflowException
    {
        try {
            // Object[] cannot hold a primitive, so the int is boxed into an Integer here to fill
            // the slot that Integer.TYPE describes in the static block.
            Object result = ref.invoke(this, $method_getLiveWorkList_9, new Object[] { sessionCode, process, participant, new Integer(caseState) }, 3137495236945989501L);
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
    public List getLiveWorkList(String sessionCode, LiveProcess process, LiveCase liveCase, LiveParticipant participant, int caseState) throws RemoteException, WorkflowException
    {
        try {
            // Case-scoped variant of the work list. The LiveCase sits before the participant, and
            // the count is boxed the same way as in the four-argument form.
            Object result = ref.invoke(this, $method_getLiveWorkList_10, new Object[] { sessionCode, process, liveCase, participant, new Integer(caseState) }, 2062397649155240873L);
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
    public void resumeLiveCase(String sessionCode, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // resumeLiveCase and suspendLiveCase take identical parameters, so only the Method
            // handle and hash tell the server which of the two to run.
            ref.invoke(this, $method_resumeLiveCase_11, new Object[] { sessionCode, process, liveCase }, -1489014325023516578L);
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
    public void suspendLiveCase(String sessionCode, LiveProcess process, LiveCase liveCase) throws RemoteException, WorkflowException
    {
        try {
            // Mirror of resumeLiveCase with its own Method and hash. Like the other void calls, it
            // has no result to cast.
            ref.invoke(this, $method_suspendLiveCase_12, new Object[] { sessionCode, process, liveCase }, -2376895756020233394L);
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
