package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager
    extends GridLayoutManager {

    protected int spanCount;
    /**
     * Held weakly so the manager does not keep a detached RecyclerView alive. It is cleared again
     * on detach.
     */
    protected WeakReference<RecyclerView> recyclerView;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        recyclerView = new WeakReference<RecyclerView>(null);
    }

    /**
     * Picks a column count from baseSpanCount to baseSpanCount+8 whose column width is closest to
     * the reference width divided by baseSpanCount. Returns baseSpanCount unchanged when detached,
     * when adaptive columns are off, or before the first layout; in that last case it schedules a
     * recompute. Example: width 1080, reference 720, baseSpanCount=2 gives a target of 360, so 3
     * columns.
     */
    protected final int computeSpanCount(int baseSpanCount) {
        RecyclerView recyclerview = recyclerView.get();
        if (recyclerview == null) {
            return baseSpanCount;
        } else {
            int width;
            int targetColumnWidth;
            int bestDifference;
            if (recyclerview.getWidth() == 0) {
                recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SpanCountUpdater(recyclerview));
                return baseSpanCount;
            }
            Context context = recyclerview.getContext();
            if (!ScreenUtils.useAdaptiveColumns(context)) {
                return baseSpanCount;
            }
            width = recyclerview.getWidth();
            targetColumnWidth = ScreenUtils.getReferenceWidth(context) / baseSpanCount;
            bestDifference = Integer.MAX_VALUE;
            int previousDifference = Integer.MAX_VALUE;
            int best = baseSpanCount;
            for (int step = 0; step < 9; step++) {
                int columns = baseSpanCount + step;
                int difference = Math.abs(width / columns - targetColumnWidth);
                if (difference < bestDifference) {
                    bestDifference = difference;
                    best = columns;
                } else if (difference > previousDifference) {
                    // Column width is moving away from the target again
                    return best;
                }
                previousDifference = difference;
            }

            return best;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerview) {
        super.onAttachedToWindow(recyclerview);
        recyclerView = new WeakReference<RecyclerView>(recyclerview);
        // The base is the last value passed to setSpanCount. The computed count goes to the
        // superclass, so it does not become the base.
        super.setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerview,
            RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerview, recycler);
        recyclerView = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountUpdater
        implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerview) {
            recyclerView = recyclerview;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself so it runs once. Below API 16 only the older method name
            // exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
        }

    }

}
