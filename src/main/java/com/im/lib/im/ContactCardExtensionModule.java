/*
 * An empty class with no fields or methods.
 */
package com.im.lib.im;

public class ContactCardExtensionModule {
}
