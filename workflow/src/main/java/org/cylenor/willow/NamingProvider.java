/*
 * Extends Provider with network-listener settings: port, bind address, accept count, connection
 * linger and timeout, TCP no-delay, a scheme string and a lookups flag. Each is a plain getter and
 * setter pair with no further behaviour declared.
 */
package org.cylenor.willow;

public interface NamingProvider extends Provider {

    public boolean getEnableLookups();

    public void setEnableLookups(boolean enableLookups);

    public int getPort();

    public void setPort(int port);

    public int getConnectionLinger();

    public void setConnectionLinger(int connectionLinger);

    public int getConnectionTimeout();

    public void setConnectionTimeout(int connectionTimeout);

    public int getAcceptCount();

    public void setAcceptCount(int acceptCount);

    public String getAddress();

    public void setAddress(String address);

    public boolean getTcpNoDelay();

    public void setTcpNoDelay(boolean tcpNoDelay);

    public String getScheme();

    public void setScheme(String scheme);
}
