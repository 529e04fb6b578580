/*
 * Holds REST path suffixes for login, status, logout, subjects and sources, and image folders for
 * subject artwork. The fields are public and not final, so any code can reassign them at runtime.
 */
package com.app.knimbusnewapp.util;

public class WebConstantURL {
     public static String LOGIN_URL = "/rest/mobile/login";//login
     public static String LOGIN_STATUS_URL = "/rest/mobile/loginStatus";//status
     public static String LOGOUT_URL = "/rest/mobile/logout";//logout
     public static String GET_SUBJECTS_URL = "/rest/mobile/getSubjects";//subjects
     public static String GET_PUBLISHERS_URL = "/rest/mobile/getSources";//sources


    public static String DOWNLOAD_SQUARE_IMAGE_URL = "/resources/images/API_Subject/square/";
    public static String DOWNLOAD_RECTANGLE_IMAGE_URL = "/resources/images/API_Subject/rectangle/";

    /**
     * Unlike the other values, this one has no leading slash, so callers must add their own
     * separator when joining it to a base address.
     */
    public static String SET_COOKIE_URL = "setCookieOnApp";
}
