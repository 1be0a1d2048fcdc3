/*
 * Records finish dates in a SQLite table through an SQLiteOpenHelper, which creates the table the
 * first time the database is opened. Callers must call open before insertDate, because db stays
 * null until then, and should call close afterwards.
 */
package com.example.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The dates on which a workout was finished, one row each.
 */
public class DBAdapter {
    private static final String DATABASE_NAME = "exercises.db";
    private static final int DATABASE_VERSION = 1;
    private final DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT gives each finish its own _id, so inserting the same date twice yields
            // two rows, as FinishTest expects.
            db.execSQL("CREATE TABLE finished_dates (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DBAdapter(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void open() {
        db = dbHelper.getWritableDatabase();
    }

    public void insertDate(String date) {
        // The bound argument keeps the date text out of the SQL string itself.
        db.execSQL("INSERT INTO finished_dates (date) VALUES (?)", new Object[]{date});
    }

    public void close() {
        dbHelper.close();
    }
}
