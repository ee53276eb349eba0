/*
 * Walks through the app's start the way a user would: it grants location permissions, runs the
 * splash screen past its two-second delay, and builds the dashboard from the intent the splash
 * started. It then waits until either the category adapter is set or the empty view shows, and
 * prints each category name. It starts no local server, so the dashboard talks to whatever
 * Services.BASE_URL already holds, and the assertion fails when no categories came back.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alrovex.solutionpoint.Model.Category;
import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not part of the plain test run: does the host's part of starting the app in
 * Robolectric against the web service at Services.BASE_URL (the stand-in in stubs/), and prints
 * the categories that the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // Either condition ends the wait, so an empty or failed answer stops as soon as the empty
        // view shows rather than at the 10-second timeout.
        ServiceTest.waitFor(() -> dashboard.categoryAdapter != null || dashboard.lin_empty.getVisibility() == View.VISIBLE);
        assertFalse("The dashboard shows no categories: is the web service running?", dashboard.categoriesList.isEmpty());
        System.out.println("Dashboard categories:");
        for (Category category : dashboard.categoriesList) {
            System.out.println("  " + category.getCategoryName());
        }
    }
}
