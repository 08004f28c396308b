/*
 * Holds mutable static ad settings that AdHelper.start reads once, when the process starts, so
 * changing them afterwards leaves the helper already made as it is.
 */
package com.mivorio.dev623844.app693372;

/**
 * The app's ad configuration.
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static final class Settings {

        /**
         * The configured network, an AdNetworks value. AdHelper makes its helper at start-up.
         */
        public static int adType = AdNetworks.APPLOVIN;

        /**
         * The AppLovin key that the helper is made with.
         */
        public static String appLovinKey = "";

        private Settings() {
        }
    }
}
