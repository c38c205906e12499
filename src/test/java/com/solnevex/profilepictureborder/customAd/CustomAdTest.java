/*
 * Checks CustomBanner's sizing, padding and colour rules, and the app-open ad flow of
 * AppOpenManager. banner seeds custom_ads values, starts SettingsActivity and returns its
 * customBanner after idling, so each call builds a fresh banner. The native test's later calls set
 * only the keys they change and rely on the earlier values still applying. The app-open test feeds
 * a loaded Ad into the application's manager and drives activity lifecycles to show it.
 */
package com.solnevex.profilepictureborder.customAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.SettingsActivity;
import com.solnevex.profilepictureborder.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.CustomAds;
import utils.DpUtil;

/** The banner's rules and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdTest {
    /**
     * Keys for the banner type, border on or off, border width in dp, and border colour.
     */
    static final String TYPE = "remote_home_activity_banner_type", BORDER = "remote_show_banner_border",
            SIZE = "remote_show_banner_dp_size", COLOR = "remote_show_banner_border_color";

    /** The Settings screen's banner, set up with these "custom_ads" values (remote config is empty). */
    static CustomBanner banner(String... keyValues) {
        CustomAds.set(keyValues);
        CustomBanner banner = Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.customBanner);
        shadowOf(Looper.getMainLooper()).idle();
        return banner;
    }

    /**
     * Converts dp to pixels on the banner's context, so expectations match the density in use.
     */
    static int px(CustomBanner b, int dp) { return DpUtil.dpToPx(b.getContext(), dp); }
    /**
     * Reads the colour from the background, which must be a ColorDrawable.
     */
    static int color(CustomBanner b) { return ((ColorDrawable) b.getBackground()).getColor(); }

    @Test
    public void offWhenTheFlagIsBlankOrZero() {
        // A blank flag and "0" both switch ads off: the banner gets no children and no border
        // padding.
        for (String flag : new String[]{" ", "0"}) {
            CustomBanner banner = banner("remote_ad_on_off", flag, TYPE, "1", BORDER, "1");
            assertEquals(0, banner.getChildCount());
            assertEquals(0, banner.getPaddingTop());
        }
    }

    @Test
    public void typeOneIsAnAdaptiveBannerInsideTheBorder() {
        CustomBanner banner = banner("remote_ad_on_off", "1", TYPE, "1", BORDER, "1", SIZE, "5", COLOR, "#FF0000",
                "remote_show_banner_load_text", "Ad loading", "remote_home_activity_banner_id", "banner-id");
        // A 5 dp border becomes padding on each side, and "#FF0000" parses to opaque red
        // 0xFFFF0000.
        assertEquals(px(banner, 5), banner.getPaddingLeft());
        assertEquals(0xFFFF0000, color(banner));
        // Child 0 is the loading text and child 1 the AdView.
        assertEquals("Ad loading", ((TextView) banner.getChildAt(0)).getText().toString());
        AdView adView = (AdView) banner.getChildAt(1);
        assertEquals("banner-id", adView.getAdUnitId());
        // Height is the ad size's height plus 10 dp, converted to pixels.
        assertEquals(px(banner, adView.getAdSize().getHeight() + 10), banner.getLayoutParams().height);
    }

    /** Native types: the loading text gives way to the ad's container, which no fill leaves empty. */
    @Test
    public void nativeTypesTakeFixedHeightAndColourRules() {
        CustomBanner banner = banner("remote_ad_on_off", "1", TYPE, "2", BORDER, "1");
        // With no size given the border is 2 dp. Native types are 228 dp tall and default to a
        // white background.
        assertEquals(px(banner, 2), banner.getPaddingTop());
        assertEquals(px(banner, 228), banner.getLayoutParams().height);
        assertEquals(0xFFFFFFFF, color(banner));
        assertEquals(1, banner.getChildCount());
        assertEquals(0, ((FrameLayout) banner.getChildAt(0)).getChildCount());

        // With an empty size and an unparsable colour, type 3 keeps the 2 dp padding and has no
        // background.
        banner = banner(SIZE, "", COLOR, "not a colour", TYPE, "3");
        assertEquals(px(banner, 2), banner.getPaddingTop());
        assertNull(banner.getBackground());
        // Turning the border off drops the padding but keeps the single ad container; type 3 from
        // the previous call still applies.
        banner = banner(BORDER, "0");
        assertEquals(0, banner.getPaddingTop());
        assertEquals(1, banner.getChildCount());
    }

    /** A loaded app-open ad made here (the stand-in SDK never fills). */
    static class Ad extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownOn;
        /**
         * The id matches remote_app_open_id as seeded in the test.
         */
        @Override public String getAdUnitId() { return "open-id"; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) { shownOn = activity; }
    }

    @Test
    public void heldAdShowsWhenTheAppComesToTheFront() {
        CustomAds.set("remote_ad_on_off", "1", "remote_app_open_id", "open-id");
        // isShowingAd is static and may be left set, so it is cleared first.
        AppOpenManager.isShowingAd = false;
        AppOpenManager manager = MyApplication.instance.appOpenManager;
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertNull(manager.appOpenAd);
        Ad ad = new Ad();
        manager.onAdLoaded(ad);
        // Another screen of the app in front: no app-open ad.
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop();
        assertNull(ad.shownOn);

        // Stopping and then restarting the first activity brings the app back to the front, and
        // the held ad is shown on that activity.
        settings.pause().stop();
        settings.start();
        assertSame(settings.get(), ad.shownOn);
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.isShowingAd);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        // After dismissal the flag clears and the held ad is dropped, so the next return to the
        // front needs a new load.
        assertNull(manager.appOpenAd);
    }
}
