/*
 * Outgoing body for a verification request: setters fill the access token, request key and auth
 * token plus the device platform, OS version and device name. There are no getters, so the values
 * leave only by serialising the fields under their own names, osverion spelling included.
 */
package com.al.serviceappqa.models;

public class FingerVerifyRequest {

    private String accesstoken;

    private String requestkey;

    private String authtoken;

    private String deviceplatform;

    private String osverion;

    private String devicename;

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setRequestkey(String requestkey) {
        this.requestkey = requestkey;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public void setDeviceplatform(String deviceplatform) {
        this.deviceplatform = deviceplatform;
    }

    public void setOsverion(String osverion) {
        this.osverion = osverion;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }
}
