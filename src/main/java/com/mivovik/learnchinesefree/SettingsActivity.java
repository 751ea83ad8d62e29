/*
 * Lets the user pick the theme and the font size with two radio groups. Each change is written at
 * once through PreferenceHelper, and a size change also updates SimpleTextView's shared size. The
 * home screen applies both when it resumes.
 */
package com.mivovik.learnchinesefree;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.mivovik.learnchinesefree.Utils.SimpleTextView;

import app.phrasebook.core.prefs.PreferenceHelper;

/** Settings: the theme and the font size that the home screen applies. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        PreferenceHelper settings = new PreferenceHelper();

        ((RadioGroup) findViewById(R.id.theme)).setOnCheckedChangeListener((group, id) ->
                settings.saveString(this, "THEME_MODE", id == R.id.light ? "light" : "dark"));

        ((RadioGroup) findViewById(R.id.font_size)).setOnCheckedChangeListener((group, id) -> {
            // The size is read from the label of the checked button, so a label that is not a
            // number makes parseFloat throw NumberFormatException.
            float size = Float.parseFloat(((RadioButton) findViewById(id)).getText().toString());
            settings.saveFontSize(this, size);
            // Only texts set after this call take the new size, because SimpleTextView applies it
            // inside setText.
            SimpleTextView.setGlobalSize(size);
        });
    }
}
