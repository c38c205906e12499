/*
 * Receives the outcome of the rewarded ad load started from the dialog. On failure it clears the
 * dialog's ad, logs the error and dismisses the dialog. On success it stores the ad and attaches a
 * full-screen content callback built from this object. It then shows the ad with a reward
 * listener, unless the user already closed the dialog.
 */
package watchad;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solnevex.profilepictureborder.application.MyApplication;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

import adreward.RewardAdListener;

import app.ads.AdCallbackDispatcher;

import logging.LogUtil;

/* loaded from: classes.dex */
public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdDialog fragment;

    public RewardAdLoadCallback(RewardedAdDialog rewardedAdDialog) {
        this.fragment = rewardedAdDialog;
    }

    @Override // RewardedAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LogUtil.logWithTag(this.fragment.logTag, "onAdFailedToLoad WatchAdDailog");
        // Clearing rewardedAd drops any ad kept from an earlier load.
        this.fragment.rewardedAd = null;
        LogUtil.logWithTag("VideoAds", "onRewardedVideoAdFailedToLoad : " + loadAdError.getMessage());
        try {
            MyApplication.instance.logEvent(new Bundle(), "failed_reward_video_ad");
            this.fragment.dismiss();
        } catch (Exception e10) {
            LogUtil.logWithTag("VideoAds", "Error : " + e10.getMessage());
            MyApplication.instance.logEvent(new Bundle(), "dismiss_watch_ad_dailog_failed");
            // dismiss() also runs when analytics logging throws, so a failed load is always followed by
            // it.
            this.fragment.dismiss();
            e10.printStackTrace();
        }
    }

    @Override // RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        LogUtil.logWithTag(this.fragment.logTag, "onAdLoaded WatchAdDailog");
        MyApplication.instance.logEvent(new Bundle(), "load_reward_video_ad");
        RewardedAdDialog rewardedAdDialog = this.fragment;
        rewardedAdDialog.rewardedAd = rewardedAd;
        // The callback is set before show() so that it is in place for the ad's full-screen
        // events.
        rewardedAd.setFullScreenContentCallback(new AdCallbackDispatcher(2, this));
        LogUtil.logWithTag(rewardedAdDialog.logTag, "Video Ad Loading Progress Complate");
        RewardedAdDialog rewardedAdDialog2 = this.fragment;
        // The context saved in onAttach must be an Activity, or this cast throws.
        Activity activity = (Activity) rewardedAdDialog2.context;
        // When the close icon was tapped during loading, the ad stays stored on the dialog but is
        // not shown.
        if (rewardedAdDialog2.isUserClosed) {
            LogUtil.logWithTag(rewardedAdDialog2.logTag, "User Close Video Ad Loading Progress");
        } else {
            LogUtil.logWithTag(rewardedAdDialog2.logTag, "Video Ad Loading Progress Complate");
            this.fragment.rewardedAd.show(activity, new RewardAdListener(this));
        }
    }
}
