/*
 * Models a typed workflow parameter that holds a declared Class and a value. setValue stores,
 * converts or rejects an incoming value by comparing it with that type, using commons-beanutils
 * ConvertUtils to turn strings into the type. copy builds a new parameter with the same ID, name
 * and type and a copied value.
 */
package workflow.wfmc.xpdl;

import org.apache.commons.beanutils.converters.ClassConverter;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.MethodUtils;

/**
 * A workflow parameter model.
 * 
 */
public final class WorkflowParameter extends XPDLObject {
    private Class type;
    private Object value;

    public WorkflowParameter() {
    }

    public WorkflowParameter(String UUID, String name, Class type) {
        this(UUID, name, type, null);
    }

    public WorkflowParameter(String UUID, String name, Class type,
            Object defaultValue) {
        super(UUID, name);
        this.type = type;
        this.value = defaultValue;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    /**
     * Null is ignored and the old value kept. An object of exactly the declared class is stored as
     * is, and a String is converted. Any other object throws unless the type is primitive, in
     * which case its toString text is converted. Example: type int with Integer 5 or "5" stores
     * Integer 5.
     */
    public void setValue(Object value) {
        if (value == null)
            return;
        // Compares class names, not assignability, so a subclass of the declared type does not
        // match. type must be set before any non-null value arrives, since its name is read here.
        if (value.getClass().getName().equals(type.getName())) // same type
            this.value = value;
        else if (value instanceof String) { // convert from String to real type
            // use commons-beanutils here
            ClassConverter converter = new ClassConverter();
            // Registration in ConvertUtils is global and repeats on every String conversion, so
            // conversions to Class anywhere in the JVM use this converter.
            ConvertUtils.register(converter, Class.class);
            // For a primitive type such as int, beanutils uses the wrapper converter and returns
            // an Integer.
            this.value = ConvertUtils.convert((String) value, type);
        } else if (!type.isPrimitive())
            throw new IllegalArgumentException("WorkflowParameter#setValue");
        else
            this.value = ConvertUtils.convert(value.toString(), type);
    }

    public Object getValue() {
        return value;
    }

    /**
     * The copied value goes back through setValue and is converted again. For type int, a stored
     * Integer 5 comes back as Integer 5. The copy is built without the description.
     */
    public WorkflowParameter copy() throws CloneNotSupportedException {
        WorkflowParameter copy = new WorkflowParameter(getUUID(), getName(), getType());
        copy.setValue(copyValue());
        return copy;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("[id=").append(getUUID()).append("] ");
        buf.append("[name=").append(getName()).append("] ");
        buf.append("[type=").append(getType()).append("] ");
        buf.append("[value=").append(getValue()).append("]");
        buf.append("[description=").append(getDescription()).append("] ");
        return buf.toString();
    }

    /**
     * Null, String, wrapper values such as Integer or Boolean and values of primitive-typed
     * parameters are returned as is. Any other value is cloned by reflectively calling a public
     * clone method.
     */
    private Object copyValue() throws CloneNotSupportedException {
        if (value == null)
            return null;
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character)
            return value;
        if (type.isPrimitive())
            return value;
        try { // create a copy
            // A null argument array means clone is called with no arguments. If the object has no
            // public clone, the call fails and falls into the catch below.
            return MethodUtils.invokeMethod(value, "clone", null);
        } catch (Exception ex) {
            System.err.println(value.getClass());
            // Every failure, whether no clone method or clone itself throwing, becomes
            // CloneNotSupportedException naming the class and value.
            throw new CloneNotSupportedException("[class="
                    + value.getClass() + ",value="
                    + value.toString() + "]");
        }
    }
}
