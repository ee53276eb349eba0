/*
 * Application subclass that holds only static state, which screens read and write across the app.
 */
package com.alrovex.solutionpoint;

import android.app.Application;

/**
 * Application class. Holds the device coordinates that the splash screen stores (as text, "" until
 * read) and the name of the preference file that MySharedPref opens.
 */
public class App extends Application {
    public static String Latitude = "";
    public static String Longitude = "";
    public static final String myPref = "SolutionPointPref";
}
