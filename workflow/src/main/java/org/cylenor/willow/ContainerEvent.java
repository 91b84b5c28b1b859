/*
 * A container event: its source container, its type and optional data.
 */
package org.cylenor.willow;

import java.util.EventObject;

public final class ContainerEvent extends EventObject {

    private Object data;
    private String type;

    public ContainerEvent(Container container, String type, Object data) {
        super(container);
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Container getContainer() {
        return (Container) getSource();
    }

    public String getType() {
        return type;
    }
}
