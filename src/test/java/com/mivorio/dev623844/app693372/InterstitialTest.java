/*
 * Tests, under Robolectric, how a click on the dashboard's gallery cell waits on the interstitial.
 * With ads disabled, the gallery starts at once. With a filled AppLovin ad, the gallery starts
 * only after the ad dialog closes. A Paused playback broadcast replaces pausedAudioItem only while
 * awaitingAudioItem is set. The tests share static state (AdConfig.Settings.adType, the
 * InterstitialHelperBase fields and the AppLovinSdk singleton), so each test sets what it relies
 * on.
 */
package com.mivorio.dev623844.app693372;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @After
    public void restoreAdType() {
        // adType is static, so a test's DISABLED would otherwise carry over into the tests that
        // run after it; APPLOVIN is the value the other tests rely on.
        AdConfig.Settings.adType = AdNetworks.APPLOVIN;
    }

    @Test
    public void disabledNetworkOpensGalleryAtOnce() {
        AdConfig.Settings.adType = AdNetworks.DISABLED;
        // adType is set before AdHelper.start, and the instanceof check below confirms that start
        // then chose BlankInterstitialHelper.
        AdHelper.start(RuntimeEnvironment.getApplication());
        HomeActivity dashboard = DashboardTest.startDashboard();

        DashboardTest.galleryCell(dashboard).performClick();
        assertTrue(AdHelper.interstitialHelper instanceof BlankInterstitialHelper);
        assertEquals(Gallery111366_Content.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveredAdOpensGalleryOnlyAfterItCloses() {
        // This is one-shot: only the next loadNextAd receives an ad, and it clears the flag.
        // Without this call, the load answers NO_FILL.
        AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).getAdService().fillNextRequest();
        HomeActivity dashboard = DashboardTest.startDashboard();

        DashboardTest.galleryCell(dashboard).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(InterstitialHelperBase.awaitingAudioItem);
        // The ad is showing and the gallery has not been started yet, because the start waits for
        // the ad to close.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Idling the main looper runs the dismiss that showAndRender posted, which fires adHidden;
        // only then is the gallery activity started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Gallery111366_Content.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pausedBroadcastIsRecordedOnlyWhileAwaited() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Intent paused = new Intent("").putExtra("", PlaybackStates.State.Paused.name());
        // This marker is compared by identity, to tell whether the receiver replaced
        // pausedAudioItem.
        AudioItem before = new AudioItem((byte) 0);
        InterstitialHelperBase.pausedAudioItem = before;

        InterstitialHelperBase.awaitingAudioItem = false;
        // sendBroadcastSync delivers to the registered receivers before it returns, so the
        // assertions right after already see the effect.
        manager.sendBroadcastSync(paused);
        assertSame(before, InterstitialHelperBase.pausedAudioItem);

        InterstitialHelperBase.awaitingAudioItem = true;
        manager.sendBroadcastSync(paused);
        assertNotSame(before, InterstitialHelperBase.pausedAudioItem);
        // Handling the broadcast clears the flag, so a later Paused broadcast would leave the
        // recorded item alone, as in the first case.
        assertFalse(InterstitialHelperBase.awaitingAudioItem);
    }
}
