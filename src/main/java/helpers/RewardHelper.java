package helpers;

/**
 * Told by the rewarded-ad dialog, when its ad closes, whether the user earned the reward.
 */
public interface RewardHelper {
    void onRewarded();

    void onNotRewarded();
}
