/*
 * Holds the address every request is built from and the service names that callers pass to
 * NetworkCall and match in replies.
 */
package com.alrovex.solutionpoint.ws;

/**
 * The web service's address and the names of its services. Each request goes to BASE_URL plus the
 * service name; the system property solutionpoint.service points BASE_URL elsewhere.
 */
public class Services {
    /**
     * Read from the property once, when the class loads; it is not final.
     */
    public static String BASE_URL = System.getProperty("solutionpoint.service", "http://localhost:8080/");

    public static final String CATEGORY_LIST = "CategoryList";
    public static final String SUB_CATEGORY_LIST = "SubCategoryList";
    public static final String DETAIL_LIST = "DetailList";
    public static final String CONTACT_US = "ContactUs";
}
