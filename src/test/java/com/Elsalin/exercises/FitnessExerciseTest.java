/*
 * Plain JUnit tests, with no Android runtime, of how FitnessExercise cycles through and shuffles
 * in place the Exercise array it is given.
 */
package com.Elsalin.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.data.Exercise;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class FitnessExerciseTest {
    @Test
    public void nextExerciseWrapsToTheFirst() {
        Exercise a = new Exercise("a", "plank", 10);
        Exercise b = new Exercise("b", "crunch", 10);
        FitnessExercise exercises = new FitnessExercise(new Exercise[]{a, b});
        assertSame(a, exercises.nextExercise());
        assertSame(b, exercises.nextExercise());
        // The third call returns a again: with two exercises the position wraps after the last
        // one.
        assertSame(a, exercises.nextExercise());
    }

    @Test
    public void randomizeReordersTheSameExercises() {
        Exercise[] original = new Exercise[10];
        for (int i = 0; i < original.length; i++)
            original[i] = new Exercise("e" + i, "plank", 10);
        // The clone keeps the first order for comparison, while the array handed over is the one
        // expected to be reordered in place.
        Exercise[] shuffled = original.clone();
        FitnessExercise exercises = new FitnessExercise(shuffled);
        boolean reordered = false;
        // Up to three tries are allowed, since a shuffle of ten can leave the order unchanged by
        // chance, 1 in 10! = 3,628,800 per try.
        for (int tries = 0; tries < 3 && !reordered; tries++) {
            exercises.randomize();
            reordered = !Arrays.equals(original, shuffled);
        }
        assertTrue("still in the first order", reordered);
        // Set equality proves that no exercise was lost or duplicated, only moved.
        assertEquals(new HashSet<>(Arrays.asList(original)), new HashSet<>(Arrays.asList(shuffled)));
    }
}
