/*
 * Shows the vocabulary screen: every VocabularyModel row from the same bundled "complete.realm"
 * file that MainActivity reads, laid out in a three-column grid. The title comes from the language
 * index that MainActivity saves on first start. The Realm opened in onCreate backs the adapter's
 * live results and is closed in onDestroy.
 */
package com.mivovik.learnchinesefree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovik.learnchinesefree.RealmObjects.BundledRealmModule;

import androidx.appcompat.app.AppCompatActivity;

import app.phrasebook.core.adapters.VocabularyAdapter;
import app.phrasebook.core.models.VocabularyModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class MainVocabulary extends AppCompatActivity {

    public Context context = this;


    public Realm realm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vocabulary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        SharedPreferences sp = context.getSharedPreferences("PHRASEBOOK_APP", MODE_PRIVATE);
        // Defaults to 0 when MainActivity has not yet stored an index; the index must fit the
        // languages array.
        int languageIndex = sp.getInt("LANGUAGE_CODE_INDEX", 0);
        String language = context.getResources().getStringArray(R.array.languages)[languageIndex];
        actionBar.setTitle(language);

        RecyclerView rv = findViewById(R.id.recyclerView);

        // Must run before Realm.getInstance below.
        Realm.init(getBaseContext());

// Create a new configuration.
        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();

        // Must match MainActivity's name, schema version and module so that both screens open the
        // same file.
        realmConfiguration.name("complete.realm")
                .schemaVersion(2L)
                .modules(new BundledRealmModule());

        realm = Realm.getInstance(realmConfiguration.build());
        realm.refresh();

        realm.beginTransaction();
        // Live results tied to this Realm; they stay valid only until onDestroy closes it.
        RealmResults<VocabularyModel> words = realm.where(VocabularyModel.class).findAll();
        realm.commitTransaction();
        VocabularyAdapter vocabularyAdapter = new VocabularyAdapter(words,
                MainVocabulary.this);

        rv.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rv.setAdapter(vocabularyAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, after which the adapter's results can no longer
        // be read.
        realm.close();
    }

}
