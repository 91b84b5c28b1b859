/*
 * The workflow service of one context: its packages, the user database the realm opened, the case
 * database and work dispatcher that the StoreFactory opens on the case store of conf/store.properties,
 * and the script interpreter of the context.
 */
package org.cylenor.willow.core;

import com.bellalio.workflow.store.UserDatabaseImpl;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.startup.WorkflowProperties;

import workflow.WorkflowException;

import workflow.script.ScriptException;
import workflow.script.interpretor.JavaInterpretor;
import workflow.script.interpretor.ScriptInterpretor;
import workflow.services.WorkflowContext;
import workflow.services.WorkflowService;
import workflow.store.CaseDatabase;
import workflow.store.SchemaContext;
import workflow.store.UserDatabase;
import workflow.store.WorkflowDispatcher;
import workflow.store.factory.Constants;
import workflow.store.factory.StoreFactory;
import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.xpdl.WorkflowPackage;

/**
 * Built once per context by ApplicationContext.getWorkflowService. The constructor opens every
 * store and starts the interpreter, and failures surface as IllegalStateException.
 */
public class StandardWorkflowService implements WorkflowService {

    private String name;
    private ApplicationContext context;
    /**
     * Keyed by package UUID; a package with an existing UUID replaces the earlier one.
     */
    private Map packages = new HashMap();
    private UserDatabase userDatabase = null;
    private CaseDatabase caseDatabase = null;
    private WorkflowDispatcher dispatcher;
    private ScriptInterpretor interpretor = new JavaInterpretor();

    public StandardWorkflowService(String name, ApplicationContext context) {
        this.name = name;
        this.context = context;
        SpiUserDatabase users = ContextFactory.getWillowContext().getSpiUserDatabase();
        // Without an SPI user database, userDatabase stays null and getUserDatabase returns null.
        if (users != null)
            userDatabase = new UserDatabaseImpl(users);
        Hashtable env = new Hashtable();
        // Hashtable rejects null values, so the case store key is added only when one is
        // configured.
        if (WorkflowProperties.getCaseStore() != null)
            env.put(Constants.WORKFLOW_STORE_CASE, WorkflowProperties.getCaseStore());
        // A schema context is always supplied, built from the configured schema context file.
        env.put(Constants.WORKFLOW_SCHEMA_CONTEXT, new SchemaContext(WorkflowProperties.getSchemaContextFile()));
        try {
            // The same environment goes to the factory and to both of the stores it creates.
            StoreFactory factory = StoreFactory.newInstance(env);
            caseDatabase = factory.newCaseDatabase(env);
            // The case database and the dispatcher are both handed this service.
            caseDatabase.setWorkflowService(this);
            dispatcher = factory.newWorkDispatcher(env);
        } catch (WorkflowException e) {
            // Only the message is kept. Construction fails, so the context keeps no service and
            // the next request tries again.
            throw new IllegalStateException(e.getMessage());
        }
        dispatcher.setWorkflowService(this);
        // The interpreter gets the ApplicationContext before it is started.
        interpretor.initialize(context);
        try {
            interpretor.start();
        } catch (ScriptException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String getName() {
        return name;
    }

    public WorkflowContext getWorkflowContext() {
        return context;
    }

    public UserDatabase getUserDatabase() {
        return userDatabase;
    }

    public CaseDatabase getCaseDatabase() {
        return caseDatabase;
    }

    public ScriptInterpretor getScriptInterpretor() {
        return interpretor;
    }

    public WorkflowDispatcher getWorkflowDispatcher() {
        return dispatcher;
    }

    public synchronized void addWorkflowPackage(WorkflowPackage pkg) {
        packages.put(pkg.getUUID(), pkg);
    }

    public synchronized WorkflowPackage reomveWorkflowPackage(String id) {
        // Returns the removed package, or null when no package has that id.
        return (WorkflowPackage) packages.remove(id);
    }

    public synchronized WorkflowPackage findWorkflowPackage(String id) {
        return (WorkflowPackage) packages.get(id);
    }
}
