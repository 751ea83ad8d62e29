/*
 * Robolectric tests that drive MainActivity through its lifecycle. start() seeds the shared
 * "PHRASEBOOK_APP" preferences before setup so that onCreate reads them. cell() reads the first
 * grid cell, and next() follows each started intent into the target screen. The tests check the
 * stored state, the dialogs and the views after each step.
 */
package com.mivovik.learnchinesefree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.widget.*;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import app.phrasebook.core.ConsentCallback;
import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the same preferences file that the app writes, so the tests can both seed values and
     * check them.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
    ActivityController<MainActivity> home;

    // rateTime 0: first start; else a later one in French (18)
    MainActivity start(long rateTime) {
        // Passing 0 leaves the preferences empty, so the app runs its first-start path.
        if (rateTime != 0)
            prefs.edit().putBoolean("FIRST_START", false).putInt("LANGUAGE_CODE_INDEX", 18)
                    .putString("NATIVE_LANGUAGE", "fr").putLong("RATE_TIME", rateTime).commit();
        // setup() runs create, start and resume. idle() then runs tasks posted to the main looper,
        // so lists and dialogs are in place before the assertions.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    static TextView cell(Activity activity) {
        // The RecyclerView's first child is the first bound cell.
        return (TextView) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity() consumes intents in order, so each next() call checks the
        // following started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeShowsTheStoredLanguageAndThePhrasesAndOpensTheOtherScreens() {
        // Long.MAX_VALUE puts the rating prompt out of reach, so no dialog is expected (checked
        // below).
        MainActivity activity = start(Long.MAX_VALUE);
        assertEquals("Chinois", activity.getSupportActionBar().getTitle());
        assertEquals("Français", ((TextView) activity.findViewById(R.id.alphabet)).getText());
        assertEquals("你好\nnǐ hǎo\nHello", cell(activity).getText());
        // 20 px equals SimpleTextView's default of 20 sp only because the test screen's density is
        // 1.
        assertEquals(20f, cell(activity).getTextSize(), 0);
        assertEquals(Locale.FRENCH, activity.getResources().getConfiguration().getLocales().get(0));
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.fab).performClick();
        MainVocabulary vocabulary = next(activity, MainVocabulary.class);
        assertEquals("Français", vocabulary.getSupportActionBar().getTitle());
        assertEquals("水\nshuǐ\nwater", cell(vocabulary).getText());
        activity.findViewById(R.id.alphabet).performClick();
        TextView pinyin = next(activity, AlphabetActivity.class).findViewById(R.id.pinyin);
        assertTrue(pinyin.getText().toString().contains("zh ch sh"));
        shadowOf(activity).clickMenuItem(R.id.about);
        // The about menu item is expected to start AlphabetActivity as well.
        next(activity, AlphabetActivity.class);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr")
    public void firstStartStoresAndShowsTheDeviceLanguageOnce() {
        MainActivity activity = start(0);
        // Expects now plus 48 hours (48 × 3,600,000 = 172,800,000 ms), within a tolerance of 60 s.
        assertEquals(System.currentTimeMillis() + 48 * 3600_000L, prefs.getLong("RATE_TIME", 0), 60_000);
        assertEquals(18, prefs.getInt("LANGUAGE_CODE_INDEX", 0));
        assertEquals("fr", prefs.getString("NATIVE_LANGUAGE", ""));
        assertEquals("vocRomZh", prefs.getString("SEARCH_VOCABULARY_FOREIGN_ROM", ""));
        assertFalse(prefs.getBoolean("FIRST_START", true));
        assertEquals("Chinois", activity.getSupportActionBar().getTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("fr", ((TextView) dialog.findViewById(R.id.choose_lang)).getText());
        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the language dialog is expected to replace the activity held by the controller.
        assertNotSame(activity, home.get());
        // Only one dialog is shown in total, so the replacement activity does not ask again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratingPromptLaterNoThanksAndStars() throws Exception {
        // A rate time of 1 ms is already past, so the prompt shows on start.
        start(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        // "Later" leaves the rate time at 1, so the next resume prompts again.
        assertEquals(1, prefs.getLong("RATE_TIME", 0));
        home.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_thanks).performClick();
        // "No thanks" writes the same constant that StarSaver stores.
        assertEquals(4070902365000L, prefs.getLong("RATE_TIME", 0));

        prefs.edit().putLong("RATE_TIME", 1).commit();
        home.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate3).performClick();
        assertEquals(R.drawable.star_filled_shape, star(dialog, R.id.rate3));
        assertEquals(R.drawable.star_empty_shape, star(dialog, R.id.rate4));
        // Waits up to 200 × 10 ms = 2 s. Each round idles the main looper so that the dismiss
        // StarSaver posts through runOnUiThread can run.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertEquals(3, prefs.getInt("RATING", 0));
    }

    static int star(Dialog dialog, int id) {
        // getCreatedFromResId() gives the drawable resource of the star. The test expects stars up
        // to the chosen one to be filled and the rest empty.
        return shadowOf(((ImageButton) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsApplyWhenHomeIsBack() {
        MainActivity activity = start(Long.MAX_VALUE);
        // The default "light" theme maps to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = next(activity, SettingsActivity.class);
        ((RadioGroup) settings.findViewById(R.id.font_size)).getChildAt(2).performClick();
        // The settings are applied only when home resumes, hence the pause and resume before
        // checking the cell.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24f, cell(activity).getTextSize(), 0);
        settings.findViewById(R.id.dark).performClick();
        home.pause().resume();
        // The "dark" choice maps to MODE_NIGHT_YES once home resumes.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void updateDialogOnlyForAnUpgradeInfoAndConsentFillsTheList() {
        MainActivity activity = start(Long.MAX_VALUE);
        MainActivity.UpdateCallback callback = new MainActivity.UpdateCallback(activity, null);
        // A null intent must not open a dialog.
        callback.onUpdateInfo(null);
        assertNull(ShadowDialog.getLatestDialog());
        ApkUpgradeInfo info = new ApkUpgradeInfo();
        // The upgrade info travels under the "updatesdk_update_info" extra and is kept on the
        // activity.
        callback.onUpdateInfo(new Intent().putExtra("updatesdk_update_info", info));
        assertSame(info, activity.upgradeInfo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        List<AdProvider> providers = new ArrayList<>();
        // The callback appends to the caller's list, which is why its size becomes 1.
        new ConsentCallback(activity, providers).onSuccess(List.of(new AdProvider()));
        assertEquals(1, providers.size());
    }
}
