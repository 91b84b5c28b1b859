/*
 * Name-keyed store of ScriptParameter objects backed by a synchronized Hashtable; putting a
 * parameter replaces any earlier one with the same name, and unknown names return null.
 */
package workflow.script;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  create this  ParameterContext class,  for Parameter of  Script process
 */
public class ParameterContext {
   private Hashtable parameters = new Hashtable(10);

    public ScriptParameter getParameter(String name) {
        return (ScriptParameter) parameters.get(name);
    }
    public void putParameter(ScriptParameter param) {
        // A parameter whose getName() returns null makes Hashtable throw NullPointerException.
        parameters.put(param.getName(), param);
    }

    public void clear() {
        parameters.clear();
    }

     public Enumeration names() {
       return parameters.keys();
     }


}
