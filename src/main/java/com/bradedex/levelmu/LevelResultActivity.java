/*
 * Shows the outcome of a finished level using the values LevelActivity put in the intent. On a
 * first creation it also saves per-task counts and times from the static game statistics into the
 * database. initialResultList builds the summary rows and their expandable detail lists from the
 * intent and Game's statistics. initialReccomendation parses the efficiency figure from the intent
 * to colour the recommendation text. Both can safely run again after recreation, while
 * writeDataToDB runs only once so rows are not inserted twice.
 */
package com.bradedex.levelmu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.bradedex.levelmu.adapters.MySimpleExpandableListAdapter;
import com.bradedex.levelmu.database.DBHelper;
import com.bradedex.levelmu.model.Game;
import com.bradedex.levelmu.statistics.AnswersCount;
import com.bradedex.levelmu.statistics.Statistics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LevelResultActivity extends ActionBarActivity {

	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelresult);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		//Fill in the list with results
		
		if(savedInstanceState == null)	//a restored screen has written its results already
			writeDataToDB();
		
		initialResultList();
		
		initialReccomendation();
		
		showAds();
		
	}

	private void showAds() {
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView_LevelResult);
	    AdRequest adRequest = new AdRequest.Builder()
	    //for test
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("B187C11E9D646C7FCD5B8EA5AFBD8282")
	    .addTestDevice("AFBFEC7E2F681949AA8B6A0F0246D5C3")
	    .build();
	    adView.loadAd(adRequest);
	}


	private void initialReccomendation() {
		//define the recommendation based on efficient

		Intent intent = getIntent();
		
		// Drops the last character of the efficiency text before parsing, so a value such as "85%"
		// becomes 85.
		int efficient = Integer.parseInt(intent.getExtras().get("efficient").toString().
				substring(0,intent.getExtras().get("efficient").toString().length()-1));
		String recommendation = intent.getExtras().get("recommendation").toString();
		
		showRecommendation(recommendation, efficient);

	}

	private void initialResultList() {
		Intent intent = getIntent();
		
		// Labels and values are paired by index into the four group rows below.
		String[] figures = new String[]{getString(R.string.LevelResultAllQuestions),
				getString(R.string.LevelResultRight),
				getString(R.string.LevelResultWrong),
				getString(R.string.LevelResultKPD)};
		String[] figureValues = new String[]{intent.getExtras().get("questionCount").toString(),intent.getExtras().get("rightAnswers").toString(),
				intent.getExtras().get("wrongAnswers").toString(),intent.getExtras().get("efficient").toString()};
		// заполняем коллекцию групп из массива с названиями групп
		ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		  Map<String, String> m1;
		  
		//фигуры
		  m1 = new HashMap<String, String>();
		  m1.put("figure", figures[0]);
		  m1.put("value", figureValues[0]);
		  groupData.add(m1);
		  m1 = new HashMap<String, String>();
		  m1.put("figure", figures[1]);
		  m1.put("value", figureValues[1]);
		  groupData.add(m1);
		  m1 = new HashMap<String, String>();
		  m1.put("figure", figures[2]);
		  m1.put("value", figureValues[2]);
		  groupData.add(m1);
		  m1 = new HashMap<String, String>();
		  m1.put("figure", figures[3]);
		  m1.put("value", figureValues[3]);
		  groupData.add(m1);
						  		 
		// список атрибутов групп для чтения
		  String groupFrom[] = new String[] { "figure", "value" };
		  // список ID view-элементов, в которые будет помещены атрибуты
		  // групп
		  int groupTo[] = new int[] { R.id.tvFigure, R.id.tvValue };

		// создаем коллекцию для коллекций элементов
		  ArrayList<ArrayList<Map<String, String>>> childData = new ArrayList<ArrayList<Map<String, String>>>();
		  // создаем коллекцию элементов для первой группы
		  ArrayList<Map<String, String>> childDataItem = new ArrayList<Map<String, String>>();
		  // Child lists match groups by position: the total and efficiency rows get empty lists,
		  // the right-answers row gets tasks sorted by time, and the wrong-answers row gets
		  // wrong-versus-correct tasks.
		  childData.add(childDataItem);
		  
		  //the answers are gone when the system has killed the process
		  Statistics statistics = Game.getStatistics() != null ? Game.getStatistics() : new Statistics("");
		  childDataItem = statistics.getSortedByTimeRightTaskWithTime();		  
		  childData.add(childDataItem);

		  childDataItem = statistics.getSortedByMultipliersWrongCorrectTasks();
		  childData.add(childDataItem);
		  
		  childDataItem = new ArrayList<Map<String, String>>();
		  childData.add(childDataItem);

		// список атрибутов элементов для чтения
		String childFrom[] = new String[] { "wrongUserAnswer", "correctAnswer"};
		// список ID view-элементов, в которые будет помещены атрибуты
		// элементов
		int childTo[] = new int[] { R.id.tvWrongUserAnswer, R.id.tvCorrectAnswer};
		  
		// The child maps must use the keys wrongUserAnswer and correctAnswer to fill the two text
		// views of each detail row.
		SimpleExpandableListAdapter adapter = new MySimpleExpandableListAdapter(this, groupData, R.layout.activity_levelresult_expandable_item, groupFrom, groupTo, childData, R.layout.activity_levelresult_expandable_subitem, childFrom, childTo);
		   ExpandableListView elvResult = (ExpandableListView)findViewById(R.id.elvResult);
		   
		   elvResult.setAdapter(adapter);

	}
	
	public void writeDataToDB(){		
		DBHelper dbHelper = null;
		SQLiteDatabase db = null;
		// Any exception, including a null Game statistics, ends the write silently; rows already
		// inserted remain, because the inserts are not grouped in a transaction.
		try {
		 dbHelper = DBHelper.getInstance(this);
		 
		 // The statistics' date is stored as text in yyyy-MM-dd form.
		 SimpleDateFormat to = new SimpleDateFormat();  //yyyy-MM-dd
		 to.applyPattern("yyyy-MM-dd");
		 String date = to.format(Game.getStatistics().getDate());
		 
		 db = dbHelper.getWritableDatabase();      
		 Map<String,AnswersCount> answersCount = Game.getStatistics().getTaskCount();
		 
		 ContentValues cv = new ContentValues();
		 
		 // One row per task key. The single ContentValues is reused, which works because every
		 // pass overwrites all five columns.
		 for(Map.Entry<String, AnswersCount> item : answersCount.entrySet()){
			 cv.put("task", item.getKey());
			 cv.put("date",date);
			 cv.put("right_count", item.getValue().getRightAnswersCount());
			 cv.put("wrong_count", item.getValue().getWrongAnswersCount());
			 cv.put("time", item.getValue().getTime());
			 db.insert("statistics", null, cv);
		      
		 }
		} catch (Exception e) {
		} finally
		{
			// The helper and the database are both closed whatever happened above.
			if(dbHelper != null)
		     dbHelper.close();
			if(db != null)
				db.close();
		}
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated; only the default result is returned.
		return super.onCreateOptionsMenu(menu);
	}
	public void showRecommendation(String recommendation, int efficient)
	{
		TextView tvRecommendation = (TextView)findViewById(R.id.tvRecommendation);		
		// Colour bands: 100 uses level_one_color, 80 to 99 level_two_color, 60 to 79
		// level_three_color, and 0 to 59 level_five_color; values outside 0 to 100 keep the
		// layout's colour. For example, 85 picks level_two_color.
		if(efficient==100){ tvRecommendation.setTextColor(getResources().getColor(R.color.level_one_color));}
		if(efficient>=80 && efficient<100){ tvRecommendation.setTextColor(getResources().getColor(R.color.level_two_color));}
		if(efficient>=60 && efficient<80){ tvRecommendation.setTextColor(getResources().getColor(R.color.level_three_color));}
		if(efficient>=0 && efficient<60){ tvRecommendation.setTextColor(getResources().getColor(R.color.level_five_color));}		
		tvRecommendation.setText(recommendation);
	}
	
	@Override
	protected void onDestroy() {
	        // The ad view is paused and resumed with the activity and destroyed here.
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	    }

	@Override
	protected void onPause() {
		if (adView != null) {
            adView.pause();
        }
			
		super.onPause();
	}
	
	@Override
	  protected void onResume() {
			        
		super.onResume();
		if (adView != null) {
            adView.resume();
        }
		
			
	}

}
