/*
 * Routes Mobile Ads full-screen callbacks to one of three owners chosen by kind. Kind 0 targets an
 * AppOpenManager, kind 1 an AppOpenSession, and any other value a RewardAdLoadCallback's dialog.
 * The target is cast according to kind, so a mismatched pair from the constructor throws
 * ClassCastException when the callback fires. Kind 0 holds the static isShowingAd flag true from
 * show to dismissal and then fetches a fresh ad. Kind 1 hands control to
 * MyApplication.continueFrom after dismissal or a failed show, and the rewarded case reports the
 * outcome to the dialog's reward helper and closes the dialog.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.solnevex.profilepictureborder.application.MyApplication;
import com.solnevex.profilepictureborder.customAd.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import logging.LogUtil;
import watchad.RewardAdLoadCallback;
import watchad.RewardedAdDialog;
import state.AppOpenSession;

public final class AdCallbackDispatcher extends FullScreenContentCallback {
    public final Object target;
    /**
     * Selects the branch in every callback; values other than 0 and 1 all take the rewarded path.
     */
    public final int kind;

    public AdCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AppOpenManager) obj).appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                ((AppOpenManager) obj).fetchAd();
                return;
            case 1:
                AppOpenSession session = (AppOpenSession) obj;
                // The session drops its ad, then the app resumes from the session's activity.
                session.appOpenAd = null;
                ((MyApplication) session.application).continueFrom((Activity) session.activity);
                return;
            default:
                MyApplication.instance.logEvent(new Bundle(), "close_reward_video_ad");
                LogUtil.logWithTag("VideoAds", "onRewardedVideoAdClosed");
                RewardedAdDialog videoAdDialog = ((RewardAdLoadCallback) obj).fragment;
                // The dialog's flag picks onRewarded or onNotRewarded, so exactly one of them runs
                // on each close.
                if (videoAdDialog.rewarded) {
                    videoAdDialog.rewardHelper.onRewarded();
                } else {
                    videoAdDialog.rewardHelper.onNotRewarded();
                }
                ((RewardAdLoadCallback) obj).fragment.dismiss();
                return;
        }
    }

    @Override // FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 ignores a failed show and leaves isShowingAd and appOpenAd as they were.
            case 0:
                return;
            case 1:
                // A failed show resumes the app through the same continueFrom call as dismissal.
                AppOpenSession session = (AppOpenSession) obj;
                ((MyApplication) session.application).continueFrom((Activity) session.activity);
                return;
            default:
                // The rewarded case logs and closes the dialog without calling either reward
                // helper method.
                LogUtil.logWithTag(((RewardAdLoadCallback) obj).fragment.logTag, "Failed To Load Video Ads");
                ((RewardAdLoadCallback) obj).fragment.dismiss();
                return;
        }
    }

    @Override // FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AppOpenManager.isShowingAd = true;
                return;
            case 1:
                return;
            default:
                // Clearing rewardedAd once the ad is on screen leaves the dialog holding no
                // reference to an ad already displayed.
                LogUtil.logWithTag(((RewardAdLoadCallback) this.target).fragment.logTag, "Video Ads Open");
                ((RewardAdLoadCallback) this.target).fragment.rewardedAd = null;
                return;
        }
    }
}
