/*
 * Measures an ImageView so its drawable keeps its intrinsic aspect ratio inside the space the
 * parent offers, minus padding. XML attributes read once in the constructor choose whether width,
 * height or both drive the size. They can also name an ancestor view, which caps the space at a
 * fraction of that ancestor's size. onMeasure first narrows the bounds, then picks one of three
 * scaling paths by the flags, and falls back to plain ImageView measuring when there is no
 * drawable or no usable intrinsic size.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Image view that can adjust its measured size based on an aspect ratio.
 */
public class AspectRatioImageView extends ImageView {
    /**
     * Fraction of the named ancestor's height allowed for the image; defaults to 1.
     */
    private final double heightRatio;
    private final boolean ratioFromHeight;
    private final boolean ratioFromWidth;
    private final int parentViewId;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute, so a theme style can supply these
        // values too.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AspectRatioImageView, defStyle, 0);
        // The flags: 1 = ratio from width, 2 = ratio from height
        ratioFromWidth = (a.getInt(R.styleable.AspectRatioImageView_aspectFlags, 0) & 1) == 1;
        ratioFromHeight = (a.getInt(R.styleable.AspectRatioImageView_aspectFlags, 0) & 2) == 2;
        // NO_ID means no ancestor is named, so the spec sizes alone bound the image.
        parentViewId = a.getResourceId(R.styleable.AspectRatioImageView_parentViewId, View.NO_ID);
        // The ancestor lookup in onMeasure only runs when at least one ratio differs from 1.
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int PaddingW = getPaddingLeft() + getPaddingRight();
        int PaddingH = getPaddingTop() + getPaddingBottom();
        double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - PaddingW;
        double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - PaddingH;
        // With both ratios at 1 the ancestor cap is skipped, even if parentViewId is set.
        if (parentViewId != View.NO_ID && (widthRatio != 1 || heightRatio != 1)) {
            View parentView = (View) getParent();
            while (parentView != null) {
                if (parentView.getId() == parentViewId) {
                    ViewGroup.LayoutParams layoutParams = parentView
                            .getLayoutParams();
                    if (layoutParams != null) {
                        // A positive layout width is a fixed pixel size; MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's measured width is used
                        // instead.
                        double desiredwidth = layoutParams.width > 0 ? layoutParams.width
                                : parentView.getMeasuredWidth();
                        // Example: ancestor width 1000, widthRatio 0.5, padding 20 gives 480 for
                        // the content.
                        desiredwidth = desiredwidth * widthRatio - PaddingW;
                        double desiredheight = layoutParams.height > 0 ? layoutParams.height
                                * heightRatio - PaddingH
                                : parentView.getMeasuredHeight() * heightRatio
                                        - PaddingH;
                        // The cap only narrows the bounds. A non-positive result leaves maxWidth
                        // as the spec gave it.
                        if (desiredwidth > 0 && maxWidth > desiredwidth) {
                            maxWidth = desiredwidth;
                        }
                        if (desiredheight > 0 && maxHeight > desiredheight) {
                            maxHeight = desiredheight;
                        }
                    }
                    // Only the nearest ancestor with the matching id is used, even when it has no
                    // layout params.
                    break;
                }
                parentView = (View) parentView.getParent();
            }
        }
        Drawable d = getDrawable();
        // Without a drawable there is no ratio to keep, so default measuring applies.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (ratioFromWidth && ratioFromHeight) {
            double dwidth = d.getIntrinsicWidth();
            double dheight = d.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as solid colours, report -1 and fall back
            // to default measuring.
            if (dwidth <= 0 || dheight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The smaller scale fits both bounds. Example: drawable 200x100, bounds 400x400 gives
            // min(2, 4) = 2, so 400x200 plus padding. Math.abs keeps the scale non-negative when
            // padding exceeds the spec size.
            double ratio = Math.min(Math.abs(maxWidth / dwidth),
                    Math.abs(maxHeight / dheight));
            // Adding 0.5 before the int cast rounds to the nearest pixel.
            int width = (int) (dwidth * ratio + 0.5) + PaddingW;
            int height = (int) (dheight * ratio + 0.5) + PaddingH;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        if (ratioFromWidth) {
            double intrinsicWidth = d.getIntrinsicWidth();
            if (intrinsicWidth <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            double intrinsicHeight = d.getIntrinsicHeight();
            // The height follows the width bound and the width spec passes through unchanged.
            // Example: drawable 200x100 and maxWidth 300 give 150 plus vertical padding.
            int height = (int) (intrinsicHeight * maxWidth / intrinsicWidth + 0.5)
                    + PaddingH;
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        if (ratioFromHeight) {
            double intrinsicHeight = d.getIntrinsicHeight();
            if (intrinsicHeight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            double intrinsicWidth = d.getIntrinsicWidth();
            // Mirror of the width case: the width follows the height bound, and the height spec
            // passes through.
            int width = (int) (intrinsicWidth * maxHeight / intrinsicHeight + 0.5)
                    + PaddingW;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
            return;
        }
        // With neither flag set, the view measures like a plain ImageView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
