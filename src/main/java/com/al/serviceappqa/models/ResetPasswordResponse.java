/*
 * Only status can be read back; message is held but has no getter.
 */
package com.al.serviceappqa.models;

public class ResetPasswordResponse {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }
}
