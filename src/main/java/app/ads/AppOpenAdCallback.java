/*
 * Acts as the load callback for an app open ad bound to an AppOpenSession. On success it stores
 * the ad in the session, attaches an AdCallbackDispatcher of kind 1 and shows the ad over the
 * session's activity at once. On failure it resumes the app through MyApplication.continueFrom.
 * Every path ends by continuing from the session's activity, so that activity and the application
 * must be set before loading.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solnevex.profilepictureborder.application.MyApplication;

import logging.LogUtil;
import state.AppOpenSession;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Object owner;

    public AppOpenAdCallback(Object obj) {
        this.owner = obj;
    }

    public final void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        AppOpenSession session = (AppOpenSession) this.owner;
        session.appOpenAd = appOpenAd;
        LogUtil.log("onAppOpenAdLoaded : " + appOpenAd.getAdUnitId());
        LogUtil.log("Will show ad.");
        LogUtil.log("Suitable Place For Display AppOpen Ads");
        // Kind 1 makes both dismissal and a failed show resume the app through continueFrom.
        AdCallbackDispatcher callback = new AdCallbackDispatcher(1, session);
        appOpenAd.setFullScreenContentCallback(callback);
        appOpenAd.show((Activity) session.activity);
    }

    @Override // LoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LogUtil.log("onAppOpenAdFailedToLoad : " + loadAdError.getMessage());
        AppOpenSession session = (AppOpenSession) this.owner;
        ((MyApplication) session.application).continueFrom((Activity) session.activity);
    }

    @Override // LoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // The SDK entry point only forwards to onAppOpenAdLoaded.
        onAppOpenAdLoaded(appOpenAd);
    }
}
