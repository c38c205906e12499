package app.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request every placement loads with.
 */
public final class AdRequestFactory {
    /**
     * Set once the application has set up its ad services (MyApplication.onCreate).
     */
    public static boolean initialized;

    public static AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }
}
