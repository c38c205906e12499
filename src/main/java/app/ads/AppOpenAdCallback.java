package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.ra1;
import com.google.android.gms.internal.ads.za;
import com.solnevex.profilepictureborder.application.MyApplication;

import adkit.LoadError;
import loading.LoadCallback;
import logging.LogUtil;
import state.AppOpenSession;

public final class AppOpenAdCallback extends LoadCallback {
    public final Object owner;

    public AppOpenAdCallback(Object obj) {
        this.owner = obj;
    }

    /**
     * Stores the ad, attaches a dispatcher of kind 1 so dismissal continues the app flow, then
     * shows it at once.
     */
    public final void onAppOpenAdLoaded(za appOpenAd) {
        AppOpenSession session = (AppOpenSession) this.owner;
        session.appOpenAd = appOpenAd;
        LogUtil.log("onAppOpenAdLoaded : " + appOpenAd.a());
        LogUtil.log("Will show ad.");
        LogUtil.log("Suitable Place For Display AppOpen Ads");
        AdCallbackDispatcher callback = new AdCallbackDispatcher(1, session);
        za loadedAd = (za) session.appOpenAd;
        ra1.g(loadedAd);
        // The dismiss callback must be set before showing so a dismissal is never missed.
        loadedAd.b.i = callback;
        za adToShow = (za) session.appOpenAd;
        ra1.g(adToShow);
        adToShow.c((Activity) session.activity);
    }

    @Override // LoadCallback
    public final void onAdLoadFailed(LoadError loadAdError) {
        LogUtil.log("onAppOpenAdFailedToLoad : " + (String) loadAdError.message);
        AppOpenSession session = (AppOpenSession) this.owner;
        ((MyApplication) session.application).continueFrom((Activity) session.activity);
    }

    @Override // LoadCallback
    public final void onAdLoaded(Object obj) {
        onAppOpenAdLoaded((za) obj);
    }
}
