/*
 * Drives the listing screens end to end through ServiceTest's local web service. Each test fills
 * answers with JSON bodies keyed by service name, builds an activity with Robolectric, then runs
 * the main looper until rows or views appear. Intents captured from one screen's shadow are passed
 * to the next screen's builder, so the tests follow the app's own path from dashboard to
 * sub-category, listing and detail. posted and requested then show what each screen sent and which
 * images it fetched.
 */
package com.alrovex.solutionpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovex.solutionpoint.Model.Details;
import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.activity.DetailActivity;
import com.alrovex.solutionpoint.activity.DetailListActivity;
import com.alrovex.solutionpoint.activity.SubCategoryActivity;
import com.alrovex.solutionpoint.ws.Services;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Dashboard, sub-categories, listings and a listing's detail against the test's web service. */
public class ListingsTest extends ServiceTest {

    /**
     * Reads a TextView inside the row-th laid-out child of the list, so it only sees rows already
     * bound on screen; callers therefore wait for the child count before using it.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Builds two listings for DETAIL_LIST: the first has every field and two images, the second
     * only some fields and one image, so screens are run with both full and partial data. The
     * image URLs come from BASE_URL, which ServiceTest sets per test, so this must be called after
     * startService.
     */
    private String details() {
        return "{\"status\":true,\"data\":{\"Details\":["
                + "{\"DetailsID\":\"1\",\"Title\":\"Shree Pipe Works\",\"AboutUs\":\"Since 2005\",\"CityName\":\"Ahmedabad\","
                + "\"MobileNo\":\"9000000001\",\"NameOfOwner\":\"Ravi Shah\",\"EmailId\":\"owner1@example.com\",\"ContactUs\":\"Shop 1\","
                + "\"DetailsImages\":[\"" + Services.BASE_URL + "images/d1.png\",\"" + Services.BASE_URL + "images/d1b.png\"]},"
                + "{\"DetailsID\":\"2\",\"Title\":\"Quick Flow Plumbing\",\"AboutUs\":\"Since 2010\",\"CityName\":\"Surat\","
                + "\"MobileNo\":\"9000000002\",\"DetailsImages\":[\"" + Services.BASE_URL + "images/d2.png\"]}]}}";
    }

    @Test
    public void tappingACategoryOpensItsSubCategoryGrid() throws Exception {
        // The dashboard's categories come from DashboardActivityTest's helper; its second row is
        // clicked below, and the CatID=2 post and the sub-category title are checked against that
        // row.
        answers.put(Services.CATEGORY_LIST, DashboardActivityTest.categories(""));
        answers.put(Services.SUB_CATEGORY_LIST, "{\"status\":true,\"data\":{\"SubCategories\":["
                + "{\"SubCatID\":\"3\",\"CategoryID\":\"2\",\"SubCatName\":\"Home Wiring\",\"Image\":\"" + Services.BASE_URL + "images/s3.png\"},"
                + "{\"SubCatID\":\"4\",\"CategoryID\":\"2\",\"SubCatName\":\"Appliance Repair\",\"Image\":\"" + Services.BASE_URL + "images/s4.png\"}]}}");
        DashboardActivity dashboard = DashboardActivityTest.loaded();
        // Drops activities started while the dashboard loaded, so the next getNextStartedActivity
        // returns the one opened by the click.
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.rvList.getChildAt(1).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is reused so the sub-category screen gets the same extras the
        // dashboard put in it.
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        waitFor(() -> sub.rvList.getChildCount() == 2);
        // posted keeps only the last body per service, so this checks the form body this screen
        // sent with the category id.
        assertEquals("CatID=2", posted.get(Services.SUB_CATEGORY_LIST));
        assertEquals("Electricians", sub.tv_title.getText().toString());
        assertEquals("Appliance Repair", text(sub.rvList, 1, R.id.tv_cat));
        // The grid must have two columns.
        assertEquals(2, ((GridLayoutManager) sub.rvList.getLayoutManager()).getSpanCount());
        sub.findViewById(R.id.ivBack).performClick();
        assertTrue(sub.isFinishing());

        // Replacing the answer with status false and building a second screen from the same intent
        // checks the empty state: lin_empty shows and frm_list is hidden.
        answers.put(Services.SUB_CATEGORY_LIST, "{\"status\":false,\"message\":\"none\"}");
        SubCategoryActivity none = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        waitFor(() -> none.lin_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.frm_list.getVisibility());
    }

    @Test
    public void listingsShowRowsFilterCallAndOpenTheDetail() throws Exception {
        // One sub-category with SubCatID 3; clicking it should post SubCatID=3 to DETAIL_LIST and
        // title the listing screen with that row's name.
        answers.put(Services.SUB_CATEGORY_LIST, "{\"status\":true,\"data\":{\"SubCategories\":[{\"SubCatID\":\"3\",\"SubCatName\":\"Home Wiring\"}]}}");
        answers.put(Services.DETAIL_LIST, details());
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class,
                new Intent().putExtra("id", "2").putExtra("title", "Electricians")).setup().get();
        waitFor(() -> sub.rvList.getChildCount() == 1);
        sub.rvList.getChildAt(0).performClick();
        Intent intent = shadowOf(sub).getNextStartedActivity();

        DetailListActivity list = Robolectric.buildActivity(DetailListActivity.class, intent).setup().get();
        waitFor(() -> list.rvList.getChildCount() == 2);
        assertEquals("SubCatID=3", posted.get(Services.DETAIL_LIST));
        assertEquals("Home Wiring", list.tv_title.getText().toString());
        assertEquals(Arrays.asList("Shree Pipe Works", "Since 2005", "Ahmedabad"),
                Arrays.asList(text(list.rvList, 0, R.id.tv_cat), text(list.rvList, 0, R.id.tv_name), text(list.rvList, 0, R.id.tv_location)));
        // Images are fetched from the local service, so requested holding both rows' first image
        // paths shows each row loads its first image.
        waitFor(() -> requested.contains("images/d1.png") && requested.contains("images/d2.png"));

        // The call button on the second row must start ACTION_CALL with a tel: URI built from that
        // listing's MobileNo.
        list.rvList.getChildAt(1).findViewById(R.id.img_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000002", call.getDataString());

        list.rvList.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole Details object as a Serializable under "obj", image
        // list included, so the count of two shows the list survived.
        Details chosen = (Details) detail.getSerializableExtra("obj");
        assertEquals("Shree Pipe Works", chosen.getTitle());
        assertEquals(2, chosen.DetailsImages.size());

        // On a device the filtering runs on a worker thread: the rows shown change only when
        // its result is published on the main thread.
        ReflectionHelpers.callInstanceMethod(list.detailListAdapter.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "surat"));
        // performFiltering is protected, hence the reflective call; the count staying at 2 shows
        // it did not change the adapter by itself.
        assertEquals(2, list.detailListAdapter.getItemCount());
        // Setting the query runs the whole filter; the lower-case query matches only the second
        // listing's city, so city is searched and case is ignored.
        list.searchView.setQuery("surat", false);
        waitFor(() -> list.rvList.getAdapter().getItemCount() == 1);
        assertEquals("Quick Flow Plumbing", list.detailListAdapter.getItem(0).getTitle());
        // The upper-case query matches part of the first listing's title, so titles are searched
        // too.
        list.searchView.setQuery("PIPE", false);
        waitFor(() -> list.detailListAdapter.getItem(0).getTitle().equals("Shree Pipe Works"));
        // An empty query must bring back both rows.
        list.searchView.setQuery("", false);
        waitFor(() -> list.rvList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void detailShowsTheChosenListing() throws Exception {
        // The detail screen is given a Details built in code, so only its image URL goes to the
        // local service.
        Details details = new Details();
        details.setTitle("Shree Pipe Works");
        details.setNameOfOwner("Ravi Shah");
        details.setMobileNo("9000000001");
        details.setEmailId("owner1@example.com");
        details.setCityName("Ahmedabad");
        details.setAboutUs("Since 2005");
        details.setContactUs("Shop 1");
        details.DetailsImages.add(Services.BASE_URL + "images/d1.png");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("obj", details)).setup().get();

        // innerText gathers the text of every view under the content root, so each field is
        // checked as a substring whichever view shows it.
        String text = shadowOf((View) activity.findViewById(android.R.id.content)).innerText();
        for (String field : new String[]{"Shree Pipe Works", "Ravi Shah", "9000000001", "owner1@example.com", "Ahmedabad", "Since 2005", "Shop 1"}) {
            assertTrue(field, text.contains(field));
        }
        waitFor(() -> requested.contains("images/d1.png"));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
