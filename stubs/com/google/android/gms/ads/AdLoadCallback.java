package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdLoadCallback: told a load's outcome on the main thread. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
