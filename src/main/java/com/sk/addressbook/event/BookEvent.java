/*
 * Empty event type; it declares no fields and no methods.
 */
package com.sk.addressbook.event;

public class BookEvent {
}
