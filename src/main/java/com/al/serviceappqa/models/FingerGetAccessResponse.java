/*
 * Read-only result of an access request. With no setters or constructor, its fields can only be
 * filled by reflection, and the parser must match the underscore names access_key and request_key.
 * isregistered reads false when never filled.
 */
package com.al.serviceappqa.models;

public class FingerGetAccessResponse {

    private String status;

    private String message;

    private boolean isregistered;

    private String access_key;

    private String request_key;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getIsregistered() {
        return isregistered;
    }

    public String getAccessKey() {
        return access_key;
    }

    public String getRequestKey() {
        return request_key;
    }
}
