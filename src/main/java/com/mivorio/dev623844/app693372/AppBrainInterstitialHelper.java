/*
 * Implements every interstitial hook as a no-op: nothing loads or shows, request and show checks
 * report false, and the state is AdNetworks.DISABLED, so only the placement name "appbrain" sets
 * it apart from the other idle helpers.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;

/**
 * Interstitial helper for App Brain.
 */
public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected final void loadAd() {
    }

    @Override
    protected final boolean showLoadedAd() {
        return false;
    }

    @Override
    protected final boolean requestAd(final Activity activity) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getState() {
        return AdNetworks.DISABLED;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    public final String getPlacementName() {
        return "appbrain";
    }
}
