/*
 * Registry mapping names to workflow services, backed by a Hashtable, which also carries the
 * shared user database, realm database, session manager and naming objects through plain setters
 * and getters. bind refuses a name already in use, rebind overwrites it, and unbind and lookup
 * fail on unknown names. Every operation rejects a null or empty name with a localized
 * WorkflowException message. ContextFactory can hold one instance for the whole process.
 */
package org.cylenor.willow.naming;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.client.NamingImpl;
import org.cylenor.willow.session.SessionManager;
import org.cylenor.willow.util.StringManager;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.RealmDatabase;
import workflow.store.spi.SpiUserDatabase;

/**
 * Local workflow repository which keeps the bind reference for workflow services.
 */
public class WillowContext {

    // ----------------------------------------------------------- Constructors

    public WillowContext() {
        // The no-argument form leaves the context name null.
        this(null);
    }

    /**
     * Create a Context with the specified name.
     * @param name Context name
     */
    public WillowContext(String name) {
        super();
        this.name = name;

        // The bindings table is created here so every method can use it without null checks.
        wfbindings = new Hashtable();
    }

    // ----------------------------------------------------- Instance Variables

    protected String name;

    /**
     * Supplies the text for the willowContext.* message keys used in the exceptions below.
     */
    protected StringManager sm =
        StringManager.getManager(Constants.PACKAGE);

    /**
     * Maps each bound name to its WorkflowService; Hashtable rejects null keys and values, so
     * neither can be stored.
     */
    protected Hashtable wfbindings;

    protected SpiUserDatabase spiUserDatabase;

    protected RealmDatabase globalRealmDatabase;

    protected SessionManager globalSessionManager;

    protected NamingImpl globalNamingImpl;
    
    /**
     * The Log instance for this class.
     */
    private static Log log =
        LogFactory.getLog(org.cylenor.willow.naming.WillowContext.class);

    // -------------------------------------------------------------- Accessors

    public SpiUserDatabase getSpiUserDatabase() {
        return spiUserDatabase;
    }

    public void setSpiUserDatabase(SpiUserDatabase userDatabase) {
        this.spiUserDatabase = userDatabase;
    }

    public RealmDatabase getGlobalRealmDatabase() {
        return globalRealmDatabase;
    }

    /**
     * The setter name differs from the getter's: this one fills globalRealmDatabase.
     */
    public void setRealmDatabase(RealmDatabase realmDatabase) {
        this.globalRealmDatabase = realmDatabase;
    }

    public SessionManager getGlobalSessionManager() {
        return globalSessionManager;
    }

    public void setGlobalSessionManager(SessionManager sessionManager) {
        this.globalSessionManager = sessionManager;
    }

    public NamingImpl getGlobalNamingImpl() {
        return globalNamingImpl;
    }

    public void setGlobalNamingImpl(NamingImpl namingImpl) {
        this.globalNamingImpl = namingImpl;
    }

    // --------------------------------------------------------- Public Methods

    /**
     * Bind an workflow to the specified name.
     *
     * @param name Name the workflow will be bound to
     * @param workflow workflow to be bound
     *
     * @exception WorkflowException if this name is already bound
     */
    public void bind(String name, WorkflowService workflow) throws WorkflowException {
        // Delegates with rebind false, so an existing binding causes a WorkflowException.
        bind(name, workflow, false);
    }

    /**
     * Rebind an workflow to the specified name.
     *
     * @param name Name the workflow will be bound to
     * @param workflow workflow to be bound
     *
     * @exception WorkflowException if this name is invalid
     */
    public void rebind(String name, WorkflowService workflow) throws WorkflowException {
        // Delegates with rebind true, replacing any existing binding or creating a new one.
        bind(name, workflow, true);
    }

    /**
     * Unbind the workflow with the specified name.
     *
     * @param name Name of the workflow to remove
     *
     * @exception WorkflowException if this name is not bound
     */
    public void unbind(String name) throws WorkflowException {

        // A null or empty name is refused before the table is touched.
        if ((name == null) || ("".equals(name))) {
            throw new WorkflowException(sm.getString("willowContext.invalidName"));
        }
        Object entry = wfbindings.get(name);
        // Removing an unknown name is an error, not a silent no-op.
        if (entry == null) {
            throw new WorkflowException
                (sm.getString("willowContext.nameNotBound", name));
        }
        // Only the named entry is removed; the databases and managers held in fields are
        // unaffected.
        wfbindings.remove(name);
    }

    /**
     * Return a list of all workflow objects.
     * @return an enumeration of the bound workflow services
     *
     * @exception WorkflowException never thrown by this implementation
     */
    public Enumeration list()
            throws WorkflowException {
        // The enumeration yields the bound services only, not their names.
        return wfbindings.elements();
    }

    /**
     * Retrieve the workflow bound to a specified name.
     *
     * @param name Name of the desired workflow
     *
     * @exception WorkflowException if this name is not bound
     */
    public WorkflowService lookup(String name)
            throws WorkflowException {

        if ((name == null) || ("".equals(name))) {
            throw new WorkflowException(sm.getString("willowContext.invalidName"));
        }
        // The cast cannot fail, since bind only stores WorkflowService values.
        WorkflowService entry = (WorkflowService) wfbindings.get(name);
        if (entry == null) {
            throw new WorkflowException
                (sm.getString("willowContext.nameNotBound", name));
        }
        return entry;

    }


    // ------------------------------------------------------ Protected Methods

    /**
     * Bind a workflow to a specified name, with an indication of whether it is
     * OK to overwrite an existing binding.
     *
     * @param name Name to bind the workflow to
     * @param obj Workflow to be bound
     * @param rebind Is this a rebind of an existing workflow?
     *
     * @exception WorkflowException if this name is already bound
     */
    protected void bind(String name, WorkflowService obj,
                      boolean rebind)
            throws WorkflowException {

        // Both bind and rebind arrive here; the flag decides only whether an existing entry blocks
        // the call.
        if ((name == null) || ("".equals(name))) {
            throw new WorkflowException(sm.getString("willowContext.invalidName"));
        }
        WorkflowService entry = (WorkflowService) wfbindings.get(name);
        // Example: after bind("order", a), a call to bind("order", b) throws alreadyBound, while
        // rebind("order", b) reaches put and replaces a.
        if (!rebind && entry != null) {
            throw new WorkflowException
                (sm.getString("willowContext.alreadyBound", name));
        } else {
            // A null workflow makes Hashtable.put throw NullPointerException, so services must be
            // non-null.
            wfbindings.put(name, obj);
        }

    }
}
