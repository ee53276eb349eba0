/*
 * A navigation drawer fragment that inflates five menu rows plus an exit button and wires each row
 * to highlight itself, clear the other rows' backgrounds and usually close the drawer. Home,
 * contact and hiring also empty the dashboard's fragment back stack; the last four rows then start
 * their own activity on top. setUp must run before any row or the menu icon is tapped, because it
 * assigns the DrawerLayout those handlers use and installs an ActionBarDrawerToggle that shifts
 * the content view as the drawer slides. RecyclerTouchListener is a separate helper that turns
 * taps and long presses on RecyclerView children into ClickListener callbacks.
 */
package com.alrovex.solutionpoint.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.activity.ContactusActivity;
import com.alrovex.solutionpoint.activity.DashboardActivity;
import com.alrovex.solutionpoint.activity.PrivacyPolicy;
import com.alrovex.solutionpoint.activity.TermsActivity;
import com.alrovex.solutionpoint.activity.WeAreHiringActivity;

/**
 * Navigation drawer fragment. The row handlers use mDrawerLayout, which setUp assigns; the dashboard
 * calls setUp in onCreate.
 */
public class FragmentDrawer extends Fragment {

    private static String TAG = FragmentDrawer.class.getSimpleName();
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Null until setUp runs; every row handler and the menu icon listener dereference it.
     */
    public DrawerLayout mDrawerLayout;
    public ImageView img_profile;
    public TextView nav_username, nav_email;
    public AlertDialog alertTarge;
    public int adCount = 0;
    public Button btn_logout, btn_exit;
    private View containerView;
    private static String[] titles;
    private FragmentDrawerListener drawerListener;
    private static TypedArray icons;

    public FragmentDrawer() {

    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Inflates with attachToRoot false because the framework adds the returned view to container
     * itself. The rows are final locals so each anonymous handler can capture all five and reset
     * the others' backgrounds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the drawer layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        final LinearLayout lin_home = layout.findViewById(R.id.lin_home);
        final LinearLayout lin_terms = layout.findViewById(R.id.lin_terms);
        final LinearLayout lin_privacy = layout.findViewById(R.id.lin_privacy);
        final LinearLayout lin_contact_us = layout.findViewById(R.id.lin_contact_us);
        final LinearLayout lin_we_are_hiring = layout.findViewById(R.id.lin_we_are_hiring);

        btn_exit = layout.findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard is the only screen left, since the splash finished itself.
                getActivity().finish();
            }
        });

        // Highlights only the home row and starts no activity. popBackStack with a null name and
        // POP_BACK_STACK_INCLUSIVE removes every entry, so the dashboard falls back to its base
        // content.
        lin_home.setOnClickListener(new View.OnClickListener() {
            // TargetApi only silences the lint check for setBackground, added in API 16; it adds
            // no runtime version check.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                lin_home.setBackgroundColor(getResources().getColor(R.color.navdrawer_item));
                lin_we_are_hiring.setBackground(null);
                lin_terms.setBackground(null);
                lin_privacy.setBackground(null);
                lin_contact_us.setBackground(null);
                // Reads the dashboard's static instance, so this relies on that field being
                // non-null when the row is tapped.
                DashboardActivity.instance.getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

    // Same highlight and back-stack clearing as home, then opens the contact screen above the
    // dashboard.
    lin_contact_us.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                lin_contact_us.setBackgroundColor(getResources().getColor(R.color.navdrawer_item));
                lin_we_are_hiring.setBackground(null);
                lin_terms.setBackground(null);
                lin_privacy.setBackground(null);
                lin_home.setBackground(null);
                DashboardActivity.instance.getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent intent = new Intent(getActivity(), ContactusActivity.class);
                startActivity(intent);
            }
        });


        // Same pattern as contact, ending in the hiring screen.
        lin_we_are_hiring.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                lin_we_are_hiring.setBackgroundColor(getResources().getColor(R.color.navdrawer_item));
                lin_terms.setBackground(null);
                lin_privacy.setBackground(null);
                lin_home.setBackground(null);
                lin_contact_us.setBackground(null);
                DashboardActivity.instance.getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent intent = new Intent(getActivity(), WeAreHiringActivity.class);
                startActivity(intent);
            }
        });

    // Unlike the rows above, this one leaves the dashboard back stack untouched, so fragments
    // shown there remain after returning from the terms screen.
    lin_terms.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                lin_terms.setBackgroundColor(getResources().getColor(R.color.navdrawer_item));
                lin_we_are_hiring.setBackground(null);
                lin_home.setBackground(null);
                lin_privacy.setBackground(null);
                lin_contact_us.setBackground(null);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(getActivity(), TermsActivity.class);
                startActivity(intent);
            }
        });

        // Also keeps the back stack, as terms does.
        lin_privacy.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                lin_privacy.setBackgroundColor(getResources().getColor(R.color.navdrawer_item));
                lin_we_are_hiring.setBackground(null);
                lin_terms.setBackground(null);
                lin_home.setBackground(null);
                lin_contact_us.setBackground(null);
                Intent intent = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(intent);
            }
        });
return layout;
    }

    /**
     * fragmentId locates this drawer's container in the activity, and contentView is the content
     * view shifted while the drawer slides. Call this after the activity's views exist.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final ImageView menuIcon, final View contentView) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // Toggles the left drawer, so repeated taps alternate between open and closed.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        // The two string resources are the accessibility descriptions announced when the drawer
        // opens or closes.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Asks the activity to rebuild its options menu so it can reflect the new drawer
                // state; onDrawerClosed does the same.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }


            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 when closed to 1 when fully open; with a 300px wide
                // drawer at offset 0.5 the content is shifted 150px right, and it returns to 0
                // when the drawer closes.
                super.onDrawerSlide(drawerView, slideOffset);

                // Slide the main content along with the drawer
                contentView.setTranslationX(slideOffset * drawerView.getWidth());
                // Keeps the drawer drawn above the translated content, and requestLayout makes the
                // new child order take effect.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }


        };

        // Routes open, close and slide events to the overrides above; this replaces any drawer
        // listener set earlier.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the pending layout pass, once the drawer's current
        // open or closed state is settled.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    /**
     * Callback used by RecyclerTouchListener; position is the adapter position of the touched
     * child.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    /**
     * Watches touches on a RecyclerView without consuming them. A single tap reports onClick, and
     * a long press reports onLongClick, each with the child under the finger and its position.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FragmentDrawer.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final FragmentDrawer.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the up
                    // event of a tap, which is the signal onInterceptTouchEvent uses to fire
                    // onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // findChildViewUnder returns null when the press lands between or outside
                    // items, so no callback fires then.
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Always false, so the RecyclerView keeps scrolling normally and its children still
            // receive the touch.
            return false;
        }

        /**
         * Never invoked, since the RecyclerView only forwards events here after
         * onInterceptTouchEvent returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
