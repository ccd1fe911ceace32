/*
 * Declares an empty public class with no fields or methods.
 */
package net.elrirex.app;

public class DataBindingTriggerClass {
}
