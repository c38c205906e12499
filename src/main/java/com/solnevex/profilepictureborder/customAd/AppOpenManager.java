package com.solnevex.profilepictureborder.customAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.application.MyApplication;

import app.ads.AdCallbackDispatcher;
import app.ads.AdRequestFactory;
import logging.LogUtil;

/**
 * Holds one app-open ad and shows it each time the app comes to the front (the splash has its own).
 * It is also the callback of its own loads.
 */
public final class AppOpenManager extends AppOpenAd.AppOpenAdLoadCallback implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    public final MyApplication application;
    public Activity currentActivity;
    /**
     * Started and not yet stopped activities; going from 0 to 1 is the app coming to the front.
     */
    public int startedActivities;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Same rule as the other placements: the remote value wins and is cached in "custom_ads", an
     * empty one falls back to the cached value.
     */
    public String getConfigValue(String key) {
        String value = application.getConfigValue(key);
        SharedPreferences preferences = application.getSharedPreferences("custom_ads", Context.MODE_PRIVATE);
        if (value.length() == 0) {
            return preferences.getString(key, "");
        }
        preferences.edit().putString(key, value).apply();
        return value;
    }

    /**
     * Loads an ad for the next time, unless one is held, ads are off or no app-open id is set.
     */
    public void fetchAd() {
        String onOff = getConfigValue("remote_ad_on_off");
        String adId = getConfigValue("remote_app_open_id");
        if (appOpenAd != null || onOff.trim().length() == 0 || onOff.equals("0") || adId.length() == 0) {
            return;
        }
        AppOpenAd.load(application, adId, AdRequestFactory.buildRequest(), this);
    }

    public void showAdIfAvailable() {
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        // Kind 0 clears the ad and fetches the next one when this one closes.
        appOpenAd.setFullScreenContentCallback(new AdCallbackDispatcher(0, this));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        appOpenAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        LogUtil.log("AppOpenManager onAdFailedToLoad : " + loadAdError.getMessage());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (startedActivities++ != 0) {
            return;
        }
        // The splash shows its own ad; from there the first ad is only fetched.
        if (activity instanceof SplashScreenActivity) {
            fetchAd();
        } else {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
