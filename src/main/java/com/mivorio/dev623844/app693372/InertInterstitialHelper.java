/*
 * Answers every interstitial hook with inaction: loadAd is empty, the request, show, enabled and
 * can-show checks return false, and getState gives AdNetworks.DISABLED, so these methods never
 * request or display an ad.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;

/**
 * Helper class that does nothing.
 */
public final class InertInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected final void loadAd() {
    }

    @Override
    protected final boolean showLoadedAd() {
        return false;
    }

    @Override
    protected final boolean requestAd(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final int getState() {
        return AdNetworks.DISABLED;
    }
}
