/*
 * Makes one interstitial helper per process from AdConfig.Settings, then forwards screen events to
 * it. start must run before anything else, since every other method dereferences the static
 * helper. setScreen records the current activity weakly, and requestAd asks for an ad only when a
 * screen is known and no ad is held. A tap passes its action to showWhenReady, which flags the
 * audio receiver whenever an ad may show. onInterstitialFinished then loads the next ad.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

/**
 * Glue between the screens and the interstitial helper of AdConfig.Settings.adType. Screens
 * request the next ad; a tap runs its action through the helper, after the ad where one is shown.
 */
public final class AdHelper {

    /**
     * Null until start runs; every later call assumes it has been set.
     */
    static InterstitialHelperBase interstitialHelper;
    /**
     * Starts out holding nothing, so requestAd does nothing until setScreen has run. The weak
     * reference lets a finished activity be collected.
     */
    private static WeakReference<Activity> screen = new WeakReference<Activity>(null);

    private AdHelper() {
    }

    /**
     * Called once, by MivorioApplication.
     */
    static void start(Context context) {
        if (AdConfig.Settings.adType == AdNetworks.APPLOVIN) {
            interstitialHelper = new AppLovinInterstitialHelper(AdConfig.Settings.appLovinKey);
            AppLovinInterstitialHelper.initSdk(context);
            // No consent has been asked for, so none is given.
            AppLovinInterstitialHelper.setConsent(context, false);
        } else {
            interstitialHelper = new BlankInterstitialHelper();
        }
        // The receiver checks the same action name.
        InterstitialHelperBase.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        InterstitialHelperBase.audioServiceReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.localBroadcastManager.registerReceiver(InterstitialHelperBase.audioServiceReceiver,
                new IntentFilter(""));
    }

    /**
     * The activity on screen, set by MivorioActivity.
     */
    static void setScreen(Activity activity) {
        screen = new WeakReference<Activity>(activity);
    }

    /**
     * No content-ad network is configured, so there is nothing to set up.
     */
    static void setUpContentAd() {
    }

    static void onScreenCreated() {
        requestAd();
    }

    static void update() {
        requestAd();
    }

    /**
     * Asks the helper for the next ad, for the activity on screen, unless one is held already.
     */
    private static void requestAd() {
        Activity activity = screen.get();
        if (activity != null && !interstitialHelper.canShow()) {
            // The application context outlives the activity, so it is the one kept in the static
            // field.
            InterstitialHelperBase.appContext = activity.getApplicationContext();
            interstitialHelper.requestAd(activity);
        }
    }

    /**
     * Runs the action after the ad, where one is held, or else at once.
     */
    static boolean showWhenReady(Runnable action) {
        // The flag is raised only when an ad is held; with none, the action runs without pausing
        // audio.
        if (interstitialHelper.canShow()) {
            // The ad pauses the audio; the receiver records the paused item.
            InterstitialHelperBase.awaitingAudioItem = true;
        }
        return interstitialHelper.showWhenReady(action);
    }

    /**
     * Readies the next cycle.
     */
    static void onInterstitialFinished() {
        interstitialHelper.loadAd();
    }
}
