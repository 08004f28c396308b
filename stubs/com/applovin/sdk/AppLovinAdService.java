package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad service: by default no ad is to be had, and the load listener
 * hears failedToReceiveAd.
 */
public final class AppLovinAdService {

    /**
     * The SDK's code for "no ad to give".
     */
    public static final int NO_FILL = 204;

    private boolean fillNextRequest;

    AppLovinAdService() {
    }

    /**
     * For tests alone: the next request receives an ad.
     */
    public void fillNextRequest() {
        fillNextRequest = true;
    }

    /**
     * Answers before returning, unlike the SDK, which loads over the network.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (fillNextRequest) {
            fillNextRequest = false;
            listener.adReceived(new AppLovinAd());
        } else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
