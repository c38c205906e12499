package adreward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import watchad.RewardAdLoadCallback;

/**
 * Marks the dialog's reward as earned; the dialog reports it when the ad closes.
 */
public final class RewardAdListener implements OnUserEarnedRewardListener {
    public final RewardAdLoadCallback loadCallback;

    public RewardAdListener(RewardAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        loadCallback.fragment.rewarded = true;
    }
}
