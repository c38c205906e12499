package com.solnevex.profilepictureborder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnevex.profilepictureborder.R;

import app.ads.AdRequestFactory;
import app.ads.AppOpenAdCallback;
import app.ads.InterstitialAdManager;
import app.ads.InterstitialLoadCallback;
import app.editor.callbacks.DeferredEditTask;
import model.SplashAdListener;
import state.AppOpenSession;
import ui.WindowHelper;

/**
 * The launcher: shows the splash, tries the splash ad when ads are on, then opens Home.
 */
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * How long the splash shows with ads off, and how long an ad may take before Home opens anyway.
     */
    public static final long SPLASH_DELAY_MS = 2000;
    public static final long AD_TIMEOUT_MS = 8000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public InterstitialAdManager manager;
    public boolean nextScreenOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_splash);
        manager = new InterstitialAdManager(this);
        manager.listener = new SplashAdListener(this, manager);
        if (manager.isAdsDisabled()) {
            handler.postDelayed(new DeferredEditTask(2, this), SPLASH_DELAY_MS);
            return;
        }
        // The splash placement: "0" no ad, "2" an app-open ad, "1", "3" or "4" an interstitial.
        manager.adOnOffValue = "remote_splash_ad_on_off";
        String splashAdType = manager.getConfigValue(manager.adOnOffValue);
        handler.postDelayed(new DeferredEditTask(2, this), AD_TIMEOUT_MS);
        if (splashAdType.equals("2")) {
            AppOpenAd.load(this, manager.getConfigValue("remote_app_open_id"), AdRequestFactory.buildRequest(), new AppOpenAdCallback(new AppOpenSession(getApplication(), this)));
        } else {
            InterstitialAd.load(this, manager.getConfigValue("remote_splash_inter_id"), AdRequestFactory.buildRequest(), new InterstitialLoadCallback(manager, true));
        }
    }

    /**
     * Opens Home once, whichever of the ad, its failure or the time-out comes first, and closes the splash.
     */
    public void goToNextScreen() {
        handler.removeCallbacksAndMessages(null);
        if (nextScreenOpened) {
            return;
        }
        nextScreenOpened = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
