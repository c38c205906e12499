package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (not served here). Nothing is ever fetched, so every key
 * answers the SDK's default for a missing string, "" (the app then reads its "custom_ads" preferences).
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
