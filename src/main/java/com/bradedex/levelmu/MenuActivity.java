/*
 * Shows a six-row menu list over a partly transparent ListView, loads a banner ad, and opens
 * LevelActivity with a multiplier range and a question list for the tapped row. onCreate sets the
 * layout, then fills the shared menuItems list that the adapter reads, then loads the ad. Rows 0
 * to 4 cover the multiplier pairs 1–2 up to 9–10 with the training list, and row 5 covers 1–10
 * with the exam list. The pause, resume and destroy callbacks forward to the ad view, and
 * onDestroy also closes the DBHelper instance.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bradedex.levelmu.adapters.MySimpleAdapter;
import com.bradedex.levelmu.database.DBHelper;
import com.bradedex.levelmu.model.Level;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuActivity extends Activity implements
					ListView.OnItemClickListener{


	/**
	 * Row data shared with the adapter: each map carries the four keys bound in
	 * createListViewItems, and updateLevelMenuMap clears and refills this same list in place.
	 */
	private ArrayList<HashMap<String,String>> menuItems = 
			new ArrayList<HashMap<String,String>>();

	private SimpleAdapter adapter;
	private ListView lvMenu;
	private AdView adView;
	
	/**
	 * Hashed device ids registered as test devices in showAds; they are public static because
	 * MultiplicationTableActivity reads them too.
	 */
	public static final String SamsungHashId = "B106A741149D53DB5E75E662E850FC21";
	public static final String SonyHashId = "AF72A8D157169F1DD63B2D0EDBD66981";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_menuactivity);
		
		createListViewItems();
		showAds();
	}

	/**
	 * Finds the list, fills menuItems with placeholder stats, then binds map keys to TextViews by
	 * position in the two arrays ("firstLine" to tvFirstLine, and so on), so both arrays must keep
	 * the same length and order.
	 */
	private void createListViewItems(){
		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setAlpha(0.6f);
		
		// Each string is two space-separated tokens; "0 0" splits into "0" and "0", giving zero in
		// both stat columns for all five level rows.
		updateLevelMenuMap(new String[]{"0 0", "0 0", "0 0", "0 0", "0 0"});

		try {
			adapter = new MySimpleAdapter(this, menuItems,
					R.layout.activity_menuactivity_menuelement, new String[] {
					"firstLine", "secondLine", "todayTakeTask", "todayEfficient" },
					new int[] { R.id.tvFirstLine, R.id.tvSecondLine, 
												R.id.tvDayTakeTask, R.id.tvDayEfficient});

			lvMenu.setAdapter(adapter);		
			// Registers this activity so that onItemClick receives the tapped row position.
			lvMenu.setOnItemClickListener(this);
		} catch (Exception e) {};
	}

	@Override
	protected void onDestroy() {
	  // adView is assigned only in showAds, so the calls are skipped while it is null.
	  if(adView!=null)
	    adView.destroy();
	  // Closing DBHelper connection
	  DBHelper.getInstance(this).close();
	  super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	  if(adView!=null)
	    adView.pause();
	  super.onPause();
	}

	@Override
	protected void onResume() {
	  super.onResume();
	  if(adView!=null)
	    adView.resume();
	}

	/**
	 * A null where-clause makes delete remove every row of "statistics"; the writable database
	 * from the shared DBHelper is then closed.
	 */
	public void clearDB() {
		DBHelper dbHelper = DBHelper.getInstance(this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		db.delete("statistics", null, null);
		db.close();
	}

  

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  // The row position picks the range, e.g. position 2 sends multiplierStart 5 and
	  // multiplierEnd 6 with the training list; any position above 5 starts nothing.
	  Intent intent=null;
		switch (position){
		case 0: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 1);
  			intent.putExtra("multiplierEnd", 2);
  			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
  			startActivity(intent);
  			break;
		case 1: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 3);
  			intent.putExtra("multiplierEnd", 4);
  			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
  			startActivity(intent);
  			break;
		case 2: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 5);
  			intent.putExtra("multiplierEnd", 6);
  			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
  			startActivity(intent);
  			break;
		case 3: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 7);
  			intent.putExtra("multiplierEnd", 8);
  			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
  			startActivity(intent);
  			break;
		case 4: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 9);
  			intent.putExtra("multiplierEnd", 10);
  			intent.putExtra("questionTypeList", Level.TRAINING_QUESTION_LIST);
  			startActivity(intent);
  			break;
		// Last row: the full range 1 to 10 with the exam list; no break is needed because it ends
		// the switch.
		case 5: intent = new Intent(MenuActivity.this, LevelActivity.class);
  			intent.putExtra("multiplierStart", 1);
  			intent.putExtra("multiplierEnd", 10);
  			intent.putExtra("questionTypeList", Level.EXAM_QUESTION_LIST);
  			startActivity(intent);
		}
	}
	
	/**
	 * Builds six rows in the order onItemClick expects, positions 0 to 5. Entry i of todayTakeTask
	 * feeds row i, split on a space: "12 80" gives "12" for todayTakeTask and "80" for
	 * todayEfficient. The array needs at least five entries, each holding a space, or the indexing
	 * throws.
	 */
	private void updateLevelMenuMap(String[] todayTakeTask) {
		menuItems.clear();
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("firstLine", getString(R.string.LevelOne));
		map.put("secondLine", getString(R.string.LevelOneSubstring));
    map.put("todayTakeTask", todayTakeTask[0].split(" ")[0]);
    map.put("todayEfficient", todayTakeTask[0].split(" ")[1]);
    menuItems.add(map);

		map = new HashMap<String, String>();
		map.put("firstLine", getString(R.string.LevelTwo));
		map.put("secondLine", getString(R.string.LevelTwoSubstring));
		map.put("todayTakeTask", todayTakeTask[1].split(" ")[0]);
    map.put("todayEfficient", todayTakeTask[1].split(" ")[1]);
    menuItems.add(map);

		map = new HashMap<String, String>();
    map.put("firstLine", getString(R.string.LevelThree));
    map.put("secondLine", getString(R.string.LevelThreeSubstring));
    map.put("todayTakeTask", todayTakeTask[2].split(" ")[0]);
    map.put("todayEfficient", todayTakeTask[2].split(" ")[1]);
    menuItems.add(map);

		map = new HashMap<String, String>();
    map.put("firstLine", getString(R.string.LevelFour));
    map.put("secondLine", getString(R.string.LevelFourSubstring));
    map.put("todayTakeTask", todayTakeTask[3].split(" ")[0]);
    map.put("todayEfficient", todayTakeTask[3].split(" ")[1]);
    menuItems.add(map);

		map = new HashMap<String, String>();
    map.put("firstLine", getString(R.string.LevelFive));
    map.put("secondLine", getString(R.string.LevelFiveSubstring));
    map.put("todayTakeTask", todayTakeTask[4].split(" ")[0]);
    map.put("todayEfficient", todayTakeTask[4].split(" ")[1]);
    menuItems.add(map);

		// The exam row gets empty strings, so its two stat columns show nothing.
		map = new HashMap<String, String>();
		map.put("firstLine", getString(R.string.LevelTest));
		map.put("secondLine", getString(R.string.LevelTestSubstring));
		map.put("todayTakeTask", "");
		map.put("todayEfficient", "");
		menuItems.add(map);
	}

  /**
   * Builds a request that marks the emulator and the two hashed ids as test devices, then loads it
   * into the layout's adView; onCreate calls this after the list is set up.
   */
  private void showAds(){
    
    // Look up the AdView as a resource and load a request.
    adView = (AdView) this.findViewById(R.id.adView);
    // Create an ad request. Check logcat output for the hashed device ID to
    // get test ads on a physical device.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(SamsungHashId)
        .addTestDevice(SonyHashId)
        .build();
    // Start loading the ad in the background.
    adView.loadAd(adRequest);    
  }
}
