/*
 * Deploys XPDL packages into a context: install parses the file at the URL with the parser of the
 * context's XPDL factory entry (the default factory when it names none) and adds the package to
 * the context's workflow service; remove takes it out again. Packages are known by the name they
 * were installed under.
 */
package org.cylenor.willow.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.Context;
import org.cylenor.willow.ContextDeployer;

import workflow.WorkflowException;
import workflow.services.WorkflowService;
import workflow.store.factory.Constants;
import workflow.store.factory.XPDLParserFactory;
import workflow.wfmc.xpdl.WorkflowPackage;

public class StandardContextDeployer implements ContextDeployer {

    private static Log log = LogFactory.getLog(StandardContextDeployer.class);

    private StandardContext context;

    private Map deployed = new HashMap();

    public void setContext(Context context) {
        this.context = (StandardContext) context;
    }

    public String getName() {
        return context.getName();
    }

    public synchronized void install(String name, URL url) throws WorkflowException {
        Hashtable env = new Hashtable();
        if (context.findFactoryClass(Constants.WORKFLOW_FACTORY_XPDL) != null)
            env.put(Constants.WORKFLOW_FACTORY_XPDL, context.findFactoryClass(Constants.WORKFLOW_FACTORY_XPDL));
        WorkflowPackage pkg;
        try {
            InputStream in = url.openStream();
            try {
                pkg = XPDLParserFactory.newInstance(env).newXPDLParser().parse(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new WorkflowException(e.getMessage(), e);
        }
        service().addWorkflowPackage(pkg);
        deployed.put(name, pkg);
        log.info("Package " + pkg.getUUID() + " installed from " + name + " in context " + getName());
    }

    public synchronized void remove(String name) throws WorkflowException {
        WorkflowPackage pkg = (WorkflowPackage) deployed.remove(name);
        if (pkg == null)
            throw new WorkflowException("no package is installed from " + name);
        service().reomveWorkflowPackage(pkg.getUUID());
    }

    public synchronized WorkflowPackage findDeployedPackage(String name) {
        return (WorkflowPackage) deployed.get(name);
    }

    public synchronized String[] findDeployedPackages() {
        return (String[]) deployed.keySet().toArray(new String[deployed.size()]);
    }

    private WorkflowService service() {
        return context.getWorkflowContext().getWorkflowService();
    }
}
