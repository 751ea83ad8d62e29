/*
 * Reads and writes settings in the private "PHRASEBOOK_APP" preferences file, which StarSaver and
 * the tests also use. Each call fetches the file again from the given context.
 */
package app.phrasebook.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The values in the "PHRASEBOOK_APP" preferences. */
public class PreferenceHelper {

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
    }

    public void saveString(Context context, String key, String value) {
        // apply() writes in the background and does not report failure.
        preferences(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key) {
        // An absent key reads as an empty string.
        return preferences(context).getString(key, "");
    }

    public String getThemeMode(Context context) {
        // An absent theme reads as "light".
        return preferences(context).getString("THEME_MODE", "light");
    }

    public float getFontSize(Context context) {
        // An absent size reads as 0, which is not a usable text size.
        return preferences(context).getFloat("FONT_SIZE", 0);
    }

    public void saveFontSize(Context context, float size) {
        preferences(context).edit().putFloat("FONT_SIZE", size).apply();
    }
}
