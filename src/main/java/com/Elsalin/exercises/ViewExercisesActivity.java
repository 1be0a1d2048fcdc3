/*
 * Shows the exercise list layout and, from a click handler, opens ExerciseStartActivity with an
 * explicit intent that carries no extras.
 */
package com.Elsalin.exercises;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Lists the workout's exercises and starts it.
 */
public class ViewExercisesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exercises);
    }

    /**
     * This is public with a single View parameter, the signature a layout onClick handler needs.
     */
    public void startExercise(View view) {
        Intent i = new Intent(this, ExerciseStartActivity.class);
        startActivity(i);
    }
}
