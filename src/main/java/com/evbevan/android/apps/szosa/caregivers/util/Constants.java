/*
 * Shared API hosts, date patterns, response status strings, cache settings and error kinds used
 * across the app. The class is abstract so that it only holds values, and AppConstants extends it.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

public abstract class Constants {

    public static final String DOMAIN = "https://caregivers-api.example";
    public static final String PROD_DOMAIN_URL = "https://caregivers-api.example";
    public static final String TEST_DOMAIN_URL = "https://staging-api.example";

    public static final String PLAY_STORE_TEST_USER = "store-reviewer@mail.example";

    /**
     * DOMAIN has the same value as PROD_DOMAIN_URL, so this is the production host followed by the
     * "/api/" path.
     */
    public static final String BASE_URL = DOMAIN + "/api/";
    public static final String API_PATH = "/api/";

    public static final String CONVERSATION_DATE_FORMAT = "dd/MM/YYYY HH:mm";
    public static final String API_DATES_FORMAT = "yyyy-MM-dd";

    public static final String NETWORK = "NETWORK";
    public static final String LOCAL = "LOCAL";

    public static final int NETWORK_CONNECTION_TIMEOUT = 30;

    public static final String ENVIRONMENT = NETWORK;
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "ERROR";
    public static final String STATUS_NO_OK = "failure";
    /**
     * Matched case-insensitively against API statuses, and also used as the action of the local
     * broadcast sent on session expiry.
     */
    public static final String STATUS_SESION_EXPIRED = "403";
    public static final String STATUS_USER_INACTIVE = "inactive";
    public static final long SESSION_EXPIRATION_TIME_IN_SECONDS = 43200l; // 12 hours

    public static final int CACHE_MAX_AGE = 5;
    public static final int CACHE_MAX_STALE = 7;
    /**
     * 10 * 1024 * 1024 = 10485760.
     */
    public static final long CACHE_SIZE = 10 * 1024 * 1024;

    public enum ERROR_MESSAGE {
        MISSING_NETWORK_CONNECTION,
        INVALID_CREDENTIALS,
        UNEXPECTED_ERROR,
        USER_INTACTIVE
    }
}
