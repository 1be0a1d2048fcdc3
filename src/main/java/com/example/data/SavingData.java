package com.example.data;

import com.Elsalin.exercises.R;

/**
 * The workout's settings: the checked difficulty radio button's id and the rest setting in seconds.
 */
public class SavingData {
    /**
     * Static, so the chosen button id outlives each activity until the process ends.
     */
    private static int difficulty = R.id.radio_easy;
    private static int restTime = 30;

    public static int getDifficulty() {
        return difficulty;
    }

    public static void setDifficulty(int id) {
        difficulty = id;
    }

    public static int getRestTime() {
        return restTime;
    }
}
