/*
 * Opens the app's SQLite file through one helper shared by the whole process. On first open it
 * creates the statistics table, where each row is one answered task with its date, right and wrong
 * counts and a time.
 */
package com.bradedex.levelmu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DBHelper class: one helper for the app's database and its statistics table
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "levelmu.db";
    private static final int DB_VERSION = 1;
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so concurrent first calls cannot build two helpers. The application context is
     * kept, not the caller's, so no activity is held by the static field.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table statistics (id integer primary key autoincrement, task text, date text,"
                + " right_count integer, wrong_count integer, time integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
