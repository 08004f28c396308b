/*
 * Decides how the wallpaper is set. The chooser is always preferred, and the system set-wallpaper
 * screen is offered only when some activity resolves that action.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;
import android.content.Intent;

/**
 * How a photo is set as wallpaper: through a chooser, and else the system's set-wallpaper screen.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    static boolean useWallpaperChooser() {
        return true;
    }

    /**
     * True when some activity handles Intent.ACTION_SET_WALLPAPER.
     */
    static boolean hasWallpaperFallback() {
        // Queries through MivorioApplication, so the application must already be created.
        return !MivorioApplication.getInstance().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
    }

    static void startWallpaperFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
