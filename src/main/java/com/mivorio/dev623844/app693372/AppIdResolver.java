/*
 * Starts the store listing for this app's own package when the store_page menu item is chosen. It
 * reports whether the item was handled, so the caller can pass unhandled items on.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

/**
 * Handles the items of dashboard_options_menu, which find the app in the store by its id.
 */
public final class AppIdResolver {

    private AppIdResolver() {
    }

    /**
     * Returns false for any item that is not in dashboard_options_menu.
     */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.store_page) {
            // The URI is built from getPackageName(), so it always names the running app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
            return true;
        }
        return false;
    }
}
