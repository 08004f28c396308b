/*
 * Drives AppLovin interstitials through a request, receive, show and hide cycle. requestAd creates
 * the dialog and asks the SDK for the next interstitial, with this object as both load and display
 * listener. adReceived stores the ad, and showLoadedAd renders it once both dialog and ad are
 * held. Failure, showing and hiding each drop both references, so every display needs a fresh
 * requestAd. The static helpers start the SDK and forward consent changes, keeping the last value
 * in default shared preferences.
 */
package com.mivorio.dev623844.app693372;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

/**
 * Interstitial loader for AppLovin.
 */
public final class AppLovinInterstitialHelper extends InterstitialHelperBase implements AppLovinAdDisplayListener,
        AppLovinAdLoadListener {

    private String appKey = null;
    private AppLovinInterstitialAdDialog interstitial = null;
    private AppLovinAd loadedAd = null;

    public AppLovinInterstitialHelper(final String key) {
        this.appKey = key;
    }

    static void initSdk(final Context context) {
        if (context != null) {
            AppLovinSdk.initializeSdk(context);
        }
    }

    /**
     * Passes consent to the SDK only when it differs from the stored "applovin_consent" value or
     * when none is stored yet; for example, stored true with granted true makes no call, while
     * stored true with granted false updates both the SDK and the preference.
     */
    static void setConsent(final Context context, final boolean granted) {
        if (context != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean changed = true;
            if (prefs.contains("applovin_consent")) {
                changed = prefs.getBoolean("applovin_consent", true) != granted;
            }
            if (changed) {
                AppLovinPrivacySettings.setHasUserConsent(granted, context);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("applovin_consent", granted).apply();
            }
        }
    }

    /**
     * This only clears state. The dialog and ad request are created in requestAd, and the ad
     * arrives later through adReceived.
     */
    @Override
    protected final void loadAd() {
        interstitial = null;
        loadedAd = null;
    }

    private void runPendingAction() {
        if ("".equals(this.appKey)) {
            return;
        }
    }

    @Override
    protected final boolean isEnabled() {
        // A network missing from enabledNetworks counts as enabled; only an explicit false
        // disables it.
        final Boolean result = AdSettings.getInstance().enabledNetworks.get("applovin");
        return (result == null) ? true : result;
    }

    /**
     * Renders the held ad and returns true when enabled and both dialog and ad are present.
     * Otherwise it logs which one is missing.
     */
    @Override
    protected final boolean showLoadedAd() {
        if (isEnabled()) {
            if (interstitial != null && loadedAd != null) {
                interstitial.showAndRender(loadedAd);
                return true;
            } else {
                String message;
                if (interstitial == null) {
                    message = "AppLovin interstitial not shown - mInterstitial is null.";
                } else {
                    message = "AppLovin interstitial not shown - loadedAd is null.";
                }
                Log.w("AppLovinInterstitialHelper ", message);
            }
        }
        return false;
    }

    @Override
    protected final int getState() {
        return AdNetworks.APPLOVIN;
    }

    /**
     * The ad is only stored here. It is rendered later by showLoadedAd.
     */
    @Override
    public final void adReceived(AppLovinAd appLovinAd) {
        loadedAd = appLovinAd;
        runPendingAction();
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        runPendingAction();
        // Both references are cleared before onAdFailed, so canShow already reports false while
        // the failure is handled.
        interstitial = null;
        loadedAd = null;
        onAdFailed();
    }

    @Override
    protected final void onAdShown() {
        // After showing, both references are dropped, so canShow stays false until a new request
        // succeeds.
        interstitial = null;
        loadedAd = null;
    }

    @Override
    public final void adDisplayed(AppLovinAd ad) {
    }

    @Override
    public final void adHidden(AppLovinAd ad) {
        interstitial = null;
        loadedAd = null;
        // Hiding also releases the inherited appContext before onAdDismissed is reported.
        appContext = null;
        onAdDismissed();
    }

    @Override
    public final String getPlacementName() {
        return "applovin";
    }

    @Override
    protected final boolean canShow() {
        return !(interstitial == null || loadedAd == null);
    }

    @Override
    protected final boolean requestAd(final Activity activity) {
        if (activity != null && isEnabled()) {
            final AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
            // A new dialog is made on each request, and the ad itself comes back later through
            // adReceived or failedToReceiveAd.
            interstitial = AppLovinInterstitialAd.create(sdk, activity);
            if (interstitial != null) {
                interstitial.setAdLoadListener(this);
                interstitial.setAdDisplayListener(this);
                sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
            }
            // True means the load was started, not that an ad is ready; canShow tells that.
            return interstitial != null;
        } else {
            return false;
        }
    }
}
