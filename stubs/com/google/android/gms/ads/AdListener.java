package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: told of banner / native ad events. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
