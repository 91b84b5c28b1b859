/*
 * Digester rule that fires when a Context element begins and rewrites the context's appBase. The
 * path is resolved against the engine's base directory, canonicalized and, when it lies inside
 * that base, made relative to it with forward slashes. The engine is found from the parent object
 * on the digester stack.
 */
package org.cylenor.willow.startup;

import java.io.File;
import java.lang.reflect.Method;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.cylenor.willow.Context;
import org.cylenor.willow.Engine;
import org.cylenor.willow.EngineDeployer;
import org.cylenor.willow.core.StandardEngine;
import org.xml.sax.Attributes;

/**
 * <code>Rule</code> implementation that sets the appBase property. Normalize
 * relative to the engine base directory.<br/>
 * 
 * <pre>
 * 	&lt;Context path=&quot;&quot; appBase=&quot;../../webapps&quot;/&gt;
 * will be trasformed in:
 * 	&lt;Context path=&quot;&quot; appBase=&quot;webapps&quot;/&gt;
 * </pre>
 * 
 */
public class SetAppBaseRule extends Rule {

    /**
     * Construct a new instance of this <code>Rule</code>
     * 
     * @param digester The digester with which this rule is associated
     */
    public SetAppBaseRule(Digester digester) {
        super(digester);
    }

    /**
     * Handler for the beginning of an element.
     * 
     * @param attributes The attribute list of this element
     */
    public void begin(Attributes attributes) throws Exception {
        // The stack top is the context being built, and the object beneath it is its parent
        // deployer.
        Context child = (Context) digester.peek(0);
        EngineDeployer parent = (EngineDeployer) digester.peek(1);
        Engine engine = null;
        if (!(parent instanceof StandardEngine)) {
            // A parent that is not a StandardEngine must provide a no-argument getEngine method.
            // Otherwise reflection throws out of begin.
            Method method = parent.getClass().getMethod("getEngine", null);
            engine = (Engine) method.invoke(parent, null);
        } else {
            engine = (Engine) parent;
        }
        File engineBase = engine.getAbsoluteEngineBase();

        String appBase = child.getAppBase();
        // Without an appBase the context name is used. With neither, the context is left
        // unchanged.
        if (appBase == null) {
            String name = child.getName();
            if (name == null) {
                return;
            }
            appBase = name;
        }

        File file = new File(appBase);
        if (!file.isAbsolute()) {
            appBase = new File(engineBase, appBase).getCanonicalPath();
        } else {
            appBase = file.getCanonicalPath();
        }

        File appDir = new File(appBase);
        // If the resolved directory does not exist, appBase is left as it was.
        if (!appDir.exists()) {
            return;
        }
        if (appBase.startsWith(engineBase.getPath() + File.separator)) {
            // This drops the base prefix plus one separator. For example, base /srv/willow and
            // appBase /srv/willow/apps/a give "apps/a"; the base itself and a sibling such as
            // /srv/willow2 stay absolute.
            appBase = appBase.substring(engineBase.getPath().length() + 1);
        }
        // Separators become '/', so a Windows value like apps\a becomes apps/a.
        appBase = appBase.replace(File.separatorChar, '/');

        child.setAppBase(appBase);

    }

}
