/*
 * Walks the app's start path under Robolectric. The launch intent resolves to MainActivity, its
 * exercises button opens the list, and the list's start button opens the first exercise.
 */
package com.Elsalin.exercises;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMenuThenListThenWorkout() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package's declared launcher, so the test fails if
        // another activity becomes the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        menu.findViewById(R.id.btnExercises).performClick();
        // The started intent is only captured, not run; building the next activity from it
        // continues the walk by hand.
        Intent list = shadowOf(menu).getNextStartedActivity();
        ViewExercisesActivity exercises = Robolectric.buildActivity(ViewExercisesActivity.class, list).setup().get();
        ListView names = exercises.findViewById(R.id.listExercises);
        // Ten listed names, the same count that WorkoutTest steps through.
        assertEquals(10, names.getAdapter().getCount());
        assertEquals("وضعية الجلوس", names.getAdapter().getItem(0));

        exercises.findViewById(R.id.btnStart).performClick();
        Intent workout = shadowOf(exercises).getNextStartedActivity();
        ExerciseStartActivity first = Robolectric.buildActivity(ExerciseStartActivity.class, workout).setup().get();
        // The expected name has a trailing space that the list entry lacks, so both strings must
        // be kept exactly as written.
        assertEquals("وضعية الجلوس ", ((TextView) first.findViewById(R.id.txtExerciseName)).getText().toString());
        // The first exercise waits on a Start label rather than beginning on its own.
        assertEquals("Start", ((TextView) first.findViewById(R.id.btnDone)).getText().toString());
    }
}
