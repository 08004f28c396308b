/*
 * Base for interstitial-ad helpers. Subclasses load and show the ad and report, through getState,
 * when a caller's pending action should run: before the ad, after it is shown, on dismissal, or on
 * dismissal or failure. showWhenReady stores the action, and the dismissal and failure callbacks
 * run it in the cases their state allows. The action runs at most once and is then cleared. Each
 * path also tells AdHelper that the interstitial has finished. A static receiver separately
 * records a paused audio item when asked to wait for one.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {

    /**
     * For the expected action, it parses the playback state name with Enum.valueOf, which throws
     * on a missing or unknown name. Only Paused has an effect: while awaitingAudioItem is set, the
     * item extra is kept in pausedAudioItem and the flag is cleared, so only the first pause after
     * arming is captured.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("".equals(intent.getAction())) {
                    PlaybackStates.State playbackState = PlaybackStates.State.valueOf(intent.getStringExtra(""));
                    switch (playbackState) {
                        case Paused:
                            if (InterstitialHelperBase.awaitingAudioItem) {
                                InterstitialHelperBase.pausedAudioItem = (AudioItem) intent.getParcelableExtra("");
                                InterstitialHelperBase.awaitingAudioItem = false;
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    static AudioItem pausedAudioItem;
    static boolean awaitingAudioItem;

    static AudioServiceReceiver audioServiceReceiver;
    static LocalBroadcastManager localBroadcastManager;

    static Context appContext;
    boolean active = true;
    private Runnable pendingAction;

    public String getPlacementName() {
        return "developer_forgot_about_this_one";
    }

    protected abstract boolean canShow();

    protected abstract boolean showLoadedAd();

    protected abstract void loadAd();

    protected void onAdShown() {
    }

    protected abstract boolean requestAd(Activity activity);

    protected abstract int getState();

    protected abstract boolean isEnabled();

    /**
     * Clearing after the run means a second call finds nothing to run. So with BEFORE_AD the
     * action still runs once, even though showWhenReady reaches this call twice.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    protected final void onAdDismissed() {
        // Runs the action for ON_DISMISS and ON_DISMISS_OR_FAILURE; AdHelper is notified in every
        // case.
        if (getState() == ActionTiming.ON_DISMISS || getState() == ActionTiming.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }
        AdHelper.onInterstitialFinished();
    }

    protected final void onAdFailed() {
        // Only ON_DISMISS_OR_FAILURE runs the action when the ad fails; with ON_DISMISS it stays
        // pending until another call replaces it.
        if (getState() == ActionTiming.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }
        AdHelper.onInterstitialFinished();
    }

    public final boolean showWhenReady(Runnable pendingAction) {
        // Replaces any action still pending from an earlier call. If no loaded ad is shown, the
        // action runs immediately whatever the state is, so the caller is never left waiting.
        this.pendingAction = pendingAction;
        if (getState() == ActionTiming.BEFORE_AD) {
            runPendingAction();
            AdHelper.onInterstitialFinished();
        }
        boolean result = showLoadedAd();
        if (!result || getState() == ActionTiming.AFTER_SHOW) {
            runPendingAction();
            AdHelper.onInterstitialFinished();
        }
        // Returns whether an ad was shown.
        return result;
    }
}
