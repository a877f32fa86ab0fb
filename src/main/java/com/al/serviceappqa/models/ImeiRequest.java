/*
 * Request body holding one IMEI string under the field name imei.
 */
package com.al.serviceappqa.models;

public class ImeiRequest {

    private String imei;

    public void setImei(String imei) {
        this.imei = imei;
    }
}
