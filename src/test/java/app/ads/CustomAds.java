package app.ads;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the "custom_ads" preferences the ad code reads when remote config answers "". */
public final class CustomAds {
    public static void set(String... keyValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("custom_ads", 0).edit();
        for (int i = 0; i < keyValues.length; i += 2) editor.putString(keyValues[i], keyValues[i + 1]);
        editor.commit();
    }
}
