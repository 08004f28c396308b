/*
 * Robolectric tests of the launcher dashboard: its launch intent, first grid cell, column fitting
 * and options menu. Each test starts HomeActivity from the package's own launch intent, which
 * checks the manifest's launcher entry as well. It then taps a cell or menu item and inspects the
 * intent that the shadow records as started.
 */
package com.mivorio.dev623844.app693372;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Starts the activity that the launcher starts.
     */
    static HomeActivity startDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the grid is laid out and
        // has children.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    static TextView galleryCell(HomeActivity dashboard) {
        // Only laid-out cells are children, so index 0 is the first name in the array.
        return (TextView) ((RecyclerView) dashboard.findViewById(R.id.dashboard_grid)).getChildAt(0);
    }

    @Test
    public void launcherShowsGalleryCellAndTapOpensGalleryWhenNoAdComes() {
        HomeActivity dashboard = startDashboard();
        assertTrue(dashboard.getSupportActionBar().isShowing());
        // The title comes from setupActivity, which sets app_name.
        assertEquals("Photo Gallery", dashboard.getTitle().toString());
        TextView cell = galleryCell(dashboard);
        // The cell shows its activity's manifest label, read through getScreenTitle.
        assertEquals("Gallery", cell.getText().toString());

        // No ad is held in the test, so the action should run at once and start the gallery.
        cell.performClick();

        assertEquals(Gallery111366_Content.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w1080dp-h800dp")
    public void gridFitsColumnsToWidth() {
        // Reference width 360 for 2 columns: 180 a column, so 1080 takes 6.
        HomeActivity dashboard = startDashboard();
        RecyclerView grid = (RecyclerView) dashboard.findViewById(R.id.dashboard_grid);
        // A reference width of 360 gives 180dp per column, and 1080 divided by 180 is 6.
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Leaving and rejoining the window fits the same columns again.
        ViewGroup parent = (ViewGroup) grid.getParent();
        parent.removeView(grid);
        parent.addView(grid);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void optionsMenuSharesAppAndOpensStorePage() {
        HomeActivity dashboard = startDashboard();

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text begins with the app name, as placed by the share_app_text format, and ends with
        // the store link's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo Gallery: "));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mivorio.dev623844.app693372"));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.store_page));
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store item opens a market details URI built from the package name.
        assertEquals("market://details?id=com.mivorio.dev623844.app693372", store.getDataString());

        // captions is an id from the gallery's menu, so the resolver does not handle it and
        // returns false.
        assertFalse(AppIdResolver.handleOptionsItem(dashboard, new RoboMenuItem(R.id.captions)));
    }
}
