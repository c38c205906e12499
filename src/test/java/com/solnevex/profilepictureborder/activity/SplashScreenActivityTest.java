/*
 * Tests the splash screen's hand-off to HomeActivity and the interstitial rules behind it. The Ad
 * subclass records its content callback and the activity it was shown on. setUp clears the static
 * InterstitialAdManager.loadedAd and starts a splash with no custom_ads values. Tests then seed
 * values with CustomAds.set, call load and full-screen callbacks by hand, and read started intents
 * and log lines. loadedAd and clickCounter are static, so tests set them before each check.
 */
package com.solnevex.profilepictureborder.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.CustomAds;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialCallback;
import app.ads.InterstitialLoadCallback;
import logging.LogUtil;

/** The start and the interstitial rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /** A loaded interstitial made here (the stand-in SDK never fills). */
    static class Ad extends InterstitialAd {
        /**
         * Kept so the test can fire the shown and dismissed events itself.
         */
        FullScreenContentCallback callback;
        Activity shownOn;
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) { shownOn = activity; }
    }

    SplashScreenActivity splash;

    @Before
    public void setUp() {
        // loadedAd is static and shared, so it is cleared before each test.
        InterstitialAdManager.loadedAd = null;
        // Ads off (no "custom_ads" values yet).
        splash = Robolectric.setupActivity(SplashScreenActivity.class);
    }

    static void idleFor(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * Home must be the next started activity, and the splash must be finishing.
     */
    static void assertHome(SplashScreenActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOffHandsOffToHomeAfterTheDelay() {
        // Nothing has started by 1500 ms, but Home has started by 2000 ms, so the hand-off delay
        // falls between the two.
        idleFor(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(500);
        assertHome(splash);
    }

    /** "1" interstitial, "2" app-open ad: the stand-in has no fill, so Home opens at once, and once only. */
    @Test
    public void adsOnTriesTheSplashAdThenGoesHome() {
        splash.handler.removeCallbacksAndMessages(null); // setUp's splash is not used here
        for (String type : new String[]{"1", "2"}) {
            // Arguments are key-value pairs: ads on, the splash ad type from the loop, and the ids
            // for both ad kinds.
            CustomAds.set("remote_ad_on_off", "1", "remote_splash_ad_on_off", type,
                    "remote_splash_inter_id", "inter-id", "remote_app_open_id", "open-id");
            splash = Robolectric.setupActivity(SplashScreenActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            assertHome(splash);
            // Waiting out AD_TIMEOUT_MS checks that the timeout does not open Home a second time.
            idleFor(SplashScreenActivity.AD_TIMEOUT_MS);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void splashShowsALoadedAdOnlyForPlacementTags134() {
        // The manager reads its placement tag from the key named here.
        splash.manager.adOnOffValue = "remote_splash_ad_on_off";
        for (String tag : new String[]{"0", "1", "2", "3", "4"}) {
            CustomAds.set("remote_splash_ad_on_off", tag);
            // Reset so that each tag's round can open Home again.
            splash.nextScreenOpened = false;
            Ad ad = new Ad();
            // Calls the load callback's success path directly with the recording ad.
            new InterstitialLoadCallback(splash.manager, true).onAdLoaded(ad);
            // Tags 1, 3 and 4 show the ad and hold Home back until it is dismissed. Tags 0 and 2
            // never show it and go straight to Home.
            if ("134".contains(tag)) {
                assertSame(splash, ad.shownOn);
                assertNull(shadowOf(splash).getNextStartedActivity());
                ad.callback.onAdShowedFullScreenContent();
                // Once the ad shows, the held static ad is cleared, so it cannot be shown twice.
                assertNull(InterstitialAdManager.loadedAd);
                ad.callback.onAdDismissedFullScreenContent();
            } else {
                assertNull(ad.shownOn);
            }
            assertHome(splash);
        }
    }

    /** After a placement's ad closes, the next one loads (no fill here) only on the click interval. */
    boolean loadsNext(String placement, String interval, int clicks) {
        // A manager's interId is "", so its ad id is read under the key "".
        CustomAds.set("remote_ad_on_off", "1", "home_ad_on_off", placement, "interstitial_click_interval", interval, "", "inter-id");
        // A fresh manager is made each call, while clickCounter is static and set on the class.
        InterstitialAdManager manager = new InterstitialAdManager(splash);
        manager.adOnOffValue = "home_ad_on_off";
        InterstitialAdManager.clickCounter = clicks;
        ShadowLog.clear();
        new InterstitialCallback(manager, false).onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        // A load attempt is detected by the "No fill." line logged under LogUtil.TAG.
        return ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(l -> l.msg.equals("No fill."));
    }

    @Test
    public void nextInterstitialFollowsPlacementTagAndClickInterval() {
        // Tag 1 with interval 3 loads at 6 clicks but not at 4, which fits loading when the count
        // is a multiple of the interval. An empty interval loads regardless of clicks, and tag 0
        // does not load.
        assertTrue(loadsNext("1", "3", 6));
        assertFalse(loadsNext("1", "3", 4));
        assertTrue(loadsNext("1", "", 4));
        assertFalse(loadsNext("0", "", 0));
        // A zero or non-numeric interval counts as empty.
        assertTrue(loadsNext("1", "0", 4));
        assertTrue(loadsNext("1", "x", 4));
        // With an ad already held, no load is attempted even though tag 1 and an empty interval
        // would allow one.
        InterstitialAdManager.loadedAd = new Ad();
        assertFalse(loadsNext("1", "", 0));
    }
}
