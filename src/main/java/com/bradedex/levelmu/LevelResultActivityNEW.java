/*
 * Displays a result screen filled from fixed sample figures, with no input from the intent or the
 * game: four summary rows, each with its own list of detail rows, shown in an ExpandableListView
 * through a plain SimpleExpandableListAdapter. The group and child data use the same keys and item
 * layouts as LevelResultActivity.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LevelResultActivityNEW extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelresultnew);
		
		String[] figures = new String[]{"Всего вопросов:",
									"Решено верно:",
									"Решено НЕверно:",
									"Эффективность"};
		// These values pair with the labels above by index.
		String[] figureValues = new String[]{"10","7","3","70%"};
		String[] wrongUserAnswers = new String[]{"1 x 2 = 3","1 x 3 = 7","2 x 5 = 11"};
		String[] correctAnswers = new String[]{"1 x 2 = 2","1 x 3 = 3","2 x 5 = 10"};
		 
		// заполняем коллекцию групп из массива с названиями групп
		ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		  Map<String, String> m;
		  
		//фигуры
		  m = new HashMap<String, String>();
		  m.put("figure", figures[0]);
		  m.put("value", figureValues[0]);
		  groupData.add(m);
		  m = new HashMap<String, String>();
		  m.put("figure", figures[1]);
		  m.put("value", figureValues[1]);
		  groupData.add(m);
		  m = new HashMap<String, String>();
		  m.put("figure", figures[2]);
		  m.put("value", figureValues[2]);
		  groupData.add(m);
		  m = new HashMap<String, String>();
		  m.put("figure", figures[3]);
		  m.put("value", figureValues[3]);
		  groupData.add(m);
		  
		  		 
		// список атрибутов групп для чтения
		  String groupFrom[] = new String[] { "figure", "value" };
		  // список ID view-элементов, в которые будет помещены атрибуты
		  // групп
		  int groupTo[] = new int[] { R.id.tvFigure, R.id.tvValue };

		// создаем коллекцию для коллекций элементов
		  ArrayList<ArrayList<Map<String, String>>> childData = new ArrayList<ArrayList<Map<String, String>>>();
		  // создаем коллекцию элементов для первой группы
		  ArrayList<Map<String, String>> childDataItem = new ArrayList<Map<String, String>>();
		  // Child lists line up with the four groups by position; only the third group, the wrong
		  // answers, gets rows.
		  childData.add(childDataItem);
		  
		  childDataItem = new ArrayList<Map<String, String>>();
		  childData.add(childDataItem);
		 
		  childDataItem = new ArrayList<Map<String, String>>();
		  m = new HashMap<String, String>();
		  // Each child row pairs a sample wrong answer with its correct form under the keys listed
		  // in childFrom.
		  m.put("wrongUserAnswer", wrongUserAnswers[0]);
		  m.put("correctAnswer", correctAnswers[0]);
		  childDataItem.add(m);
		  m = new HashMap<String, String>();
		  m.put("wrongUserAnswer", wrongUserAnswers[1]);
		  m.put("correctAnswer", correctAnswers[1]);
		  childDataItem.add(m);
		  m = new HashMap<String, String>();
		  m.put("wrongUserAnswer", wrongUserAnswers[2]);
		  m.put("correctAnswer", correctAnswers[2]);
		  childDataItem.add(m);
		  childData.add(childDataItem);

		  childDataItem = new ArrayList<Map<String, String>>();
		  childData.add(childDataItem);

		// список атрибутов элементов для чтения
		String childFrom[] = new String[] { "wrongUserAnswer", "correctAnswer"};
		// список ID view-элементов, в которые будет помещены атрибуты
		// элементов
		int childTo[] = new int[] { R.id.tvWrongUserAnswer, R.id.tvCorrectAnswer};
		  
		// Group maps are bound through the figure and value keys into tvFigure and tvValue, and
		// child maps through their two keys into the views of the subitem layout.
		SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(this,	groupData,	R.layout.activity_levelresult_expandable_item, 
				groupFrom, groupTo, childData, R.layout.activity_levelresult_expandable_subitem, childFrom, childTo);
		
		   ExpandableListView elvResult = (ExpandableListView)findViewById(R.id.elvResult);
		   
		   elvResult.setAdapter(adapter);
		
	}
	
}
