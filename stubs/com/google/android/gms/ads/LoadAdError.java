package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here); loads answer code 3, "No fill.". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
