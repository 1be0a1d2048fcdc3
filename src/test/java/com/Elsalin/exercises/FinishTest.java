/*
 * Robolectric tests of the finish screen. They check that opening it shows the finish message and
 * appends today's date to exercises.db, and where its menu and back actions lead.
 */
package com.Elsalin.exercises;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {
    /**
     * Runs a fresh activity through create, start and resume; in these tests each call counts as
     * one finished workout.
     */
    private FinishExerciseActivity finish() {
        return Robolectric.buildActivity(FinishExerciseActivity.class).setup().get();
    }

    @Test
    public void eachFinishStoresTodaysDate() {
        FinishExerciseActivity activity = finish();
        assertEquals(activity.getString(R.string.finish_exercise_text),
                ((TextView) activity.findViewById(R.id.textViewFinishMessage)).getText().toString());
        finish();
        // Opens the database file by path, read-only, so the stored rows are checked directly
        // rather than through DBAdapter.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("exercises.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor dates = db.rawQuery("SELECT date FROM finished_dates", null);
        // There must be two rows, one per finish() call, even though both fall on the same day.
        assertEquals(2, dates.getCount());
        // Each stored date must equal LocalDate.now() in its ISO year-month-day text form.
        while (dates.moveToNext())
            assertEquals(LocalDate.now().toString(), dates.getString(0));
        dates.close();
        db.close();
    }

    @Test
    public void menuClearsToTheMenuAndBackOpensTheList() {
        FinishExerciseActivity activity = finish();
        activity.findViewById(R.id.btnMenu).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // This compares the whole flag set, so any extra flag on the menu intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
        activity.onBackPressed();
        assertEquals(ViewExercisesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
