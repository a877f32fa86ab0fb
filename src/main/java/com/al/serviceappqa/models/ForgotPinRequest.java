/*
 * Request body carrying only the device imei, which must be set before sending.
 */
package com.al.serviceappqa.models;

public class ForgotPinRequest {

    private String imei;

    public void setImei(String imei) {
        this.imei = imei;
    }
}
