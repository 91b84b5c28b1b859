/*
 * A named value handed to a script through its ParameterContext.
 */
package workflow.script;

public class ScriptParameter {

    private String name;
    private Object value;

    public ScriptParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
