/*
 * Carries a request body of seven String fields, each bound to a lower-case, underscore-separated
 * JSON key. Every field has @Expose, which only matters for a Gson built with
 * excludeFieldsWithoutExposeAnnotation; then all seven are still written and read, and with
 * default Gson the annotation changes nothing.
 */
package com.al.serviceappqa.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinAuthRequest {

    /**
     * Fields start null, and Gson with default settings omits null fields when serializing, so an
     * unset value drops its key from the JSON instead of sending an empty string.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("request_key")
    private String requestKey;
    @Expose
    @SerializedName("pin")
    private String pin;
    @Expose
    @SerializedName("dealer_code")
    private String dealerCode;
    @Expose
    @SerializedName("device_name")
    private String deviceName;
    @Expose
    @SerializedName("os_version")
    private String osVersion;
    @Expose
    @SerializedName("device_platform")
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
