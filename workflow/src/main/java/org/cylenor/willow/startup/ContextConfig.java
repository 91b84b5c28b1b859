/*
 * Configures a context as it starts: reads its WEB-INF/workflow.xml with the WorkflowRuleSet before
 * the start, then installs the XPDL packages of its repository folder and binds its workflow service
 * in the WillowContext under the context name; the binding goes again when the context stops.
 */
package org.cylenor.willow.startup;

import java.io.File;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.LifecycleEvent;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.core.StandardContext;
import org.cylenor.willow.naming.ContextFactory;

public final class ContextConfig implements LifecycleListener {

    private static Log log = LogFactory.getLog(ContextConfig.class);

    private int debug = 0;

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void lifecycleEvent(LifecycleEvent event) {
        StandardContext context = (StandardContext) event.getLifecycle();
        try {
            if (event.getType().equals("before_start")) {
                File config = new File(context.getAbsoluteAppBase(), Constants.ApplicationWorkflowXml);
                if (config.isFile()) {
                    Digester digester = DigesterFactory.newDigester(false, false, new WorkflowRuleSet());
                    digester.push(context);
                    digester.parse(config);
                }
            } else if (event.getType().equals("start")) {
                File files[] = new File(context.getAbsoluteAppBase(), Constants.XPDL_DIRECTORY).listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().endsWith(".xpdl"))
                        context.install(files[i].getName(), files[i].toURI().toURL());
                }
                ContextFactory.getWillowContext().rebind(context.getName(),
                        context.getWorkflowContext().getWorkflowService());
                log.info("Context " + context.getName() + " started");
            } else if (event.getType().equals("stop")) {
                ContextFactory.getWillowContext().unbind(context.getName());
            }
        } catch (Exception e) {
            log.error("Can not configure context " + context.getName(), e);
        }
    }
}
