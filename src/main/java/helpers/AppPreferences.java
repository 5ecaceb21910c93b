/*
 * Reads and writes booleans and longs in one private SharedPreferences file; writes are applied in
 * the background.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

// The app's own settings, in one store. Ads are switched off by "Disabled" until the time in "startTime".
public class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A missing start time counts as 0, which has always passed, so "Disabled" reads false.
        // Other keys return the stored value, or false when absent.
        if (key.equals("Disabled") && System.currentTimeMillis() >= prefs.getLong("startTime", 0)) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
