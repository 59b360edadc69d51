package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: brush, size and colours, random colour and hidden toolbars.
 */
public class AppSettings {
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        // One private "settings" file holds every key this class reads or writes.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The stored value, or 0 when none is stored. */
    public int getInt(String key) {
        // A stored 0 and a missing key read the same.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply() writes in the background, but later reads through preferences see the value at
        // once.
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
