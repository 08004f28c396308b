package com.mivorio.dev623844.app693372;

/**
 * The styleables that the app's views read, declared in res/values/attrs.xml.
 */
public final class AttrResources {

    private AttrResources() {
    }

    public static final class AttrStyleables {

        /**
         * By index: 0 flags (1 = ratio from width, 2 = from height), 1 height ratio, 2 the
         * ancestor view's id, 3 width ratio.
         */
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

        private AttrStyleables() {
        }
    }
}
