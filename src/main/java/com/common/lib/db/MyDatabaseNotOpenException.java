/*
 * Unchecked RuntimeException subclass whose only state is the message given to its constructor.
 */
package com.common.lib.db;

public class MyDatabaseNotOpenException extends RuntimeException {
    public MyDatabaseNotOpenException(String msg){
        super(msg);
    }
}
