/*
 * Records today's date as a finished workout in the database and shows the finish message and a
 * banner ad. From here, back goes to the exercise list and the menu button clears the stack back
 * to MainActivity.
 */
package com.Elsalin.exercises;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.database.DBAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FinishExerciseActivity extends Activity {
    private DBAdapter db;
    private AdView mAdView;
    private TextView textViewFinishMessage;

    /**
     * Opens the database around each insert, so no connection stays open between calls.
     */
    public void insertDate(String date) {
        db.open();
        db.insertDate(date);
        db.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_exercise);
        mAdView = findViewById(R.id.adViewad);
        mAdView.loadAd(new AdRequest.Builder().build());
        textViewFinishMessage = findViewById(R.id.textViewFinishMessage);
        textViewFinishMessage.setText(getString(R.string.finish_exercise_text));
        db = new DBAdapter(this);
        // Locale.US keeps the digits in the yyyy-MM-dd form the same on every device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        // Runs on each onCreate, so each creation of this screen stores one date row.
        insertDate(sdf.format(c.getTime()));
    }

    @Override
    public void onBackPressed() {
        // Back opens the exercise list instead of returning to the finished workout screen below.
        Intent i = new Intent(this, ViewExercisesActivity.class);
        startActivity(i);
    }

    public void goToMenu(View view) {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity instead of stacking a
        // new menu on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
