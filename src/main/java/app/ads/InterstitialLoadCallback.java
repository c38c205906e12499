package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ra1;
import com.google.android.gms.internal.ads.xj;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;

import adkit.LoadError;
import diagnostics.RemoteLog;
import interstitial.FullScreenAd;
import loading.LoadCallback;
import logging.LogUtil;
import model.SplashAdListener;
import remote.AdService;
import remote.ContentCallbackWrapper;

/**
 * showOnLoad true is the splash flow: the ad is shown as soon as it loads, or the splash
 * completes.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final InterstitialAdManager manager;
    public final boolean showOnLoad;

    public InterstitialLoadCallback(InterstitialAdManager manager, boolean showOnLoad) {
        this.manager = manager;
        this.showOnLoad = showOnLoad;
    }

    @Override // LoadCallback
    public void onAdLoadFailed(LoadError loadAdError) {
        LogUtil.log((String) loadAdError.message);
        // A failed load clears any stale ad so later checks see nothing ready.
        InterstitialAdManager.loadedAd = null;
        if (showOnLoad) {
            SplashAdListener listener = manager.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override // LoadCallback
    public void onAdLoaded(Object obj) {
        FullScreenAd loadedAd = (FullScreenAd) obj;
        InterstitialAdManager.loadedAd = loadedAd;
        LogUtil.log("onAdLoaded " + manager.adOnOffValue);
        if (showOnLoad) {
            SplashAdListener listener = manager.listener;
            if (listener != null) {
                ((SplashScreenActivity) listener.activity).handler.removeCallbacksAndMessages(null);
                LogUtil.log("SplashActivity onAdLoaded");
                InterstitialAdManager manager = (InterstitialAdManager) listener.manager;
                String adOnOffValue = manager.getConfigValue(manager.adOnOffValue);
                // Placement value equal to the default tag means ads off here, so the splash
                // finishes without showing.
                if (ra1.c(adOnOffValue, manager.defaultTag)) {
                    SplashAdListener listener2 = manager.listener;
                    if (listener2 != null) {
                        listener2.onComplete();
                        return;
                    }
                    return;
                }
                // Only values "1", "3" or "4" allow showing; anything else completes the splash.
                if (ra1.c(adOnOffValue, (String) manager.valueProvider.get()) || ra1.c(adOnOffValue, manager.tertiaryTag) || ra1.c(adOnOffValue, manager.secondaryTag)) {
                    FullScreenAd ad = InterstitialAdManager.loadedAd;
                    if (ad == null) {
                        SplashAdListener listener3 = manager.listener;
                        if (listener3 == null) {
                            return;
                        }
                        listener3.onComplete();
                        LogUtil.log("The interstitial ad wasn't ready yet.");
                    } else {
                        ra1.g(ad);
                        // loadNext true so dismissing this splash ad does not start another load.
                        InterstitialCallback callback = new InterstitialCallback(manager, true);
                        xj adImpl = (xj) ad;
                        try {
                            AdService service = adImpl.c;
                            if (service != null) {
                                service.setContentCallback(new ContentCallbackWrapper(callback));
                            }
                        } catch (RemoteException e) {
                            RemoteLog.logError("#007 Could not call remote method.", e);
                        }
                        FullScreenAd adToShow = InterstitialAdManager.loadedAd;
                        ra1.g(adToShow);
                        adToShow.show(manager.activity);
                    }
                } else {
                    SplashAdListener listener4 = manager.listener;
                    if (listener4 != null) {
                        listener4.onComplete();
                    }
                    LogUtil.log("The interstitial not show. tag not match ");
                }
            }
        }
    }
}
