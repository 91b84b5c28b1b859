/*
 * Keeps the lifecycle listeners of a component and fires its lifecycle events to them.
 */
package org.cylenor.willow.util;

import org.cylenor.willow.Lifecycle;
import org.cylenor.willow.LifecycleEvent;
import org.cylenor.willow.LifecycleListener;

public final class LifecycleSupport {

    private Lifecycle lifecycle;

    /**
     * Copy-on-write array. Add and remove replace the array as a whole instead of changing it in
     * place, so firing events can loop over it without taking the lock.
     */
    private LifecycleListener listeners[] = new LifecycleListener[0];

    public LifecycleSupport(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public synchronized void addLifecycleListener(LifecycleListener listener) {
        // Duplicates are not checked, so a listener added twice receives each event twice.
        LifecycleListener results[] = new LifecycleListener[listeners.length + 1];
        System.arraycopy(listeners, 0, results, 0, listeners.length);
        results[listeners.length] = listener;
        listeners = results;
    }

    public LifecycleListener[] findLifecycleListeners() {
        return listeners;
    }

    public void fireLifecycleEvent(String type, Object data) {
        LifecycleEvent event = new LifecycleEvent(lifecycle, type, data);
        // Loops over a snapshot, so listeners added or removed while an event is firing only
        // affect later events. An exception thrown by a listener stops the remaining listeners.
        LifecycleListener interested[] = listeners;
        for (int i = 0; i < interested.length; i++)
            interested[i].lifecycleEvent(event);
    }

    public synchronized void removeLifecycleListener(LifecycleListener listener) {
        java.util.List list = new java.util.ArrayList(java.util.Arrays.asList(listeners));
        // Removes only the first equal entry, so a listener added twice stays registered once.
        // Removing an absent listener rebuilds an equal array.
        list.remove(listener);
        listeners = (LifecycleListener[]) list.toArray(new LifecycleListener[0]);
    }
}
