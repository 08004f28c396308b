/*
 * Fills every interstitial hook with a no-op: loadAd does nothing, the request, show, enabled and
 * can-show checks return false, and the state is AdNetworks.DISABLED, so no ad is requested or
 * shown through these methods.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;

/**
 * Helper class that does nothing.
 */
public final class BlankInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected final void loadAd() {
        // Do nothing!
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
