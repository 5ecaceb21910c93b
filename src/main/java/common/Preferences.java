/*
 * Answers whether a setting is on by reading AppPreferences, so the timed rule for "Disabled"
 * holds here too.
 */
package common;

import android.content.Context;

import helpers.AppPreferences;

public class Preferences {
    private final AppPreferences appPreferences;

    public Preferences(Context context) {
        appPreferences = new AppPreferences(context);
    }

    public boolean isSet(String key) {
        return appPreferences.getBoolean(key);
    }
}
