/*
 * Shows the phrasebook's home screen: a three-column grid of phrases read from the bundled Realm
 * file, with buttons that open the alphabet, vocabulary and settings screens. onCreate opens the
 * Realm and starts the update check and ad-consent request. onResume re-applies the saved theme,
 * title and locale on every return to the screen. On the very first start it also seeds the app's
 * preferences and shows the privacy dialog. Each resume may show a star-rating prompt, which is
 * due once the stored RATE_TIME has passed. UpdateCallback receives the update result and stores
 * it back into the activity.
 */
package com.mivovik.learnchinesefree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.mivovik.learnchinesefree.RealmObjects.BundledRealmModule;
import com.mivovik.learnchinesefree.Utils.SimpleTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.phrasebook.core.ConsentCallback;
import app.phrasebook.core.StarSaver;
import app.phrasebook.core.adapters.PhraseAdapter;
import app.phrasebook.core.models.PhraseModel;
import app.phrasebook.core.prefs.PreferenceHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Alias for the activity, so the click lambdas can pass it where a Context is needed.
     */
    public final Context context = this;

    /**
     * Filled in by UpdateCallback.onUpdateInfo when the update check reports an available upgrade;
     * stays null otherwise.
     */
    public ApkUpgradeInfo upgradeInfo;
    public PhraseAdapter adapter;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter's live results belong to this
     * instance and are unusable once it is closed.
     */
    public Realm realm;
    public PreferenceHelper settings;
    /**
     * Kept across resumes so that onResume can tell whether a rating prompt is already on screen
     * and avoid stacking a second one.
     */
    public AlertDialog rateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        settings = new PreferenceHelper();

        HwAds.init(this);

        TextView alphabet = findViewById(R.id.alphabet);
        alphabet.setOnClickListener(view -> {
            Intent intent = new Intent(context, AlphabetActivity.class);
            startActivity(intent);
        });



        // A stored font size of 0 is treated as "not set" and falls back to 20; any other value is
        // applied to every SimpleTextView.
        if (settings.getFontSize(this) == 0)
            SimpleTextView.setGlobalSize(20f);
        else
            SimpleTextView.setGlobalSize(settings.getFontSize(this));


        RecyclerView rv = findViewById(R.id.recyclerView);

        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        // The result arrives asynchronously in UpdateCallback, which holds this activity to show
        // the update dialog.
        client.checkAppUpdate(this, new UpdateCallback(this, null));

        // The list is passed to ConsentCallback empty; nothing in this method adds providers to
        // it.
        List<AdProvider> adProviders = new ArrayList<>();
// Obtain a Consent instance.
        Consent consent = Consent.getInstance(this);

// Request consent information update.
        consent.requestConsentUpdate(new ConsentCallback(this, adProviders));



        // Realm.init must run before Realm.getInstance below.
        Realm.init(getBaseContext());





// Create a new configuration.
        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();

        // MainVocabulary opens the same file with the same name, schema version and module, so
        // both screens read one database.
        realmConfiguration.name("complete.realm")
                .schemaVersion(2L)
                .modules(new BundledRealmModule());

        realm = Realm.getInstance(realmConfiguration.build());
        realm.refresh();

        // findAll returns live results tied to this Realm, so the adapter sees later changes
        // without a new query.
        realm.beginTransaction();
        RealmResults<PhraseModel> phrases = realm.where(PhraseModel.class).findAll();
        realm.commitTransaction();
        adapter = new PhraseAdapter(phrases, MainActivity.this);

        // Three cells per row.
        rv.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rv.setAdapter(adapter);


        // Rebuilds the global ad request options from the current ones, changing only the
        // non-personalized-ad setting.
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(0).build());


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {

            Intent intent = new Intent(context, MainVocabulary.class);
            startActivity(intent);

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the instance opened in onCreate, which would otherwise stay open after the
        // activity is gone.
        realm.close();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items still fall through to the superclass call; "about" opens the same
        // AlphabetActivity as the alphabet text view.
        switch(item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent = new Intent(context, AlphabetActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called here, so the default back behaviour runs only if
        // BackPressHandler does it.
        BackPressHandler.handle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rewritten on every resume, so this screen always marks Chinese as the foreign language.
        settings.saveString(context,"FOREIGN_LANGUAGE","zh");

        // Any value other than "light" selects night mode.
        if (settings.getThemeMode(context).equals("light"))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        String keyName = "PHRASEBOOK_APP";
        SharedPreferences sp = getSharedPreferences(keyName,MODE_PRIVATE);
        boolean firstStart = sp.getBoolean("FIRST_START", true);

        if (firstStart) {

            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater.inflate(R.layout.dialog_privacy_policy_first_start,null);

            mBuilder.setView(mView);

            final AlertDialog dialog = mBuilder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView chooseLang = mView.findViewById(R.id.choose_lang);

            // This array and the ones read below are indexed by the same position as
            // codeLanguages, so their entries must follow that order and cover all 51 codes.
            String[] languages = context.getResources().getStringArray(R.array.languages_code);

            ImageView close = mView.findViewById(R.id.close);
            close.setOnClickListener(view -> dialog.dismiss());

            chooseLang.setOnClickListener(view -> dialog.dismiss());


            WebView webView = mView.findViewById(R.id.webView);
            webView.loadUrl("file:///android_asset/privacy.html");

            dialog.setCanceledOnTouchOutside(false);
            // Recreating the activity reruns onCreate and onResume, which pick up the language and
            // locale saved below.
            dialog.setOnDismissListener(dialogInterface -> recreate());
            dialog.show();

            String[] codeLanguages = {"en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh", "hr", "cs", "da", "nl",
                    "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi", "hu", "is", "id", "it", "ja", "kk", "km",
                    "ko", "lv", "lo", "lt", "ms", "nb", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv",
                    "th", "tr", "uk", "vi"};

            List<String> codeList = Arrays.asList(codeLanguages);

            int nativeLanguage = 0;
            // A device language of "fr" gives index 18; a language not in the list leaves index 0,
            // which selects "en".
            if (codeList.contains(Locale.getDefault().getLanguage()))
                nativeLanguage = codeList.indexOf(Locale.getDefault().getLanguage());

            // Legacy language codes reported by some devices
            if(Locale.getDefault().getLanguage().equals("iw"))
                nativeLanguage = codeList.indexOf("he");
            if(Locale.getDefault().getLanguage().equals("in"))
                nativeLanguage = codeList.indexOf("id");
            chooseLang.setText(languages[nativeLanguage]);

            // The index and the code from the same position are stored as a pair; the rest of
            // onResume and MainVocabulary read LANGUAGE_CODE_INDEX to choose titles.
            SharedPreferences.Editor editor1 = getSharedPreferences(keyName, MODE_PRIVATE).edit();
            editor1.putInt("LANGUAGE_CODE_INDEX",nativeLanguage);
            editor1.apply();

            String codeLanguage = codeLanguages[nativeLanguage];

            SharedPreferences.Editor editor = getSharedPreferences(keyName, MODE_PRIVATE).edit();
            editor.putString("NATIVE_LANGUAGE", codeLanguage);
            editor.apply();

            SharedPreferences.Editor ed1 = getSharedPreferences(keyName, MODE_PRIVATE).edit();
            ed1.putBoolean("FIRST_START",false);
            ed1.apply();

            // Pushing RATE_TIME 48 hours ahead keeps the rating check further down in this same
            // onResume from firing on the first launch.
            Calendar cld = Calendar.getInstance();
            cld.add(Calendar.HOUR, 48);
            saveRateTime(context, cld.getTimeInMillis());

            // Fixed search-field values written once on first start; this screen does not read
            // them.
            SharedPreferences.Editor edit = getSharedPreferences(keyName,MODE_PRIVATE).edit();
            edit.putString("SEARCH_PHRASEBOOK_FOREIGN","lanZh");
            edit.apply();

            SharedPreferences.Editor edit1 = getSharedPreferences(keyName,MODE_PRIVATE).edit();
            edit1.putString("SEARCH_PHRASEBOOK_FOREIGN_ROM","romZh");
            edit1.apply();

            SharedPreferences.Editor edit2 = getSharedPreferences(keyName,MODE_PRIVATE).edit();
            edit2.putString("SEARCH_VOCABULARY_FOREIGN","vocLanZh");
            edit2.apply();

            SharedPreferences.Editor edit3 = getSharedPreferences(keyName,MODE_PRIVATE).edit();
            edit3.putString("SEARCH_VOCABULARY_FOREIGN_ROM","vocRomZh");
            edit3.apply();

        }


        // Redraws every phrase cell on resume, so changes made in other screens show up.
        adapter.notifyDataSetChanged();
        TextView tv = findViewById(R.id.alphabet);
        int languageIndex = getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0);
        // The index defaults to 0 when first start has not yet stored one.
        String language = getResources().getStringArray(R.array.languages)[languageIndex];
        tv.setText(language);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        String title = getResources().getStringArray(R.array.tit)[languageIndex];
        actionBar.setTitle(title);

        String codeLanguage = settings.getString(context, "NATIVE_LANGUAGE");
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        android.content.res.Configuration configuration = resources.getConfiguration();
        // NATIVE_LANGUAGE holds the code chosen on first start, for example "fr"; the locale
        // change affects resources loaded after this point.
        configuration.setLocale(new Locale(codeLanguage.toLowerCase()));
        resources.updateConfiguration(configuration, metrics);


        Calendar cld = Calendar.getInstance();
        // A missing RATE_TIME reads as 0, which makes the prompt due at once; the second check
        // stops a resume from opening a new prompt over one already showing.
        if (cld.getTimeInMillis() > context.getSharedPreferences("PHRASEBOOK_APP",MODE_PRIVATE).getLong("RATE_TIME",0) && (rateDialog == null || !rateDialog.isShowing())) {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
            View mView = getLayoutInflater().inflate(R.layout.dialog_ask_rate_app_from_splash,null);

            mBuilder.setView(mView);

            rateDialog = mBuilder.create();
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView rate_title = mView.findViewById(R.id.rate_title);
            TextView later = mView.findViewById(R.id.later);
            TextView noThanks = mView.findViewById(R.id.no_thanks);
            ImageButton star1 = mView.findViewById(R.id.rate1);
            ImageButton star2 = mView.findViewById(R.id.rate2);
            ImageButton star3 = mView.findViewById(R.id.rate3);
            ImageButton star4 = mView.findViewById(R.id.rate4);
            ImageButton star5 = mView.findViewById(R.id.rate5);
            TextView rate_text = mView.findViewById(R.id.rate_text);

            // Every dialog label is picked by the same language index as the title.
            rate_title.setText(context.getResources().getStringArray(R.array.rate_1)[languageIndex]);

            later.setText(context.getResources().getStringArray(R.array.later)[languageIndex]);

            noThanks.setText(context.getResources().getStringArray(R.array.no_thanks)[languageIndex]);

            rate_text.setText(context.getResources().getStringArray(R.array.rate_text)[languageIndex]);


            // Each star passes its 1-based position as the rating.
            star1.setOnClickListener(view -> updateStars(1, star1, star2, star3, star4, star5, rateDialog));

            star2.setOnClickListener(view -> updateStars(2, star1, star2, star3, star4, star5, rateDialog));

            star3.setOnClickListener(view -> updateStars(3, star1, star2, star3, star4, star5, rateDialog));

            star4.setOnClickListener(view -> updateStars(4, star1, star2, star3, star4, star5, rateDialog));

            star5.setOnClickListener(view -> updateStars(5, star1, star2, star3, star4, star5, rateDialog));
            // RATE_TIME is left unchanged and is already past, so the prompt shows again on the
            // next resume.
            later.setOnClickListener(view -> {
                rateDialog.dismiss();
            });
            noThanks.setOnClickListener(view -> {
                // Push the next rating prompt far into the future
                saveRateTime(context,4070902365000L);
                rateDialog.dismiss();
            });

            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.show();
        }



    }

    /**
     * Fills each star whose position is at most rate and empties the rest; rate 3 fills stars 1 to
     * 3 and empties 4 and 5. StarSaver then runs on a new thread with this activity, the rating
     * and the dialog.
     */
    public final void updateStars(int rate, ImageView star1, ImageView star2,
                             ImageView star3, ImageView star4, ImageView star5, AlertDialog rateDialog) {
        star1.setImageResource(rate >= 1 ? R.drawable.star_filled_shape : R.drawable.star_empty_shape);
        star2.setImageResource(rate >= 2 ? R.drawable.star_filled_shape : R.drawable.star_empty_shape);
        star3.setImageResource(rate >= 3 ? R.drawable.star_filled_shape : R.drawable.star_empty_shape);
        star4.setImageResource(rate >= 4 ? R.drawable.star_filled_shape : R.drawable.star_empty_shape);
        star5.setImageResource(rate >= 5 ? R.drawable.star_filled_shape : R.drawable.star_empty_shape);

        new Thread(new StarSaver(this,rate,rateDialog)).start();
    }

    /**
     * Stores the time, in epoch milliseconds, after which onResume shows the rating prompt again.
     */
    public void saveRateTime(Context context, long value) {
        SharedPreferences sp = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("RATE_TIME",value);
        editor.apply();
    }

    /**
     * Receives the result of the update check started in onCreate and writes any upgrade found
     * into the activity.
     */
    public static class UpdateCallback implements CheckUpdateCallBack {

        public final MainActivity activity;

        public UpdateCallback(MainActivity activity, ConsentCallback consentCallback) {
            this.activity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // Acts only when the intent carries an ApkUpgradeInfo under "updatesdk_update_info"; a
            // null intent or any other payload does nothing.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    activity.upgradeInfo = (ApkUpgradeInfo) info;
                    AppUpdateClient client = JosApps.getAppUpdateClient(activity);
                    client.showUpdateDialog(activity, activity.upgradeInfo, true);
                    Log.i("MainActivity", "checkUpdatePop success");
                }
            }
        }

        /**
         * The remaining callbacks are empty, so store errors and install info are dropped without
         * effect.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }
    }
}
