package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here); it carries nothing. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
