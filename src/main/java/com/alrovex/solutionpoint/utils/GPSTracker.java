/*
 * Reads the last known fix from the system location service and never requests updates. The
 * getters return only what the latest getLocation call stored.
 */
package com.alrovex.solutionpoint.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device location from the system LocationManager. canGetLocation is true when the GPS
 * or the network provider is enabled; the coordinates stay 0 until getLocation finds a location.
 */
public class GPSTracker {
    private final LocationManager locationManager;
    public boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Evaluated once here, so canGetLocation does not follow providers switched on or off
        // later.
        canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Keeps the coordinates of the newest last known location of the enabled providers; they stay
     * as they were when there is none or the location permission is not held.
     */
    public void getLocation() {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // Each provider is read in its own try, so a SecurityException for one still lets
                // the other be tried.
                Location location = locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
                // The later fix wins: GPS at time 1000 and network at 2000 keeps the network fix.
                // On equal times GPS stays, because it is checked first and the comparison is
                // strict.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (newest != null) {
            latitude = newest.getLatitude();
            longitude = newest.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
