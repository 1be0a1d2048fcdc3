package com.example.data;

/**
 * One exercise of a workout: its shown name, the name of its drawable and its length.
 */
public class Exercise {
    private String exerciseName;
    /**
     * A drawable name rather than a path, as in the tests' "plank" and "crunch".
     */
    private String exerciseLargeImagePath;
    private int exerciseLength;

    /**
     * No checks: null names and zero or negative lengths are kept as given.
     */
    public Exercise(String exerciseName, String exerciseLargeImagePath, int exerciseLength) {
        this.exerciseName = exerciseName;
        this.exerciseLargeImagePath = exerciseLargeImagePath;
        this.exerciseLength = exerciseLength;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseLargeImagePath() {
        return exerciseLargeImagePath;
    }

    public int getExerciseLength() {
        return exerciseLength;
    }
}
