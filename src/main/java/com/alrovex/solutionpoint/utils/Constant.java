/*
 * App-wide constants: two integer codes, a camera folder path, the accepted image extensions, two
 * shared mutable flags, and enums naming request kinds and the ways a request can be sent.
 */
package com.alrovex.solutionpoint.utils;

import java.util.Arrays;
import java.util.List;

public class Constant {

    public static final int ACCESS_FINE_COARSE_LOCATION = 820;
    public static final int ACCESS_FINE_LOCATION = 821;
    public static final String PHOTO_ALBUM = "DCIM/Camera";
    /**
     * Lowercase entries only, and Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

    /**
     * Not final, so any code can flip these shared flags; both start false.
     */
    public static boolean SMS_REPORT_SELFI = false, SMS_SELFI = false;

    public enum REQUESTS {
        register,
        login,
        forgotPassword,
        changePassword,
        addEvent,
        getAdvertisementList,
        getEventList,
        DeleteEvent,
        GetCmsPages,
        syncContact,
        addReferalCode,
        updatePin,
    }

    public enum POST_TYPE {
        GET,
        POST,
        POST_WITH_IMAGE,
        POST_WITH_JSON,
    }
}
