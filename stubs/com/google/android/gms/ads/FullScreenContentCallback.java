package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: told when a full-screen ad shows, fails to show or closes. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
