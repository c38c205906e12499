package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.solnevex.profilepictureborder.application.MyApplication;
import com.solnevex.profilepictureborder.customAd.AppOpenManager;

import errors.ShowError;
import logging.LogUtil;
import reward.RewardedAdDialog;
import reward.RewardedAdLoader;
import state.AppOpenSession;

/**
 * One callback type for three ad flows chosen by kind: 0 app-open manager, 1 app-open session,
 * other values rewarded ads.
 */
public final class AdCallbackDispatcher extends com.bumptech.glide.d_2 {
    public final Object target;
    public final int kind;

    public AdCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.bumptech.glide.d_2
    public final void y() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AppOpenManager) obj).appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                throw null;
            case 1:
                AppOpenSession session = (AppOpenSession) obj;
                session.appOpenAd = null;
                ((MyApplication) session.application).continueFrom((Activity) session.activity);
                return;
            default:
                MyApplication.instance.logEvent(new Bundle(), "close_reward_video_ad");
                LogUtil.logWithTag("VideoAds", "onRewardedVideoAdClosed");
                RewardedAdDialog videoAdDialog = ((RewardedAdLoader) obj).dialog;
                // The reward outcome is reported before the dialog closes, and exactly one
                // listener method runs.
                if (videoAdDialog.rewarded) {
                    videoAdDialog.rewardListener.onRewarded();
                } else {
                    videoAdDialog.rewardListener.onNotRewarded();
                }
                ((RewardedAdLoader) obj).dialog.close();
                return;
        }
    }

    @Override // com.bumptech.glide.d_2
    public final void z(ShowError adError) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            case 1:
                AppOpenSession session = (AppOpenSession) obj;
                ((MyApplication) session.application).continueFrom((Activity) session.activity);
                return;
            default:
                LogUtil.logWithTag(((RewardedAdLoader) obj).dialog.logTag, "Failed To Load Video Ads");
                ((RewardedAdLoader) obj).dialog.close();
                return;
        }
    }

    @Override // com.bumptech.glide.d_2
    public final void A() {
        switch (this.kind) {
            case 0:
                AppOpenManager.isShowingAd = true;
                return;
            case 1:
                return;
            default:
                LogUtil.logWithTag(((RewardedAdLoader) this.target).dialog.logTag, "Video Ads Open");
                ((RewardedAdLoader) this.target).dialog.rewardedAd = null;
                return;
        }
    }
}
