/*
 * The server of this process: the list of its services.
 */
package org.cylenor.willow.core;

import java.util.ArrayList;
import java.util.List;

import org.cylenor.willow.Server;
import org.cylenor.willow.Service;

public final class StandardServer implements Server {

    private List services = new ArrayList();

    /**
     * Each service is pointed back at this server before it is listed; adding the same service
     * twice lists it twice.
     */
    public synchronized void addService(Service service) {
        service.setServer(this);
        services.add(service);
    }

    public synchronized Service[] findServices() {
        // Returns a new array in insertion order, so callers can iterate it without holding the
        // lock.
        return (Service[]) services.toArray(new Service[0]);
    }
}
