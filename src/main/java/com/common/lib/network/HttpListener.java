package com.common.lib.network;

/**
 * Result callbacks of one HTTP call, on the main thread: onSuccess when the server answers with
 * the success code, dataError with the server's code and message otherwise, connectError when the
 * call does not get an answer at all.
 */
public interface HttpListener<Data> {

    void onSuccess(Data bean, String msg);

    void dataError(int code, String msg);

    void connectError(Throwable e);
}
