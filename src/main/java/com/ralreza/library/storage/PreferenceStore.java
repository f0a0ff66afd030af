/*
 * Wraps one private SharedPreferences file and reads and writes long values in it by key.
 */
package com.ralreza.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in one SharedPreferences file.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // apply() saves in the background, yet a following getLong already sees the new value.
        preferences.edit().putLong(key, value).apply();
    }
}
