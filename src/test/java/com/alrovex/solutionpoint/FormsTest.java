/*
 * Exercises both forms end to end. Empty or bad fields must be flagged one at a time without any
 * request. A complete form must post the expected fields, show the reply's toast and close. Both
 * forms are answered and recorded under the CONTACT_US service.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alrovex.solutionpoint.activity.ContactusActivity;
import com.alrovex.solutionpoint.activity.WeAreHiringActivity;
import com.alrovex.solutionpoint.ws.Services;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The hiring and contact forms against the test's web service. */
public class FormsTest extends ServiceTest {
    /**
     * A success reply whose message the form shows as a toast before it closes.
     */
    private static final String THANKS = "{\"status\":true,\"message\":\"Thank you, we will contact you soon\"}";

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Fills the form, sends it and returns the fields that reached the service. */
    private Set<String> send(Activity activity, int lastField, String last) throws Exception {
        // Queued before the click, because the request goes out as soon as the form is valid.
        answers.put(Services.CONTACT_US, THANKS);
        field(activity, R.id.edtName).setText("Asha Patel");
        field(activity, R.id.edtEmail).setText("asha@example.com");
        field(activity, R.id.edtMobile).setText("9000000001");
        field(activity, lastField).setText(last);
        activity.findViewById(R.id.btnSend).performClick();
        // Waiting for finishing waits until the reply has been handled and the screen closed.
        waitFor(activity::isFinishing);
        assertEquals("Thank you, we will contact you soon", ShadowToast.getTextOfLatestToast());
        // Split into a set because HashMap iteration decides the order of the posted pairs.
        return new HashSet<>(Arrays.asList(posted.get(Services.CONTACT_US).split("&")));
    }

    @Test
    public void hiringChecksTheFieldsInOrderOneErrorAtATime() {
        WeAreHiringActivity hiring = Robolectric.buildActivity(WeAreHiringActivity.class).setup().get();
        // Email appears twice: first for the empty-field error, then for the invalid-address
        // error.
        int[] fields = {R.id.edtName, R.id.edtEmail, R.id.edtEmail, R.id.edtMobile, R.id.edtReview};
        String[] errors = {"Please Enter Name", "Please Enter Email", "Please Enter Valid Email", "Please Enter Mobile no", "Please Enter Your Qualification"};
        // After each error the flagged field gets the next entry. abc passes the empty check but
        // fails the pattern, and the last field is left unfilled.
        String[] entries = {"Asha Patel", "abc", "asha@example.com", "9000000001"};
        for (int i = 0; i < errors.length; i++) {
            hiring.findViewById(R.id.btnSend).performClick();
            assertEquals(errors[i], field(hiring, fields[i]).getError().toString());
            for (int later = i + 1; later < fields.length; later++) {
                // Later fields must carry no error, which shows that only the first failure is
                // flagged; the repeated email id is skipped.
                if (fields[later] != fields[i]) {
                    assertNull(field(hiring, fields[later]).getError());
                }
            }
            if (i < entries.length) {
                field(hiring, fields[i]).setText(entries[i]);
            }
        }
        assertTrue(requested.isEmpty());
        assertFalse(hiring.isFinishing());
    }

    @Test
    public void hiringSendsAGoodFormAndCloses() throws Exception {
        Set<String> sent = send(Robolectric.buildActivity(WeAreHiringActivity.class).setup().get(), R.id.edtReview, "MBA");
        // A space is sent as + and @ as %40, and the hiring form's last field goes out as
        // Qualification.
        assertEquals(new HashSet<>(Arrays.asList("Name=Asha+Patel", "Email=asha%40example.com", "MobileNo=9000000001", "Qualification=MBA")), sent);
    }

    @Test
    public void contactSendsAGoodFormAndCloses() throws Exception {
        Set<String> sent = send(Robolectric.buildActivity(ContactusActivity.class).setup().get(), R.id.edtMessage, "Call me");
        assertEquals(new HashSet<>(Arrays.asList("Name=Asha+Patel", "Email=asha%40example.com", "MobileNo=9000000001", "Description=Call+me")), sent);
    }
}
