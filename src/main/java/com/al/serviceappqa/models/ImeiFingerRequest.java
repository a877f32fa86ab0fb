/*
 * Request body holding one IMEI string under the field name imeino.
 */
package com.al.serviceappqa.models;

public class ImeiFingerRequest {

    private String imeino;

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }
}
