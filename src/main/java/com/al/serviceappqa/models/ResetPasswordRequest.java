/*
 * Holds a write-only pair of accessToken and requestKey. Both are null until set, and neither has
 * a getter.
 */
package com.al.serviceappqa.models;

public class ResetPasswordRequest {

    private String accessToken;

    private String requestKey;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }
}
