/*
 * Reads the user's gender from PreferenceStore.
 */
package com.ralreza.prototype.base;

import com.ralreza.library.storage.PreferenceStore;

/**
 * The user's gender setting: 2 is female, anything else male.
 */
public class GenderSettings {
    private final PreferenceStore preferences;

    public GenderSettings(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public int getGender() {
        // The value is stored as a long and narrowed to int; with nothing stored it returns 0,
        // which counts as male.
        return (int) preferences.getLong("gender", 0L);
    }
}
