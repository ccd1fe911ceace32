package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * The outcome of a request to the server: whether it succeeded and what came back (on success
 * the data, usually JSON text; on failure an error description, or null).
 */
public class DataFromServer implements Serializable {
    private boolean success = false;
    private Object returnValue = null;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Object returnValue) {
        this.returnValue = returnValue;
    }

    /** A failed result with no return value, for requests that could not be sent at all. */
    public static DataFromServer createDefaultFailed() {
        DataFromServer dfs = new DataFromServer();
        dfs.setSuccess(false);
        return dfs;
    }
}
