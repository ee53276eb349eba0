/*
 * Drives DashboardActivity under Robolectric against canned answers. Each test queues a
 * CATEGORY_LIST body in answers, builds the activity, and waits until the reply has updated the
 * views. The reply arrives from NetworkCall's background thread.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.ws.Services;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class DashboardActivityTest extends ServiceTest {

    /**
     * Three categories, the last with an empty image address. The addresses point at BASE_URL, so
     * Picasso's loads reach the test service and show up in requested.
     */
    static String categories(String sliderImages) {
        return "{\"status\":true,\"data\":{\"Categories\":["
                + "{\"CategoryID\":\"1\",\"CategoryName\":\"Plumbers\",\"CategoryImage\":\"" + Services.BASE_URL + "images/plumbers.png\"},"
                + "{\"CategoryID\":\"2\",\"CategoryName\":\"Electricians\",\"CategoryImage\":\"" + Services.BASE_URL + "images/electricians.png\"},"
                + "{\"CategoryID\":\"3\",\"CategoryName\":\"Tutors\",\"CategoryImage\":\"\"}],"
                + "\"SliderImages\":[" + sliderImages + "]}}";
    }

    static DashboardActivity loaded() throws InterruptedException {
        // setup runs the activity through create, start and resume, which sends the request; the
        // list fills only later, once the reply is posted back.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waiting for laid-out children as well as the adapter ensures the rows exist before the
        // tests read them.
        waitFor(() -> dashboard.categoryAdapter != null && dashboard.rvList.getChildCount() > 0);
        return dashboard;
    }

    private View indicator(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.banner_slider_indicator);
    }

    @Test
    public void showsTheCategoryGridAndTheSlider() throws Exception {
        answers.put(Services.CATEGORY_LIST, categories("{\"Image\":\"" + Services.BASE_URL + "images/s1.png\"},{\"Image\":\"" + Services.BASE_URL + "images/s2.png\"}"));
        DashboardActivity dashboard = loaded();

        assertEquals(3, dashboard.rvList.getAdapter().getItemCount());
        assertEquals("Plumbers", ((TextView) dashboard.rvList.getChildAt(0).findViewById(R.id.tv_cat)).getText().toString());
        assertEquals(View.GONE, dashboard.lin_empty.getVisibility());
        // Seeing this request shows that the row's image load was started against the service.
        waitFor(() -> requested.contains("images/plumbers.png"));
        assertEquals(2, dashboard.sliderImages.size());
        // Two slider images make the page indicator visible.
        assertEquals(View.VISIBLE, indicator(dashboard).getVisibility());
    }

    @Test
    public void oneSliderImageKeepsTheIndicatorHidden() throws Exception {
        answers.put(Services.CATEGORY_LIST, categories("{\"Image\":\"" + Services.BASE_URL + "images/s1.png\"}"));
        DashboardActivity dashboard = loaded();
        // With a single image the indicator is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, indicator(dashboard).getVisibility());
    }

    @Test
    public void falseStatusEmptyListOrBadAnswerShowTheEmptyView() throws Exception {
        // A false status, empty lists, a body that is not JSON, and the empty body NetworkCall
        // gives on failure must each end in the empty view.
        String[] bad = {"{\"status\":false,\"message\":\"none\"}",
                "{\"status\":true,\"data\":{\"Categories\":[],\"SliderImages\":[]}}", "<html>", ""};
        for (String answer : bad) {
            answers.put(Services.CATEGORY_LIST, answer);
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            waitFor(() -> dashboard.lin_empty.getVisibility() == View.VISIBLE);
            // The answer is the assertion message, so a failure names its case.
            assertEquals(answer, View.GONE, dashboard.rvList.getVisibility());
        }
    }

    @Test
    public void searchFiltersTheCategoriesByName() throws Exception {
        answers.put(Services.CATEGORY_LIST, categories(""));
        DashboardActivity dashboard = loaded();

        // On a device the filtering runs on a worker thread: the categories shown change only
        // when its result is published on the main thread.
        ReflectionHelpers.callInstanceMethod(dashboard.categoryAdapter.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "ELEC"));
        assertEquals(3, dashboard.categoryAdapter.getItemCount());
        // Setting the query runs the whole filter, publishing included, and upper-case ELEC still
        // matches Electricians.
        dashboard.searchView.setQuery("ELEC", false);
        waitFor(() -> dashboard.rvList.getAdapter().getItemCount() == 1);
        assertEquals("Electricians", dashboard.categoryAdapter.getItem(0).getCategoryName());
        // An empty query brings back all three categories.
        dashboard.searchView.setQuery("", false);
        waitFor(() -> dashboard.rvList.getAdapter().getItemCount() == 3);
    }
}
