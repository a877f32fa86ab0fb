/*
 * Holds a backend user name and password as plain private fields with accessors. Both stay null
 * until their setters run.
 */
package com.al.serviceappqa.models;

public class DMSMPRegistrationInfo {

    private String backendUserName;

    private String backendUserPassword;

    public String getBackendUserName() {
        return backendUserName;
    }

    public void setBackendUserName(String backendUserName) {
        this.backendUserName = backendUserName;
    }

    public void setBackendUserPassword(String backendUserPassword) {
        this.backendUserPassword = backendUserPassword;
    }
}
