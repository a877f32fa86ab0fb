/*
 * Reply to the forgot PIN request, of which callers can read only message.
 */
package com.al.serviceappqa.models;

public class ForgotPinResponse {

    private String status;

    private String message;

    public String getMessage() {
        return message;
    }
}
