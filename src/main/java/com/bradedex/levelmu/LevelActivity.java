/*
 * Runs one quiz level. It reads the level range and question type from the launching intent, keeps
 * a shared Game in a static field, and shows that game's current question with a running timer.
 * Answers can only be entered with the on-screen digit buttons. OK stops the timer, gives the time
 * to the game, checks the answer and shows a result image, then a background thread waits briefly
 * and shows the next question back on the UI thread. After the last question it sends the totals
 * from Game.statistics and the game's recommendation to LevelResultActivity and closes itself.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradedex.levelmu.model.Game;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LevelActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so the same game outlives the activity instance when the screen is recreated on
	 * rotation; onCreate replaces it only on a fresh start or when it is null.
	 */
	public static Game game;
	/**
	 * Counts onResume calls on this instance so the task timer is reset and started only on the
	 * first one; later resumes leave the running chronometer alone.
	 */
	private int resumeCount;
	/**
	 * True from the moment an answer is accepted until the next question is shown, so OK presses
	 * during the pause are ignored instead of checking the same answer twice or skipping a
	 * question.
	 */
	private boolean answerChecked;
	/**
	 * Codes passed to showResult to pick the image, text colour and message shown under the
	 * question.
	 */
	public static final int WRONG_ANSWER = 0;
	public static final int CORRECT_ANSWER = 1;
	public static final int NEUTRAL = 2;
	public static final int NO_ANSWER = 3;
	private AdView adView;
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
				
		// Make button clickable
		int[] buttonViewArray = new int[]{R.id.btnOk,R.id.btnClear, R.id.btnOne,R.id.btnTwo,R.id.btnThree,R.id.btnFour,R.id.btnFive,R.id.btnSix,R.id.btnSeven,R.id.btnEight,R.id.btnNine,R.id.btnZero};
        // The activity itself handles every button, and onClick tells them apart by view id.
        for (int item:buttonViewArray){
            Button tmpButton = (Button) findViewById(item);
            tmpButton.setOnClickListener(this);
        }
		
		//take the level parameters from the intent
		Intent intent = getIntent();
		int multiplierStart = intent.getExtras().getInt("multiplierStart");
		int multiplierEnd = intent.getExtras().getInt("multiplierEnd");
		int questionTypeList = intent.getExtras().getInt("questionTypeList");
		
		//set background and opacity depending on the level
		LinearLayout llLevel = (LinearLayout)findViewById(R.id.llLevel); 
		// The sum of the three extras selects the background colour; a sum other than 3, 7, 11,
		// 15, 19 or 12 leaves the layout's own background and opacity. For example, extras 1, 1
		// and 1 sum to 3 and pick level_one_color.
		switch (multiplierStart+multiplierEnd+questionTypeList) {
			case 3:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_one_color));  llLevel.setAlpha(0.6f); break;
			case 7:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_two_color)); llLevel.setAlpha(0.6f); break;
			case 11:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_three_color)); llLevel.setAlpha(0.6f); break;
			case 15:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_four_color)); llLevel.setAlpha(0.6f);  break;
			case 19:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_five_color)); llLevel.setAlpha(0.6f);  break;
			case 12:  llLevel.setBackgroundColor(getResources().getColor(R.color.level_test_color)); llLevel.setAlpha(0.6f);  break;
			}
		
		if(savedInstanceState == null || game == null)	//a turned screen goes on with its game
			game = new Game(this, multiplierStart, multiplierEnd, questionTypeList);
		
		//show the question 
		EditText etAnswer = (EditText) findViewById(R.id.etAnswer);
		TextView tvTask = (TextView) findViewById(R.id.tvTask);
					
		// No input type, so tapping the field does not bring up the soft keyboard and digits come
		// only from the buttons.
		etAnswer.setInputType(InputType.TYPE_NULL);
		
		String firstQuestion = game.getCurrentQuestion().getQuestion();
		
		showQuestion(firstQuestion,tvTask);
		
		// Starts with an empty, neutral result area.
		showResult(NEUTRAL);
		
		showAds();
	}
	
	private void showAds() {
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView_Level);
	    // Builds a request that marks the emulator and two listed devices as test devices, then
	    // starts loading into the layout's AdView.
	    AdRequest adRequest = new AdRequest.Builder()
	    //for test
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("B187C11E9D646C7FCD5B8EA5AFBD8282")
	    .addTestDevice("AFBFEC7E2F681949AA8B6A0F0246D5C3")
	    .build();
	    adView.loadAd(adRequest);
	}
	
	@Override
	protected void onResume() {
			        
		super.onResume();
		if (adView != null) {
            // The ad view is paused in onPause, resumed here and destroyed in onDestroy, following
            // the activity's lifecycle.
            adView.resume();
        }
		//set the current time for the task
        Chronometer chrTask = (Chronometer)findViewById(R.id.chrTask);
        // Only the first resume starts timing the first question; after that, onClick restarts the
        // chronometer for each new question.
        if(resumeCount==0){
	        long base = SystemClock.elapsedRealtime();
			chrTask.setBase(base);
        	chrTask.start();
        }
        resumeCount++;
	}	
	
	public void showCurrentProgress() {
		TextView tvLevelProgress = (TextView)findViewById(R.id.tvLevelProgress);		
		// The question id is zero-based, so id 0 in a 10-question level shows "1 / 10".
		String levelProgress = Integer.toString(game.getCurrentQuestionId()+1) + " / " + Integer.toString(game.getLevel().getQuestionCount());
		
		tvLevelProgress.setText(levelProgress);
	}
	
	
	public void showQuestion(String question,TextView tvQuestion){
		tvQuestion.setText(question);
		showCurrentProgress();
	}
	
	@Override
	public void onClick(View v) {
		final TextView tvTask = (TextView)findViewById(R.id.tvTask);
		final EditText etAnswer = (EditText)findViewById(R.id.etAnswer);		
		switch (v.getId()) {
        case R.id.btnOk:
        	if(answerChecked)	//the next question is not shown yet
        		break;

        	// An empty answer is not checked: the hint image is shown and cleared back to neutral
        	// 800 ms later, while the timer keeps running and answerChecked stays false.
        	if(etAnswer.getText().toString().equals(""))
        	{
        		showResult(NO_ANSWER);
        		Thread noAnswerThread = new Thread(new Runnable() {
        		    public void run() {
        		        try {
        		            Thread.sleep(800);
        		        } catch (InterruptedException e) {
        		        }
        		        // View changes must run on the UI thread, so the sleeping background
        		        // thread posts them back.
        		        runOnUiThread(new Runnable() {
        		            public void run() {
        		                showResult(NEUTRAL);
        		            }
        		        });
        		    }
        		});
        		noAnswerThread.start();
        	}
        	else
        	{
        	
	        	// The field is filled only by the digit buttons, so it holds a run of digits.
	        	int userAnswer = Integer.parseInt(etAnswer.getText().toString());
	        	
	        	final Chronometer chrTask = (Chronometer)findViewById(R.id.chrTask);
	        	
	        	chrTask.stop();
	        	// Milliseconds since the chronometer base was last set, which is the time spent on
	        	// this question.
	        	long time = SystemClock.elapsedRealtime()-chrTask.getBase();
	        	
	        	// The time is handed to the game before checkAnswer is called.
	        	game.setTaskTime(time);
	        	answerChecked = true;
	        	
	        	// Both branches check the answer and show the result; they differ only in what
	        	// follows: another question after a pause, or the result screen.
	        	if(game.isLastQuestion()==false)
	        	{
		        	if(game.checkAnswer(userAnswer)==true)
		        	{
		        		//draw ok
		        		showResult(CORRECT_ANSWER);
		        	}
		        	else
		        	{
		        		//draw err
		        		showResult(WRONG_ANSWER);
		        	}
		        	// The game advances right away while the result stays visible; the pause below
		        	// only delays displaying the new current question.
		        	game.setNextQuestion();
		        	
		        	// After 700 ms the UI thread shows the next question, clears the field, resets
		        	// the timer base and re-enables OK. chrTask and tvTask are final so this
		        	// nested code can use them.
		        	Thread t = new Thread(new Runnable() {
		        	    public void run() {
		        	        try {
		        	            Thread.sleep(700);
		        	        } catch (InterruptedException e) {
		        	        }
		        	        final Runnable run = new Runnable() {
		        	            public void run() {
		        	            	EditText etAnswer = (EditText)findViewById(R.id.etAnswer);
		        	            	// Cleared only now, so OK stays blocked for the whole pause.
		        	            	answerChecked = false;
				        			
		        	            	showResult(NEUTRAL);
				        			showQuestion(game.getCurrentQuestion().getQuestion(),tvTask);
				        			etAnswer.setText("");
				        			
				        			
				        			long base = SystemClock.elapsedRealtime();
									chrTask.setBase(base);
				    	        	chrTask.start();		
		        	            }
		        	        };
		        	        runOnUiThread(run);
		        	    }
		        	});
		        	t.start();
	        	}
	        	else
	        	{
	        		
		        	if(game.checkAnswer(userAnswer)==true)
		        	{
		        		
		        		showResult(CORRECT_ANSWER);
		        	}
		        	else
		        	{
		        		showResult(WRONG_ANSWER);
		        	}
		        	
		    		//if the level is finished
		    			Intent intent = new Intent(this, LevelResultActivity.class);	//switch to the new activity
		    			// Totals are read from the static Game.statistics, so they include the
		    			// answer checked just above.
		    			intent.putExtra("questionCount", game.getLevel().getQuestionCount());
		    			intent.putExtra("rightAnswers", Game.statistics.getRightAnswersCount());
		    			intent.putExtra("wrongAnswers", Game.statistics.getWrongAnswersCount());
		    			intent.putExtra("efficient", Game.statistics.getFormatEfficient());
		    			intent.putExtra("recommendation", game.getRecommendation());
		    			startActivity(intent);
		    			// Finished so that Back from the result screen does not return to a
		    			// completed level.
		    			finish();
	        	}       	
        	}
        	
        	break;
        case R.id.btnOne:
        	etAnswer.setText(etAnswer.getText().toString()+"1");
        	break;
        case R.id.btnTwo:
        	etAnswer.setText(etAnswer.getText().toString()+"2");
        	break;
	    case R.id.btnThree:
	    	etAnswer.setText(etAnswer.getText().toString()+"3");
        	break;
        case R.id.btnFour:
        	etAnswer.setText(etAnswer.getText().toString()+"4");
        	break;
        case R.id.btnFive:
        	etAnswer.setText(etAnswer.getText().toString()+"5");
        	break;
        case R.id.btnSix:
        	etAnswer.setText(etAnswer.getText().toString()+"6");
        	break;
        case R.id.btnSeven:
        	etAnswer.setText(etAnswer.getText().toString()+"7");
        	break;
        case R.id.btnEight:
        	etAnswer.setText(etAnswer.getText().toString()+"8");
        	break;
        case R.id.btnNine:
        	etAnswer.setText(etAnswer.getText().toString()+"9");
        	break;
        case R.id.btnZero:
        	etAnswer.setText(etAnswer.getText().toString()+"0");
        	break;
        case R.id.btnClear:
        	etAnswer.setText("");
        	break;
		}
	}
	
	/**
	 * Sets the background image, text colour and message for one of the four codes; any other
	 * value changes nothing.
	 */
	public void showResult(int answerType)
	{
		Resources res = getResources();
		TextView tvResultText = (TextView)findViewById(R.id.tvResultText);		
		switch (answerType) {
		
	    case WRONG_ANSWER:
	    	Drawable drawWrong = res.getDrawable(R.drawable.result_image_wrong);
	    	tvResultText.setBackgroundDrawable(drawWrong);
	    	tvResultText.setTextColor(Color.BLACK);
	        tvResultText.setText(getString(R.string.LevelWrongAnswer));
	        break;	    
	    case CORRECT_ANSWER:
	    	Drawable drawRight = res.getDrawable(R.drawable.result_image_right);
	    	tvResultText.setBackgroundDrawable(drawRight);
	    	tvResultText.setTextColor(Color.BLACK);
	    	tvResultText.setText(getString(R.string.LevelRightAnswer));
	        break;
	    case NEUTRAL:
	    	Drawable drawNeutral = res.getDrawable(R.drawable.result_image_neutral);
	    	tvResultText.setBackgroundDrawable(drawNeutral);
	    	tvResultText.setTextColor(Color.BLACK);
	    	tvResultText.setText("");
	        break;
	    case NO_ANSWER:
	    	Drawable drawNoAnswer = res.getDrawable(R.drawable.result_image_no_answer);
	    	tvResultText.setBackgroundDrawable(drawNoAnswer);
	    	// White text here, while the other three states use black.
	    	tvResultText.setTextColor(Color.WHITE);
	    	tvResultText.setText(getString(R.string.LevelEnterAnswer));
	        break; 
		}
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
            adView.pause();
        }
		
		super.onPause();
	}
	   
	 @Override
	  protected void onDestroy() {
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	    }

	
	/**
	 * Back leaves the level only after the user confirms; No just dismisses the dialog and the
	 * game continues.
	 */
	@Override
	 public void onBackPressed() {        

        // Показываем диалоговое окно
		new AlertDialog.Builder(this)
		   .setTitle(getString(R.string.LevelAlertWarning))
		   .setMessage(getString(R.string.LevelAlert))
		   .setNegativeButton(android.R.string.no, null)
		   .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		   
			   public void onClick(DialogInterface dialog, int which) {
				   // LevelActivity.super reaches Activity's own handler, which finishes the
				   // activity; calling onBackPressed() here would only show the dialog again.
				   LevelActivity.super.onBackPressed();
			   }
		   }).create().show();
		 

}
	
	
}
