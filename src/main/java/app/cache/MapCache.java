/*
 * Holds a settings object and an untyped HashMap that each instance creates empty. The context
 * passed in is not kept.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;

import config.ConfigHolder;

public final class MapCache {

    public final ConfigHolder settings;

    public final HashMap entries;

    public MapCache(Context context, ConfigHolder settings) {
        entries = new HashMap<>();
        this.settings = settings;
    }
}
