/*
 * Lists every row of the statistics table on one screen. It reads the rows through the shared
 * DBHelper, sorted by date and then by task, and turns each into a line of text. That line holds
 * the date, the task, the right and wrong counts, and the time with a seconds label. The lines are
 * shown through a plain one-line ArrayAdapter, and an empty table gives an empty list.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradedex.levelmu.database.DBHelper;

import java.util.ArrayList;

public class StatisticsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);

		//one line for every stored record: date, task, right / wrong, time
		ArrayList<String> records = new ArrayList<String>();
		SQLiteDatabase db = DBHelper.getInstance(this).getReadableDatabase();
		// Sorting by date and then task keeps all rows of one day together, and tasks are in text
		// order within a day.
		Cursor c = db.query("statistics", null, null, null, null, null, "date, task");
		while (c.moveToNext()) {
			// Each row becomes a line such as "<date>   9 x 3 =    +0 -1   0 <sec>". The task text
			// already ends with "= ", so the counts come right after it.
			records.add(c.getString(c.getColumnIndex("date")) + "   " + c.getString(c.getColumnIndex("task"))
					+ "   +" + c.getInt(c.getColumnIndex("right_count")) + " -" + c.getInt(c.getColumnIndex("wrong_count"))
					+ "   " + c.getLong(c.getColumnIndex("time")) + " " + getString(R.string.SecReport));
		}
		// All lines are copied into the list before the cursor and database are closed, so the
		// adapter holds only strings and needs no open cursor.
		c.close();
		db.close();

		ListView lvStatistics = (ListView) findViewById(R.id.lvStatistics);
		lvStatistics.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, records));
	}
}
