/*
 * Shows a splash screen that makes sure location permissions are held, stores the device's
 * coordinates in the shared App.Latitude and App.Longitude strings, and then opens
 * DashboardActivity. onCreate either requests both location permissions or calls getLocation
 * directly. When permissions were requested, onRequestPermissionsResult picks up the answer and
 * either calls getLocation or shows a toast and schedules the same jump to the dashboard. The
 * paths that reach the dashboard wait 2000 ms on a Handler and then finish the splash.
 */
package com.alrovex.solutionpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.alrovex.solutionpoint.App;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.utils.GPSTracker;
import com.alrovex.solutionpoint.utils.Utils;

import java.util.List;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    public SplashActivity instance;

    /**
     * Both location permissions are requested together, and their order here fixes the index each
     * one takes in grantResults.
     */
    String PERMISSIONS[] = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Request code sent with the permission request; onRequestPermissionsResult calls getLocation
     * only when this value comes back.
     */
    int PERMISSION_ALL = 1;
    public static List<Address> addresses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        instance = this;

        // When Utils.hasPermissions reports either permission missing, the flow continues in
        // onRequestPermissionsResult; otherwise the location is read right away.
        if (!Utils.hasPermissions(instance, PERMISSIONS)) {
            ActivityCompat.requestPermissions(instance, PERMISSIONS, PERMISSION_ALL);
        } else {
            getLocation(instance);
        }
    }
    /**
     * Reads coordinates through GPSTracker, saves them as strings for later screens, then
     * schedules the dashboard. The App fields are written even when canGetLocation is false, so
     * they then hold whatever GPSTracker returns in that state.
     */
    public void getLocation(Context context ) {
        // create class object
        GPSTracker gps = new GPSTracker(context);

        // check if GPS enabled
        if(gps.canGetLocation){

            gps.getLocation();

            System.out.println("Lat"+gps.getLatitude()+"Lon"+gps.getLongitude());
        }else{
            // can't get location
            System.out.println("Unable");
        }


        new Geocoder(context, Locale.getDefault());

        try {
            // Kept as strings because other screens test App.Latitude against an empty string to
            // decide whether a location was ever stored.
            App.Latitude = String.valueOf(gps.getLatitude());
            App.Longitude = String.valueOf(gps.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calling finish() after startActivity removes the splash from the back stack, so pressing
        // back on the dashboard does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(),DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        },2000);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission dialog delivers an empty result array, and that case is
        // handled like a refusal.
        if (grantResults.length > 0) {
            // grantResults follows the order of PERMISSIONS: index 0 is coarse, index 1 is fine.
            boolean coarseGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean fineGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // Both must be granted, so allowing only coarse location still takes the refusal
            // branch.
            if (coarseGranted && fineGranted) {
                if (requestCode == PERMISSION_ALL) {
                    getLocation(SplashActivity.this);
                }
            } else {
                Utils.showToast("you have to allow Location Permission",instance);
                // Without the location the dashboard still opens; it reads the location itself
                // while App.Latitude is empty.
                new Handler().postDelayed(() -> { startActivity(new Intent(getApplicationContext(), DashboardActivity.class)); finish(); }, 2000);
            }
        } else {
            Utils.showToast("you have to allow Location Permission",instance);
            new Handler().postDelayed(() -> { startActivity(new Intent(getApplicationContext(), DashboardActivity.class)); finish(); }, 2000);
        }
    }
    private void initView() {

    }
}
