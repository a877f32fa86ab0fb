/*
 * Reply of the verification call; only its message is exposed through a getter.
 */
package com.al.serviceappqa.models;

public class FingerVerifyResponse {

    private String status;

    private String message;

    public String getMessage() {
        return message;
    }
}
