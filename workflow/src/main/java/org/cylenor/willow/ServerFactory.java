/*
 * Holds the one server of this process.
 */
package org.cylenor.willow;

import org.cylenor.willow.core.StandardServer;

public class ServerFactory {

    private static Server server = null;

    public static synchronized Server getServer() {
        if (server == null)
            server = new StandardServer();
        return server;
    }
}
