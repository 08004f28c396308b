/*
 * Integer ids for the configured ad network. Each id equals the ActionTiming value for when that
 * network's pending action runs, and 0 is kept for no network.
 */
package com.mivorio.dev623844.app693372;

/**
 * The ad networks, as AdConfig.Settings.adType and InterstitialHelperBase.getState() give them.
 * A helper's state is compared with ActionTiming: a network's value is the timing of its pending
 * action.
 */
public final class AdNetworks {

    /**
     * Matches no ActionTiming: no ad loads, so the pending action runs at once.
     */
    public static final int DISABLED = 0;

    /**
     * The action waits for the ad to close or fail.
     */
    public static final int APPLOVIN = ActionTiming.ON_DISMISS_OR_FAILURE;

    private AdNetworks() {
    }
}
