/*
 * Records which child view asked for a context menu, so the gallery can tell which photo the menu
 * belongs to.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The gallery's pager (layout photo_main, id pager).
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The photo whose context menu was opened last. Null once another page is selected, since
     * that photo has then left the screen.
     */
    View contextMenuView;

    /**
     * The two-argument constructor is the one the layout inflater calls for the pager in
     * photo_main.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // Recorded before the menu is shown, so code that builds or handles the menu can read it.
        contextMenuView = originalView;
        return super.showContextMenuForChild(originalView);
    }
}
