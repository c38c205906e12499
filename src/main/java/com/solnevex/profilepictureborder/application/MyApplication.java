package com.solnevex.profilepictureborder.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.customAd.AppOpenManager;

import app.ads.AdRequestFactory;

/**
 * The app object: remote config and analytics for every screen, and the app-open ad manager.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public AppOpenManager appOpenManager;
    public FirebaseRemoteConfig remoteConfig;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AdRequestFactory.initialized = true;
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * The remote-config string for the key, "" when nothing was fetched for it.
     */
    public String getConfigValue(String key) {
        return remoteConfig.getString(key);
    }

    public void logEvent(Bundle bundle, String name) {
        firebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * Goes on from the splash once its app-open ad is done with (closed, failed to show or not loaded).
     */
    public void continueFrom(Activity activity) {
        ((SplashScreenActivity) activity).goToNextScreen();
    }
}
