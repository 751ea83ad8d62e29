/*
 * Finishes a star rating. It stores the chosen rate under "RATING", writes the rate time through
 * MainActivity.saveRateTime, and then dismisses the dialog on the UI thread.
 */
package app.phrasebook.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mivovik.learnchinesefree.MainActivity;

/** Saves the rating, puts the prompt off as "No thanks" does, closes the dialog. */
public class StarSaver implements Runnable {

    private final MainActivity activity;
    private final int rate;
    private final AlertDialog dialog;

    public StarSaver(MainActivity activity, int rate, AlertDialog dialog) {
        this.activity = activity;
        this.rate = rate;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // commit() writes synchronously, so the rating is stored before the dialog is dismissed.
        activity.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit().putInt("RATING", rate).commit();
        activity.saveRateTime(activity, 4070902365000L);
        // runOnUiThread lets run() be called from any thread, because the dialog must be dismissed
        // on the UI thread.
        activity.runOnUiThread(dialog::dismiss);
    }
}
