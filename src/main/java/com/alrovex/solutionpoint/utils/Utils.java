/*
 * Static helpers used by the screens: a permission check, a short toast and email validation.
 */
package com.alrovex.solutionpoint.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.widget.Toast;

public class Utils {

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array has nothing to refuse and returns true; the first denied permission ends
        // the loop.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(CharSequence email) {
        // matches requires the whole text to fit the platform pattern, so abc fails.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
