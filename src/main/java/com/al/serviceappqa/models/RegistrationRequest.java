/*
 * Holds a write-only set of eight String fields that are filled through setters and never read
 * back in this class, so anything that reads them must use reflection. Fields that are never set
 * stay null.
 */
package com.al.serviceappqa.models;

public class RegistrationRequest {

    private String imei;

    private String userName;

    /**
     * password and pin are held as plain Strings in this object for as long as it lives.
     */
    private String password;

    private String dealer_code;

    private String pin;

    private String osVersion;

    private String deviceName;

    private String devicePlatform;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }
}
