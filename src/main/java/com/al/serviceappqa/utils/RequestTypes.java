/*
 * Holds app-wide constants: the encryption key and IV for the device-registration service, an
 * access key filled in at run time, string keys for screen extras, and enums naming the screens
 * and the service requests.
 */
package com.al.serviceappqa.utils;

public class RequestTypes {

    // AES-128 key and IV (16 ASCII characters each) for the device-registration service.
    public static final String imeiKey = "Kq7vT2mX9pL4wR8z";
    public static final String cipherIv = "n3Fh6Yc1Ju5Bd0Sa";
    /**
     * ENCRYPTION_KEY and ENCRYPTION_IV are aliases of the two constants above, so either name
     * gives the same strings.
     */
    public static final String ENCRYPTION_KEY = imeiKey;
    public static final String ENCRYPTION_IV = cipherIv;

    // Set from the access_key of the service's "initial" reply.
    public static String accessKey;

    /**
     * String keys under which callers store a screen type, a title and a tab index.
     */
    public static final String SCREEN_TYPE_KEY = "screen_type";
    public static final String TITLE_KEY = "title";
    public static final String TAB_INDEX_KEY = "tab_index";

    public enum ScreenType {
        VEHICLE_INWARD, JOB_QUOTE, JOB_STATUS, ESTIMATE
    }

    /**
     * One constant for each kind of service call.
     */
    public enum RequestType {
        CATEGORY_SET, COLOR_SET, CUSTOMERVOICESEARCH, CUSTOMER_ADVISOR, CUSTOMER_DETAILS,
        CUSTOMER_DETAILS_EXTRA, CUSTOMER_MASTER_DATA, DASHBOARD_COUNT, DASHBOARD_COUNT_EVERYTIME,
        DASHBOARD_COUNT_SYNC, DEALER_OUTLET, ESTIMATE_SEARCH, EVIR_GETSET, EVIR_SAVE, FLOOR_SUPERVISOR,
        GATEPASS_EXIT, INWARDEDVEHICLESSEARCH, INWARD_SAVE, INWARD_SAVE_UPDATE, JOBQUOTECREATENEW,
        JOB_ESTIMATE_QUOTE_ITEMS, JOB_QUOTE_SERACH, JOB_STATUS_SEARCH, JOB_TYPE, LABOUR_LUBE,
        LOV_CustomerVoice, LVTYPE_SET, PACKAGE_SET, PARTS_LOV, PARTS_LOV_FILTER, QUOTE_ITEMS, REMARKS_SET,
        SAVE_ESTIMATE_JOB_QUOTE, SAVE_JOB_QUOTE, SAVE_JOB_QUOTE_GSTN, SEND_EMAIL_JOBCARD, SEND_MAIL,
        TECHNICAL_ADVISOR, VEHICLE_HISTORY, VIOPENBOOKINGVERTICALSEARCH, WARRANTY_SET
    }
}
