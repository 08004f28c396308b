/*
 * Implements each interstitial hook without effect: loading does nothing, requesting, showing,
 * enabled and can-show checks all return false, and getState reports AdNetworks.DISABLED, so no ad
 * passes through these methods.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;

/**
 * Helper class that does nothing.
 */
public final class IdleInterstitialHelper extends InterstitialHelperBase {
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
    protected final int getState() {
        return AdNetworks.DISABLED;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }
}
