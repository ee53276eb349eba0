/*
 * Checks the splash screen's two paths. With location permission granted it stores the last known
 * GPS location in App.Latitude and App.Longitude during setup, then after a two-second delay opens
 * the dashboard and finishes. Without it the screen requests both location permissions; on refusal
 * it shows a toast, an activity with the REQUEST_PERMISSIONS action is started, and the dashboard
 * still opens after the delay. The static location fields are cleared before each test because
 * they persist between tests in the same process.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: assertArrayEquals compares the requested permissions element by element.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() {
        App.Latitude = "";
        App.Longitude = "";
    }

    @Test
    public void grantedPermissionsStoreTheLocationThenOpenTheDashboard() {
        // Permissions are granted before the activity is built, so setup reads the location
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.0225);
        location.setLongitude(72.5714);
        // With GPS enabled and a last known location set, the screen stores the coordinates as
        // strings, giving "23.0225" and "72.5714" from the doubles.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The values are already set after setup, before any looper time passes.
        assertEquals("23.0225", App.Latitude);
        assertEquals("72.5714", App.Longitude);

        // Idling 1900 ms and then 100 ms more pins the delay: nothing is started at 1900 ms, the
        // dashboard is at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedPermissionShowsTheToastThenOpensTheDashboard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no permissions granted, setup must request exactly the two location permissions.
        assertArrayEquals(LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Request code 1 with grant results {0, -1}: 0 is PERMISSION_GRANTED and -1
        // PERMISSION_DENIED, so one refusal is enough to take the refused path.
        splash.onRequestPermissionsResult(1, LOCATION, new int[]{0, -1});
        assertEquals("you have to allow Location Permission", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No location was read, so Latitude stays empty.
        assertEquals("", App.Latitude);
    }
}
