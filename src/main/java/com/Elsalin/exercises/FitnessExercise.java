/*
 * Holds an exercise array and hands its entries out one by one, going back to the start after the
 * last. randomize shuffles the array in place.
 */
package com.Elsalin.exercises;

import com.example.data.Exercise;

import java.util.Random;

public class FitnessExercise {
    private Exercise[] exercises;
    /**
     * Starts at -1 so the first nextExercise call returns element 0.
     */
    private int index = -1;
    private Random random = new Random();

    public FitnessExercise(Exercise[] exercises) {
        this.exercises = exercises;
    }

    public int nbrOfExercises() {
        return exercises.length;
    }

    public Exercise nextExercise() {
        index++;
        if (index == exercises.length)
            index = 0;
        return exercises[index];
    }

    public void randomize() {
        // Simple random swap
        for (int i = exercises.length - 1; i > 0; i--) {
            int rand = random.nextInt(i + 1);

            Exercise a = exercises[i];
            exercises[i] = exercises[rand];
            exercises[rand] = a;
        }
    }
}
