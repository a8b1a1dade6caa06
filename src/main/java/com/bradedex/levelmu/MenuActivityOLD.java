/*
 * Shows a screen of buttons plus an options menu inflated from menuactivity_menu, with a single
 * click handler that dispatches on the view id. The five level buttons and the exam button open
 * LevelActivity with the same multiplier ranges and question lists as the rows of MenuActivity.
 * The other two buttons open MultiplicationTableActivity and StatisticsActivity without extras.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.bradedex.levelmu.model.Level;

public class MenuActivityOLD extends Activity implements View.OnClickListener {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the options items into the given menu before returning the superclass result.
		getMenuInflater().inflate(R.menu.menuactivity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every button id must exist in activity_menuactivityold; a missing one makes findViewById
		// return null and the setOnClickListener call below throw.
		setContentView(R.layout.activity_menuactivityold);
		Button btnLevel12= (Button) findViewById(R.id.btnLevel12);
		Button btnLevel34= (Button) findViewById(R.id.btnLevel34);
		Button btnLevel56= (Button) findViewById(R.id.btnLevel56);
		Button btnLevel78= (Button) findViewById(R.id.btnLevel78);
		Button btnLevel910= (Button) findViewById(R.id.btnLevel910);

		Button btnLevelExam= (Button) findViewById(R.id.btnExam); 
		Button btnMultiplicationTable= (Button) findViewById(R.id.btnMultiplicationTable);
		Button btnStatistics = (Button) findViewById(R.id.btnStatistics);

		// All eight buttons share this activity as listener, which is why onClick has to tell them
		// apart by id.
		btnLevel12.setOnClickListener(this);
		btnLevel34.setOnClickListener(this);
		btnLevel56.setOnClickListener(this);
		btnLevel78.setOnClickListener(this);
		btnLevel910.setOnClickListener(this);
		btnLevelExam.setOnClickListener(this);
		btnMultiplicationTable.setOnClickListener(this);
		btnStatistics.setOnClickListener(this);
	}

	/**
	 * Compares v.getId() against each button id in turn and acts on the first match, e.g.
	 * btnLevel56 sends 5 to 6 with the training list; a view with any other id leaves intent null
	 * and starts nothing.
	 */
	public void onClick(View v) {
		Intent intent=null;
		if (v.getId() == R.id.btnLevel12){
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 1);
			intent.putExtra("multiplierEnd", 2);
			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnLevel34){
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 3);
			intent.putExtra("multiplierEnd", 4);
			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnLevel56){
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 5);
			intent.putExtra("multiplierEnd", 6);
			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnLevel78){
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 7);
			intent.putExtra("multiplierEnd", 8);
			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnLevel910){
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 9);
			intent.putExtra("multiplierEnd", 10);
			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnExam){
			// The exam spans the full range 1 to 10 with the exam question list instead of a pair.
			intent = new Intent(MenuActivityOLD.this, LevelActivity.class);
			intent.putExtra("multiplierStart", 1);
			intent.putExtra("multiplierEnd", 10);
			intent.putExtra("questionTypeList", Level.EXAM_QUESTION_LIST);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnMultiplicationTable){
			// No extras are sent; the table screen starts on multiplier 1 by itself.
			intent = new Intent(MenuActivityOLD.this, MultiplicationTableActivity.class);
			startActivity(intent);
		}
		else if (v.getId() == R.id.btnStatistics){
			intent = new Intent(MenuActivityOLD.this, StatisticsActivity.class);
			startActivity(intent);
		}
	}
}
