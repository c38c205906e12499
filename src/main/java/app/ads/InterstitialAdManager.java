/*
 * Holds the state that the interstitial load and show callbacks share: the activity, the config
 * keys for the on/off flag and the ad unit id, and the splash listener. The loaded ad and the
 * click counter are static, so all managers share them. getConfigValue reads a value from
 * MyApplication's remote config and copies it into the "custom_ads" preferences. When the remote
 * value is empty, it falls back to the stored copy.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.application.MyApplication;

import lazy.LazyValue;
import logging.LogUtil;
import model.SplashAdListener;

public final class InterstitialAdManager {
	public final Activity activity;
	public final String interId;
	public String adOnOffValue;
	public SplashAdListener listener;
	public static int clickCounter;
	public static InterstitialAd loadedAd;
	public final String defaultTag = "0";
	public final String secondaryTag = "3";
	/**
	 * Resolves on first get to "1", one of the three flag values that let the splash interstitial
	 * show.
	 */
	public final LazyValue valueProvider = new LazyValue(ConstantSupplier.INSTANCE);
	public final String tertiaryTag = "4";

	public InterstitialAdManager(SplashScreenActivity activity) {
		this.adOnOffValue = "";
		this.interId = "";
		this.activity = activity;
	}

	public boolean isAdsDisabled() {
		boolean initialized = AdRequestFactory.initialized;
		String configValue = this.getConfigValue("remote_ad_on_off").concat("");
		// A blank or "0" value disables ads; for example, " " trims to empty and counts as off.
		return configValue.trim().length() == 0 || configValue.equals("0");
	}

	public String getConfigValue(String key) {
		MyApplication app = MyApplication.instance;
		String value = app.getConfigValue(key);
		LogUtil.log(key + " key from firebase value " + value);
		SharedPreferences preferences = activity.getSharedPreferences("custom_ads", 0);
		// An empty remote value falls back to the cached copy, which also defaults to empty.
		if (value.length() == 0) {
			value = String.valueOf(preferences.getString(key, ""));
			LogUtil.log(key + " key from pref value " + value);
		} else {
			// A non-empty remote value overwrites the cached copy for later fallbacks.
			preferences.edit().putString(key, value).apply();
		}
		return value;
	}
}
