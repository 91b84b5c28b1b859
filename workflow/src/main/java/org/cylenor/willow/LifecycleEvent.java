/*
 * A lifecycle event: its source component, its type and optional data.
 */
package org.cylenor.willow;

import java.util.EventObject;

public final class LifecycleEvent extends EventObject {

    private Object data;
    private String type;

    public LifecycleEvent(Lifecycle lifecycle, String type, Object data) {
        super(lifecycle);
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Lifecycle getLifecycle() {
        return (Lifecycle) getSource();
    }

    public String getType() {
        return type;
    }
}
