/*
 * Checks that MySharedPref writes through to the SharedPreferences file named App.myPref. Values
 * set on one instance are read back by a fresh instance on the same context, the token is stored
 * under the key "token", and after clearApp a new instance returns empty strings and false for the
 * cleared values.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrovex.solutionpoint.utils.MySharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySharedPrefTest {

    @Test
    public void valuesPersistInThePreferenceFileUntilClearApp() {
        Context context = RuntimeEnvironment.getApplication();
        MySharedPref pref = new MySharedPref(context);
        pref.setLoginToken("abc123");
        pref.setUserId("42");
        pref.setIsLoggedIn(true);

        // A new instance is used so the values must come from the preference file, not from fields
        // of the first object.
        MySharedPref again = new MySharedPref(context);
        assertEquals("abc123", again.getLoginToken());
        assertEquals("42", again.getUserId());
        assertTrue(again.getIsLoggedIn());
        assertEquals("abc123", context.getSharedPreferences(App.myPref, Context.MODE_PRIVATE).getString("token", null));

        again.clearApp();
        MySharedPref cleared = new MySharedPref(context);
        assertEquals("", cleared.getLoginToken());
        assertEquals("", cleared.getUserId());
        assertFalse(cleared.getIsLoggedIn());
    }
}
