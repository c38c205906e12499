package model;

import android.app.Activity;

import com.solnevex.profilepictureborder.activity.SplashScreenActivity;

/**
 * The splash's end of its interstitial: told when the splash may go on (ad closed, failed or
 * not shown).
 */
public final class SplashAdListener {
    public final Activity activity;
    public final Object manager;

    public SplashAdListener(Activity activity, Object manager) {
        this.activity = activity;
        this.manager = manager;
    }

    public void onComplete() {
        ((SplashScreenActivity) activity).goToNextScreen();
    }
}
