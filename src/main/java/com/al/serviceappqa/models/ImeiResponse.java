/*
 * Reply to the IMEI check, holding status, message, two keys and a registration flag. access_key
 * and request_key are public and also have getters. isRegistered reads false unless filled.
 */
package com.al.serviceappqa.models;

public class ImeiResponse {

    private String status;

    private String message;

    public String access_key;

    public String request_key;

    private boolean isRegistered;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessKey() {
        return access_key;
    }

    public String getRequestKey() {
        return request_key;
    }

    public boolean isRegistered() {
        return isRegistered;
    }
}
