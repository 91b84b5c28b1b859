/*
 * Names the provider class of a web server that StandardService installs when the system property
 * webserver.factory names a factory.
 */
package org.cylenor.willow.bootstrap;

public interface WebServerFactory {

    public String findProviderClass();
}
