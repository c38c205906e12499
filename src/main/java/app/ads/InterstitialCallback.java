package app.ads;

import com.google.android.gms.internal.ads.ra1;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.application.MyApplication;

import adkit.RequestOptions;
import errors.ShowError;
import interstitial.FullScreenAd;
import logging.LogUtil;
import model.SplashAdListener;

/**
 * loadNext true means the dismiss handler skips preloading the next interstitial.
 */
public final class InterstitialCallback extends com.bumptech.glide.d_2 {
    public final InterstitialAdManager manager;
    public final boolean loadNext;

    public InterstitialCallback(InterstitialAdManager manager, boolean loadNext) {
        this.manager = manager;
        this.loadNext = loadNext;
    }

    @Override // com.bumptech.glide.d_2
    public final void A() {
        // The shown ad is released so the next dismissal may load a fresh one.
        InterstitialAdManager.loadedAd = null;
        LogUtil.log("The ad was shown." + manager.adOnOffValue);
    }

    @Override // com.bumptech.glide.d_2
    public final void y() {
        LogUtil.log("The ad was dismissed.");
        MyApplication myApplication = MyApplication.instance;
        SplashAdListener listener = manager.listener;
        if (listener != null) {
            ((SplashScreenActivity) listener.activity).handler.removeCallbacksAndMessages(null);
            LogUtil.log("SplashActivity onAdDismissed");
            ((SplashScreenActivity) listener.activity).goToNextScreen();
        }
        if (!loadNext) {
            String adOnOffValue = manager.adOnOffValue;
            ra1.i("ad_on_off", adOnOffValue);
            String interId = manager.interId;
            ra1.i("inter_id", interId);
            manager.adOnOffValue = adOnOffValue;
            // Preloading stops when ads are off globally or this placement's value equals the
            // default tag.
            if (manager.isAdsDisabled() || ra1.c(manager.getConfigValue(adOnOffValue), manager.defaultTag)) {
                return;
            }
            String clickValue = manager.getConfigValue("interstitial_click_interval");
            // An empty interval disables throttling; otherwise only click counts divisible by it
            // load, e.g. interval 3 loads at 0, 3, 6.
            if (clickValue.length() > 0) {
                int clickInterval = Integer.parseInt(clickValue);
                if (InterstitialAdManager.clickCounter % clickInterval != 0) {
                    return;
                }
            }
            String adIdValue = manager.getConfigValue(interId).concat("");
            // No load without an ad id or while an ad is still held.
            if (!(adIdValue.length() > 0) || InterstitialAdManager.loadedAd != null) {
                return;
            }
            boolean initialized = AdRequestFactory.initialized;
            RequestOptions request = AdRequestFactory.buildRequest();
            InterstitialLoadCallback callback = new InterstitialLoadCallback(manager, false);
            FullScreenAd.load(manager.activity, adIdValue, request, callback);
        }
    }

    @Override // com.bumptech.glide.d_2
    public final void z(ShowError adError) {
        LogUtil.log("The ad failed to show.");
        SplashAdListener listener = manager.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
