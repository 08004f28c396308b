/*
 * Constants for when a caller's pending action runs around an interstitial; AdNetworks reuses them
 * as network ids so a helper's state compares directly with a timing.
 */
package com.mivorio.dev623844.app693372;

/**
 * When InterstitialHelperBase runs a caller's pending action, by the helper's getState().
 */
public final class ActionTiming {

    public static final int BEFORE_AD = 1;
    public static final int AFTER_SHOW = 2;
    public static final int ON_DISMISS = 3;
    public static final int ON_DISMISS_OR_FAILURE = 4;

    private ActionTiming() {
    }
}
