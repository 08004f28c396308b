/*
 * Builds the share-the-app chooser and tells whether the wallpaper can be set. The share text
 * takes its context from the caller, while the wallpaper check uses the running application.
 */
package com.mivorio.dev623844.app693372;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * What the device can do, and the app's share text.
 */
public final class DeviceCapabilities {

    private DeviceCapabilities() {
    }

    /**
     * A chooser for a text that names the app and gives its store link.
     */
    static Intent createShareIntent(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The share_app_text format receives the app name and the store URL built from the package
        // name. DashboardTest expects the text to begin with the name and end with the package id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text,
                context.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        return Intent.createChooser(sendIntent, context.getString(R.string.share_using));
    }

    /**
     * Asked from a field initialiser, before the activity has a context: the application is used.
     * Devices before API 24 cannot tell, and count as supported.
     */
    static boolean isWallpaperUnsupported() {
        // Needs MivorioApplication.onCreate to have run, because getInstance returns null before
        // that.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // Before API 24 this returns false. From API 24 on, either check failing makes it true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !(manager.isWallpaperSupported() && manager.isSetWallpaperAllowed());
    }
}
