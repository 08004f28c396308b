/*
 * Reads the two column settings for ColumnGridLayoutManager from resources, so they can differ by
 * configuration qualifier.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;

/**
 * Screen settings from resources (res/values/config.xml), for ColumnGridLayoutManager.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    static boolean useAdaptiveColumns(Context context) {
        return context.getResources().getBoolean(R.bool.use_adaptive_columns);
    }

    /**
     * The width, in pixels, that the base column count is made for.
     */
    static int getReferenceWidth(Context context) {
        // getDimensionPixelSize converts the dimension for the display density and rounds it to
        // whole pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.column_reference_width);
    }
}
