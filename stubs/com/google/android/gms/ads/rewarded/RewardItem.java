package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (the app reads nothing of it). */
public interface RewardItem {
}
