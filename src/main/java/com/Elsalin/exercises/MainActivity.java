package com.Elsalin.exercises;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu: the launcher screen, and where the finish screen returns to.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Click handler; StartTest clicks btnExercises and expects this to start
     * ViewExercisesActivity.
     */
    public void viewExercises(View view) {
        Intent i = new Intent(this, ViewExercisesActivity.class);
        startActivity(i);
    }
}
