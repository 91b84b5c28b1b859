/*
 * Starts and stops the engine: "-config FILE start" reads the server config (Server/Engine with its
 * Realm and Contexts, then Server/Provider) into an Embedded service and starts it; the shutdown of
 * the process, or stop() in it, stops it. willow.home defaults to the folder above the config's folder.
 */
package org.cylenor.willow.startup;

import java.io.File;
import java.net.InetAddress;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.store.DatabaseLoader;
import org.xml.sax.Attributes;

public final class Willow {

    private static Log log = LogFactory.getLog(Willow.class);

    /**
     * Set only after the config has been parsed completely. stop() returns at once while it is
     * null.
     */
    private static Embedded embedded = null;

    public static void main(String[] args) {
        String config = null;
        String command = null;
        // "-config" takes the next argument as the file path. Every other argument becomes the
        // command, and the last one wins: "-config a.xml start" gives config a.xml and command
        // start. A trailing "-config" with nothing after it becomes the command.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-config") && i + 1 < args.length)
                config = args[++i];
            else
                command = args[i];
        }
        try {
            if ("start".equals(command))
                start(config);
            else
                System.err.println("usage: java org.cylenor.willow.startup.Willow -config FILE start");
        } catch (Exception e) {
            // Start failures are only logged, and main returns normally.
            log.error("Willow " + command + " failed", e);
        }
    }

    public static synchronized void start(String config) throws Exception {
        // A null config means conf/server.xml relative to the working directory. The path is made
        // absolute so the parent lookups below resolve: /opt/w/conf/server.xml gives willow.home
        // /opt/w.
        File configFile = new File(config == null ? "conf/server.xml" : config).getAbsoluteFile();
        if (!configFile.isFile())
            throw new IllegalArgumentException("can not find the willow config file : " + configFile);
        // A willow.home that is already set is kept, not replaced by the one derived from the
        // config path.
        if (System.getProperty("willow.home") == null)
            System.setProperty("willow.home", configFile.getParentFile().getParent());
        // The naming context is created only once per process. Later starts reuse it and rebind
        // their contexts into it.
        if (ContextFactory.getWillowContext() == null)
            ContextFactory.setWillowContext(new WillowContext());
        DatabaseLoader.loadOnStartup(Constants.DatabaseXml);

        final Embedded server = new Embedded();
        server.start();
        Digester digester = DigesterFactory.newDigester(false, false, new ContextRuleSet("Server/Engine/"));
        digester.addObjectCreate("Server/Engine", "org.cylenor.willow.core.StandardEngine", "className");
        digester.addSetProperties("Server/Engine");
        // Every Engine gets an EngineConfig listener, unless its engineConfigClass attribute names
        // another class.
        digester.addRule("Server/Engine", new LifecycleListenerRule(digester, "org.cylenor.willow.startup.EngineConfig",
                "engineConfigClass"));
        // Runs at the Engine start tag, when the new engine is on top of the stack and the server
        // is beneath it, so the engine gets the server's parent class loader.
        digester.addRule("Server/Engine", new CopyParentClassLoaderRule(digester));
        digester.addObjectCreate("Server/Engine/Realm", "org.cylenor.willow.store.UserDatabaseRealm", "className");
        digester.addSetProperties("Server/Engine/Realm");
        digester.addSetNext("Server/Engine/Realm", "setRealmDatabase", "workflow.store.RealmDatabase");
        // Digester end rules run in reverse order of registration. So at the Engine end tag the
        // engine goes to the server only after its Realm and nested elements have been handled.
        digester.addSetNext("Server/Engine", "addEngine", "org.cylenor.willow.Engine");
        digester.addRule("Server/Provider", new Rule() {
            public void begin(Attributes attributes) throws Exception {
                String address = attributes.getValue("address");
                // A missing address gives a null InetAddress. A missing or non-numeric port makes
                // parseInt throw NumberFormatException, which fails the whole start.
                server.addProvider(server.createProvider(address == null ? null : InetAddress.getByName(address),
                        Integer.parseInt(attributes.getValue("port"))));
            }
        });
        // The server is the root of the stack, so the Engine set-next rule and the Provider rule
        // both reach it.
        digester.push(server);
        digester.parse(configFile);
        embedded = server;
        // A hook is registered on every successful start. Because stop() returns at once once
        // embedded is null, hooks after the first do nothing.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                Willow.stop();
            }
        });
        log.info("Willow started from " + configFile);
    }

    public static synchronized void stop() {
        if (embedded == null)
            return;
        try {
            org.cylenor.willow.Engine engines[] = embedded.engines;
            for (int i = 0; i < engines.length; i++)
                embedded.removeEngine(engines[i]);
            embedded.stop();
        } catch (Exception e) {
            log.error("Willow stop failed", e);
        }
        // Cleared even when stopping fails, so a later stop() call returns immediately.
        embedded = null;
    }
}
