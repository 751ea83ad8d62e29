/*
 * Shows the static activity_alphabet layout, which holds the pinyin table, and does nothing else.
 */
package com.mivovik.learnchinesefree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The pinyin alphabet. */
public class AlphabetActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
    }
}
