/*
 * Handles full-screen events for an interstitial owned by an InterstitialAdManager. When the ad
 * shows, the static loadedAd slot is cleared. On dismissal, an attached splash listener drops
 * pending handler messages and moves to the next screen; on a failed show, the listener is
 * completed instead. When loadNext is false, dismissal also preloads the next interstitial, gated
 * by the remote on/off flags, the click interval and an empty loaded slot.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.application.MyApplication;

import logging.LogUtil;
import model.SplashAdListener;

import java.util.Objects;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    /**
     * The preload on dismissal runs only when this is false; InterstitialLoadCallback passes true.
     */
    public final boolean loadNext;

    public InterstitialCallback(InterstitialAdManager manager, boolean loadNext) {
        this.manager = manager;
        this.loadNext = loadNext;
    }

    @Override // FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // Clearing the slot here lets the dismissal path load a replacement, because that path
        // skips loading while loadedAd is non-null.
        InterstitialAdManager.loadedAd = null;
        LogUtil.log("The ad was shown." + manager.adOnOffValue);
    }

    @Override // FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        LogUtil.log("The ad was dismissed.");
        MyApplication myApplication = MyApplication.instance;
        SplashAdListener listener = manager.listener;
        // Pending messages on the splash handler are dropped before goToNextScreen, so none of
        // them run after navigation.
        if (listener != null) {
            ((SplashScreenActivity) listener.activity).handler.removeCallbacksAndMessages(null);
            LogUtil.log("SplashActivity onAdDismissed");
            ((SplashScreenActivity) listener.activity).goToNextScreen();
        }
        if (!loadNext) {
            String adOnOffValue = manager.adOnOffValue;
            // A null key throws NullPointerException with the given message before it is used as a
            // config key.
            Objects.requireNonNull(adOnOffValue, "ad_on_off");
            String interId = manager.interId;
            Objects.requireNonNull(interId, "inter_id");
            manager.adOnOffValue = adOnOffValue;
            // Stops if ads are off globally or if the placement flag is "0"; that flag is read
            // under the key held in adOnOffValue.
            if (manager.isAdsDisabled() || manager.getConfigValue(adOnOffValue).equals(manager.defaultTag)) {
                return;
            }
            String clickValue = manager.getConfigValue("interstitial_click_interval");
            // An empty interval disables throttling; otherwise only click counts divisible by it
            // load, e.g. interval 3 loads at 0, 3, 6.
            // A zero or non-numeric interval counts as empty.
            if (!clickValue.matches("0*[1-9][0-9]{0,8}")) {
                clickValue = "";
            }
            if (clickValue.length() > 0) {
                int clickInterval = Integer.parseInt(clickValue);
                if (InterstitialAdManager.clickCounter % clickInterval != 0) {
                    return;
                }
            }
            String adIdValue = manager.getConfigValue(interId).concat("");
            // No load happens when the ad unit id is blank or a previous ad is still waiting in
            // the slot.
            if (!(adIdValue.length() > 0) || InterstitialAdManager.loadedAd != null) {
                return;
            }
            boolean initialized = AdRequestFactory.initialized;
            AdRequest request = AdRequestFactory.buildRequest();
            // Passing false keeps the loaded ad in loadedAd instead of showing it on arrival.
            InterstitialLoadCallback callback = new InterstitialLoadCallback(manager, false);
            InterstitialAd.load(manager.activity, adIdValue, request, callback);
        }
    }

    @Override // FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LogUtil.log("The ad failed to show.");
        SplashAdListener listener = manager.listener;
        if (listener != null) {
            // Completing the listener lets the splash continue even though no ad appeared.
            listener.onComplete();
        }
    }
}
