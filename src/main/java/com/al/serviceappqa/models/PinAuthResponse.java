/*
 * Has no setters or constructor, so only reflection such as Gson can fill status and message.
 */
package com.al.serviceappqa.models;

public class PinAuthResponse {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
