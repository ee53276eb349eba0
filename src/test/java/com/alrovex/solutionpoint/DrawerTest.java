/*
 * Checks the dashboard's navigation drawer and the two static text screens. Each drawer row must
 * start its screen, highlight itself and close the drawer. The home row only closes the drawer and
 * exit finishes the dashboard.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.alrovex.solutionpoint.activity.ContactusActivity;
import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.activity.PrivacyPolicy;
import com.alrovex.solutionpoint.activity.TermsActivity;
import com.alrovex.solutionpoint.activity.WeAreHiringActivity;
import com.alrovex.solutionpoint.ws.Services;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTest extends ServiceTest {

    /** Robolectric draws no frames: this steps the drawer's slide as each frame's draw would. */
    private static boolean settled(DrawerLayout drawer, boolean open) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(Gravity.LEFT) == open;
    }

    @Test
    public void menuButtonTogglesTheDrawerAndEachRowDoesItsJob() throws Exception {
        answers.put(Services.CATEGORY_LIST, DashboardActivityTest.categories(""));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Discards any activity started during setup, so each getNextStartedActivity below sees
        // only what a click started.
        shadowOf(dashboard).clearNextStartedActivities();

        dashboard.drawerButton.performClick();
        // The slide is animated over frames, so the test polls settled until it completes.
        waitFor(() -> settled(drawer, true));
        dashboard.drawerButton.performClick();
        waitFor(() -> settled(drawer, false));

        // Each row id is paired with the activity class its click must start.
        Object[][] rows = {{R.id.lin_terms, TermsActivity.class}, {R.id.lin_privacy, PrivacyPolicy.class},
                {R.id.lin_contact_us, ContactusActivity.class}, {R.id.lin_we_are_hiring, WeAreHiringActivity.class}};
        for (Object[] row : rows) {
            // Opened as a swipe would, not through the menu button.
            drawer.openDrawer(Gravity.LEFT);
            View item = dashboard.findViewById((Integer) row[0]);
            item.performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            // The clicked row must show the navdrawer_item color as its background.
            assertEquals(dashboard.getResources().getColor(R.color.navdrawer_item), ((ColorDrawable) item.getBackground()).getColor());
            waitFor(() -> settled(drawer, false));
        }

        drawer.openDrawer(Gravity.LEFT);
        dashboard.findViewById(R.id.lin_home).performClick();
        waitFor(() -> settled(drawer, false));
        // Home starts nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        dashboard.findViewById(R.id.btn_exit).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void termsAndPrivacyShowTheirTextAndCloseOnTheBackArrow() {
        Object[][] screens = {{TermsActivity.class, R.string.terms_text}, {PrivacyPolicy.class, R.string.privacy_text}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // innerText gathers the text of every view under the content frame, so the screen's
            // string must appear somewhere inside it.
            String text = shadowOf((View) activity.findViewById(android.R.id.content)).innerText();
            assertTrue(text.contains(activity.getString((Integer) screen[1])));
            activity.findViewById(R.id.ivBack).performClick();
            // The back arrow finishes the activity rather than going elsewhere.
            assertTrue(activity.isFinishing());
        }
    }
}
