/*
 * A LinearLayout that uses its first draw on a hardware-accelerated canvas (API 14 and up) to
 * record the largest bitmap size that canvas accepts into BitmapSampler's static maxWidth and
 * maxHeight. It then turns its own drawing off.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without this, a LinearLayout with no background skips onDraw, and the size would never
        // be read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && canvas.isHardwareAccelerated()) {
            BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Drawing is turned off after the first pass even on a software canvas, so the limits are
        // only ever read from that first draw.
        setWillNotDraw(true);
    }
}
