/*
 * Common part of the providers: their container and service, the address and port they listen
 * on, their socket settings and their lifecycle.
 */
package org.cylenor.willow.core;

import java.util.HashMap;
import java.util.Map;

import org.cylenor.willow.Container;
import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleException;
import org.cylenor.willow.LifecycleListener;
import org.cylenor.willow.Service;
import org.cylenor.willow.util.LifecycleSupport;

/**
 * start, stop and initialize only set flags and fire no lifecycle events; subclasses override them
 * to do real work.
 */
public abstract class ProviderBase implements Lifecycle {

    protected Container container = null;
    protected Service service = null;
    protected LifecycleSupport lifecycle = new LifecycleSupport(this);
    protected boolean started = false;
    protected boolean initialized = false;
    /**
     * Free-form settings stored by name; this class only stores them.
     */
    protected Map properties = new HashMap();

    protected boolean enableLookups = false;
    /**
     * The default port, used unless setPort changes it.
     */
    protected int port = 8023;
    protected int connectionLinger = -1;
    protected int connectionTimeout = 60000;
    protected int acceptCount = 10;
    protected String address = null;
    protected boolean tcpNoDelay = true;

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public boolean getEnableLookups() {
        return enableLookups;
    }

    public void setEnableLookups(boolean enableLookups) {
        this.enableLookups = enableLookups;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getConnectionLinger() {
        return connectionLinger;
    }

    public void setConnectionLinger(int connectionLinger) {
        this.connectionLinger = connectionLinger;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setTcpNoDelay(boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    public void setProperty(String name, Object value) {
        // A later value for the same name replaces the earlier one.
        properties.put(name, value);
    }

    public void initialize() throws LifecycleException {
        // start does not check this flag, so the two calls are independent here.
        initialized = true;
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycle.addLifecycleListener(listener);
    }

    public LifecycleListener[] findLifecycleListeners() {
        return lifecycle.findLifecycleListeners();
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycle.removeLifecycleListener(listener);
    }

    public void start() throws LifecycleException {
        // Only marks the provider running; a second call simply sets the flag again.
        started = true;
    }

    public void stop() throws LifecycleException {
        // Only clears the flag; it is not checked against any earlier start.
        started = false;
    }
}
