/*
 * Robolectric tests of the workout screen that drive it with clicks and use idleFor on the paused
 * main looper to move simulated time through each exercise, rest and countdown. Static state would
 * carry between tests in one process, so before each test the static countDownTimer is cleared and
 * SavingData's rest time and difficulty are reset.
 */
package com.Elsalin.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.data.SavingData;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    private ExerciseStartActivity activity;
    private TextView btnDone;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field timer = ExerciseStartActivity.class.getDeclaredField("countDownTimer");
        timer.setAccessible(true);
        // The receiver is null because the field is static.
        timer.set(null, null);
        setRestTime(30);
        openWorkout();
    }

    private void setRestTime(int seconds) throws ReflectiveOperationException {
        // SavingData has no setter for restTime, so it is changed by reflection.
        Field restTime = SavingData.class.getDeclaredField("restTime");
        restTime.setAccessible(true);
        restTime.set(null, seconds);
    }

    private void openWorkout() {
        SavingData.setDifficulty(R.id.radio_easy);
        activity = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
        btnDone = activity.findViewById(R.id.btnDone);
    }

    private void pass(long millis) {
        // Runs every main-looper task due within the given simulated span, advancing the clock
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.txtExerciseName)).getText().toString();
    }

    @Test
    public void tenExercisesWithRestsEndOnTheFinishScreen() {
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        for (int n = 1; n <= 10; n++) {
            assertEquals("Start", btnDone.getText().toString());
            btnDone.performClick();
            pass(5000);
            assertEquals("Done", btnDone.getText().toString());
            assertEquals(View.VISIBLE, btnDone.getVisibility());
            btnDone.performClick();
            // Progress rises by 10 per finished exercise, so ten exercises reach 100.
            assertEquals(n * 10, progress.getProgress());
            // No rest follows the tenth exercise; Skip ends each earlier rest at once.
            if (n < 10) {
                assertEquals("وقت الراحة", name());
                activity.findViewById(R.id.btnSkip).performClick();
            }
        }
        // The last exercise's name is still shown when the finish screen is started.
        assertEquals("وضعية  زهرة اللوتس  ", name());
        assertEquals(FinishExerciseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRestWaitsForDoneOnEachExerciseAndEndsOnTheFinishScreen() throws ReflectiveOperationException {
        // With no rest, Done must appear straight after Start with no time passed, and the second
        // click leads directly to the next exercise.
        setRestTime(0);
        for (int n = 1; n <= 10; n++) {
            btnDone.performClick();
            assertEquals("Done", btnDone.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.exerciseTime).getVisibility());
            btnDone.performClick();
        }
        assertEquals(FinishExerciseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void difficultySetsExerciseAndRestLengths() {
        // Each row holds a radio id, the exercise length in ms and the rest length in ms, each
        // checked 100 ms before and at its end.
        long[][] lengths = {{R.id.radio_easy, 19980, 9990}, {R.id.radio_hard, 39000, 15000}};
        for (long[] difficulty : lengths) {
            openWorkout();
            ((RadioButton) activity.findViewById((int) difficulty[0])).performClick();
            btnDone.performClick();
            pass(4980);
            assertEquals("Done", btnDone.getText().toString());
            // For easy this means 4980 + 19880 = 24860 ms with the exercise still running; 100 ms
            // more must show the rest.
            pass(difficulty[1] - 100);
            assertEquals(View.VISIBLE, btnDone.getVisibility());
            pass(100);
            assertEquals("وقت الراحة", name());
            pass(difficulty[2] - 100);
            assertEquals("وقت الراحة", name());
            pass(100);
            assertEquals("وضعية الجلوس المنحني  ", name());
            assertEquals("Start", btnDone.getText().toString());
        }
        // This is built without openWorkout, so the difficulty is not reset and hard, the last one
        // clicked, must still be checked.
        activity = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_hard)).isChecked());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelsTheCountdown() {
        activity.onBackPressed();
        // The negative button keeps the workout open, while the positive one below ends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so that work posted by the dialog click runs before the check.
        pass(0);
        assertTrue(activity.isFinishing());

        openWorkout();
        btnDone.performClick();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        assertTrue(activity.isFinishing());
        // A full minute after leaving during a countdown, the exercise time view must still be
        // gone, showing that the countdown did not run on.
        pass(60000);
        assertEquals(View.GONE, activity.findViewById(R.id.exerciseTime).getVisibility());
    }
}
