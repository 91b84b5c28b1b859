/*
 * What scripts and the workflow service see of a context: its attributes (some of them read-only),
 * its init parameters, the files under its app base, its log, and its workflow service.
 */
package org.cylenor.willow.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cylenor.willow.Logger;

import workflow.script.core.ScriptConfig;
import workflow.script.core.ScriptContext;
import workflow.services.WorkflowContext;
import workflow.services.WorkflowService;

/**
 * Implements both ScriptContext and WorkflowContext, so scripts and the workflow service share one
 * attribute map and one workflow service per context.
 */
public class ApplicationContext implements ScriptContext, WorkflowContext {

    private String basePath;
    private StandardContext context;
    /**
     * Guarded by this object's monitor, since every read and write goes through the synchronized
     * accessors below.
     */
    private Map attributes = new HashMap();
    /**
     * Holds the names that setAttribute no longer overwrites; no method here removes a name once
     * it is added.
     */
    private Set readOnlyAttributes = new HashSet();
    private WorkflowService workflowService = null;

    public ApplicationContext(String basePath, StandardContext context) {
        this.basePath = basePath;
        this.context = context;
    }

    /**
     * The scripts' own configuration: the context's init parameters.
     */
    public ScriptConfig getScriptConfig() {
        // Each call builds a new stateless view that forwards to this context, so it always
        // reflects the context's current init parameters.
        return new ScriptConfig() {
            public ScriptContext getScriptContext() {
                return ApplicationContext.this;
            }

            public String getInitParameter(String name) {
                return ApplicationContext.this.getInitParameter(name);
            }

            public Enumeration getInitParameterNames() {
                return ApplicationContext.this.getInitParameterNames();
            }
        };
    }

    public synchronized Object getAttribute(String name) {
        return attributes.get(name);
    }

    public synchronized void setAttribute(String name, Object object) {
        // A write to a read-only name is dropped silently, with no exception and no change to the
        // stored value.
        if (readOnlyAttributes.contains(name))
            return;
        attributes.put(name, object);
    }

    public synchronized void setAttributeReadOnly(String name) {
        // A name that has no entry yet is not marked, so an attribute must be set before it can be
        // frozen.
        if (attributes.containsKey(name))
            readOnlyAttributes.add(name);
    }

    public String getInitParameter(String name) {
        return context.findInitParameter(name);
    }

    public Enumeration getInitParameterNames() {
        // The array from findInitParameters is wrapped as a list, so names are enumerated in the
        // array's order.
        return Collections.enumeration(java.util.Arrays.asList(context.findInitParameters()));
    }

    public String getRealPath(String path) {
        // Resolves the path against basePath with no normalisation, e.g. basePath "/apps/a" and
        // path "conf/x.xml" give "/apps/a/conf/x.xml".
        return new File(basePath, path).getPath();
    }

    public InputStream getResourceAsStream(String path) {
        try {
            // The caller owns the returned stream and must close it; a missing file gives null
            // rather than an exception.
            return new FileInputStream(getRealPath(path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public synchronized WorkflowService getWorkflowService() {
        // Built on first use and then reused; because the method is synchronized, concurrent first
        // calls create only one service. If the constructor throws, the field stays null and the
        // next call tries again.
        if (workflowService == null)
            workflowService = new StandardWorkflowService(context.getName(), this);
        return workflowService;
    }

    public void log(String message) {
        Logger logger = context.getLogger();
        // Falls back to standard output when the context returns no logger.
        if (logger != null)
            logger.log(message);
        else
            System.out.println(message);
    }

    public void log(String message, Throwable throwable) {
        Logger logger = context.getLogger();
        if (logger != null)
            logger.log(message, throwable);
        else {
            System.out.println(message);
            // The stack trace goes to the same stream as the message, so the two stay together.
            throwable.printStackTrace(System.out);
        }
    }
}
