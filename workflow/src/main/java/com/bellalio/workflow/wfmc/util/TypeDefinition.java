/*
 * Maps the type names stored with case data fields to Java classes: a class name, or one of the
 * XPDL basic types STRING, INTEGER, FLOAT, BOOLEAN and DATETIME.
 */
package com.bellalio.workflow.wfmc.util;

public class TypeDefinition {

    public static Class string2type(String type) {
        if (type == null || "STRING".equalsIgnoreCase(type))
            return String.class;
        if ("INTEGER".equalsIgnoreCase(type))
            return Integer.class;
        if ("FLOAT".equalsIgnoreCase(type))
            return Double.class;
        if ("BOOLEAN".equalsIgnoreCase(type))
            return Boolean.class;
        if ("DATETIME".equalsIgnoreCase(type))
            return java.util.Date.class;
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException e) {
            return String.class;
        }
    }
}
