package state;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * One app-open ad shown over the splash: the ad once loaded, and where to go on from when it is done.
 */
public final class AppOpenSession {
    public AppOpenAd appOpenAd;
    public final Application application;
    public final Activity activity;

    public AppOpenSession(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }
}
