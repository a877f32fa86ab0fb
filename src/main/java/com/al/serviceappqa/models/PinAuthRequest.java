package com.al.serviceappqa.models;

import b.b.b.x.a_2;
import b.b.b.x.c_2;

/**
 * Holds the values for a pin authentication request. Every field starts null, and nothing here
 * checks that pin, accessToken or dealerCode is set before the object is used.
 */
public class PinAuthRequest {

    /**
     * Every field carries the same two annotations in the same order. Keep that pairing when
     * adding a field.
     */
    @a_2
    @c_2("access_token")
    private String accessToken;
    @a_2
    @c_2("request_key")
    private String requestKey;
    /**
     * pin and accessToken are immutable Strings, so a stored value cannot be overwritten in place.
     * It stays in memory until this object and every other reference to the String are gone.
     */
    @a_2
    @c_2("pin")
    private String pin;
    @a_2
    @c_2("dealer_code")
    private String dealerCode;
    @a_2
    @c_2("device_name")
    private String deviceName;
    @a_2
    @c_2("os_version")
    private String osVersion;
    @a_2
    @c_2("device_platform")
    private String devicePlatform;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

}
