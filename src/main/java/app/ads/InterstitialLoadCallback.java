/*
 * Acts as the load callback for an interstitial. Both outcomes update the static
 * InterstitialAdManager.loadedAd slot, and only when showOnLoad is true does the callback go
 * further for the splash screen. In that case a failed load completes the listener. A successful
 * load clears the splash handler, reads the placement flag from config, and then either shows the
 * ad with an InterstitialCallback or completes the listener.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;

import logging.LogUtil;
import model.SplashAdListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final boolean showOnLoad;

    public InterstitialLoadCallback(InterstitialAdManager manager, boolean showOnLoad) {
        this.manager = manager;
        this.showOnLoad = showOnLoad;
    }

    @Override // LoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        LogUtil.log(loadAdError.getMessage());
        // Clearing the slot on failure keeps a later dismissal preload from being blocked by a
        // stale ad.
        InterstitialAdManager.loadedAd = null;
        if (showOnLoad) {
            SplashAdListener listener = manager.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override // LoadCallback
    public void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAdManager.loadedAd = loadedAd;
        LogUtil.log("onAdLoaded " + manager.adOnOffValue);
        if (showOnLoad) {
            SplashAdListener listener = manager.listener;
            if (listener != null) {
                ((SplashScreenActivity) listener.activity).handler.removeCallbacksAndMessages(null);
                LogUtil.log("SplashActivity onAdLoaded");
                // The manager comes from the listener, not from this callback's field, and shadows
                // that field for the rest of the method.
                InterstitialAdManager manager = (InterstitialAdManager) listener.manager;
                String adOnOffValue = manager.getConfigValue(manager.adOnOffValue);
                // A flag of "0" turns the placement off: the splash continues, and the loaded ad
                // stays in loadedAd unshown.
                if (adOnOffValue.equals(manager.defaultTag)) {
                    SplashAdListener listener2 = manager.listener;
                    if (listener2 != null) {
                        listener2.onComplete();
                        return;
                    }
                    return;
                }
                // The ad shows only for flag "1", "4" or "3"; for example, a flag of "2" goes to
                // the else branch and skips the ad.
                if (adOnOffValue.equals(manager.valueProvider.get()) || adOnOffValue.equals(manager.tertiaryTag) || adOnOffValue.equals(manager.secondaryTag)) {
                    InterstitialAd ad = InterstitialAdManager.loadedAd;
                    if (ad == null) {
                        SplashAdListener listener3 = manager.listener;
                        if (listener3 == null) {
                            return;
                        }
                        listener3.onComplete();
                        LogUtil.log("The interstitial ad wasn't ready yet.");
                    } else {
                        // Passing true stops InterstitialCallback from preloading another ad when
                        // this one is dismissed.
                        InterstitialCallback callback = new InterstitialCallback(manager, true);
                        ad.setFullScreenContentCallback(callback);
                        InterstitialAd adToShow = InterstitialAdManager.loadedAd;
                        adToShow.show(manager.activity);
                    }
                } else {
                    SplashAdListener listener4 = manager.listener;
                    if (listener4 != null) {
                        // A non-matching flag still completes the listener so the splash can move
                        // on.
                        listener4.onComplete();
                    }
                    LogUtil.log("The interstitial not show. tag not match ");
                }
            }
        }
    }
}
