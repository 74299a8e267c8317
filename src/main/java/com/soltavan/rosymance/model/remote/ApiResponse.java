/*
 * Generic server reply envelope holding a status code, cursor, message and typed data payload.
 */
package com.soltavan.rosymance.model.remote;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    public int code;
    public int cursor;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    /**
     * code is an int that defaults to 0, so an instance whose code was never set reports success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
