package watchad;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.ads.aq;
import com.solnevex.profilepictureborder.application.MyApplication;

import adload.AdLoadCallback;

import admob.LoadAdError;

import adreward.RewardAdListener;

import app.ads.AdCallbackDispatcher;

import logging.Logger;

/* loaded from: classes.dex */
public final class RewardAdLoadCallback extends AdLoadCallback {
    /**
     * Handles the load outcome for one RewardedAdDialog instance.
     */
    public final RewardedAdDialog fragment;

    public RewardAdLoadCallback(RewardedAdDialog rewardedAdDialog) {
        this.fragment = rewardedAdDialog;
    }

    @Override // adload.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.d(this.fragment.logTag, "onAdFailedToLoad WatchAdDailog");
        // Cleared so no ad from an earlier load remains after a failure.
        this.fragment.rewardedAd = null;
        Logger.d("VideoAds", "onRewardedVideoAdFailedToLoad : " + (String) loadAdError.message);
        try {
            MyApplication.analytics.logEvent(new Bundle(), "failed_reward_video_ad");
            this.fragment.S();
        } catch (Exception e10) {
            Logger.d("VideoAds", "Error : " + e10.getMessage());
            MyApplication.analytics.logEvent(new Bundle(), "dismiss_watch_ad_dailog_failed");
            // S() also runs when analytics logging throws, so a failed load is always followed by
            // it.
            this.fragment.S();
            e10.printStackTrace();
        }
    }

    @Override // adload.AdLoadCallback
    public final void onAdLoaded(Object obj) {
        aq aqVar = (aq) obj;
        Logger.d(this.fragment.logTag, "onAdLoaded WatchAdDailog");
        MyApplication.analytics.logEvent(new Bundle(), "load_reward_video_ad");
        RewardedAdDialog rewardedAdDialog = this.fragment;
        rewardedAdDialog.rewardedAd = aqVar;
        aqVar.c.i = new AdCallbackDispatcher(2, this);
        Logger.d(rewardedAdDialog.logTag, "Video Ad Loading Progress Complate");
        RewardedAdDialog rewardedAdDialog2 = this.fragment;
        // The cast requires the dialog's context to be an Activity.
        Activity activity = (Activity) rewardedAdDialog2.context;
        // After the user has closed the sheet, the loaded ad is kept in rewardedAd but not shown.
        if (rewardedAdDialog2.isUserClosed) {
            Logger.d(rewardedAdDialog2.logTag, "User Close Video Ad Loading Progress");
        } else {
            Logger.d(rewardedAdDialog2.logTag, "Video Ad Loading Progress Complate");
            this.fragment.rewardedAd.b(activity, new RewardAdListener(this));
        }
    }
}
