/*
 * Holds the binding-variable id table, where only the catch-all id 0 exists.
 */
package net.elrirex.app;

public class BR {
    public static final int _all = 0;
}
