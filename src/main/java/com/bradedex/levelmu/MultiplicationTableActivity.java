/*
 * Shows one column of the multiplication table for a multiplier picked with radio buttons.
 * onCreate collects the ten row TextViews in order tvOne to tvTen, registers as the radio group
 * listener, and shows the multiplierOne array. Each radio change loads the matching string array
 * resource and passes it with its multiplier number to showMultiplicationTablePart, which writes
 * the texts and a colour shared by each pair of multipliers. Pause, resume and destroy forward to
 * the ad view only when it is set.
 */
package com.bradedex.levelmu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MultiplicationTableActivity extends Activity implements
						RadioGroup.OnCheckedChangeListener {

	/**
	 * Order follows tvEquationArray: index i shows stringArray[i], so the list must hold all ten
	 * views before showMultiplicationTablePart runs.
	 */
	ArrayList<TextView> multiplicationTableView = new ArrayList<TextView>();
	private AdView adView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_multiplicationtable);

          //Get all the TextView of multiplicationTable
          int[] tvEquationArray = {R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour,
                  R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight,
                  R.id.tvNine, R.id.tvTen
          };
          
          for (int item : tvEquationArray) {
            multiplicationTableView.add((TextView) findViewById(item));
          }
          
          RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rgMultipliers);
          radioGroup.setOnCheckedChangeListener(this);
          
          // Fills the rows for multiplier 1 right away instead of waiting for a radio event.
          String[] multiplierOne = getResources().getStringArray(R.array.multiplierOne);
          showMultiplicationTablePart(multiplierOne, 1);
  }

  /**
   * Uses the same test devices as MenuActivity through its public constants and loads into
   * adView_MultiplicationTable.
   */
  private void showAds(){
    
    // Look up the AdView as a resource and load a request.
    adView = (AdView) this.findViewById(R.id.adView_MultiplicationTable);
    // Create an ad request. Check logcat output for the hashed device ID to
    // get test ads on a physical device.
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice(MenuActivity.SamsungHashId)
        .addTestDevice(MenuActivity.SonyHashId)
        .build();

    // Start loading the ad in the background.
    adView.loadAd(adRequest);
  }

  /**
   * Picks one colour per pair of multipliers, e.g. 7 and 8 both give level_four_color; anything
   * outside 1 to 10 gives 0, which as an ARGB int is fully transparent. Then it writes
   * stringArray[i] to row i, so the array needs at least ten entries.
   */
  public void showMultiplicationTablePart(String [] stringArray, int multiplicator){
          // Declared final, so every branch below must assign it exactly once.
          final int levelColor;

		if (multiplicator == 1)
			levelColor = getResources().getColor(R.color.level_one_color);
		else if (multiplicator == 2)
			levelColor = getResources().getColor(R.color.level_one_color);
		else if (multiplicator == 3)
			levelColor = getResources().getColor(R.color.level_two_color);
		else if (multiplicator == 4)
			levelColor = getResources().getColor(R.color.level_two_color);
		else if (multiplicator == 5)
			levelColor = getResources().getColor(R.color.level_three_color);
		else if (multiplicator == 6)
			levelColor = getResources().getColor(R.color.level_three_color);
		else if (multiplicator == 7)
			levelColor = getResources().getColor(R.color.level_four_color);
		else if (multiplicator == 8)
			levelColor = getResources().getColor(R.color.level_four_color);
		else if (multiplicator == 9)
			levelColor = getResources().getColor(R.color.level_five_color);
		else if (multiplicator == 10)
			levelColor = getResources().getColor(R.color.level_five_color);
		else
			levelColor = 0;


    // The fixed bound 9 covers exactly the ten views collected in onCreate.
    for(int i=0; i<=9; i++) {
      multiplicationTableView.get(i).setTextColor(levelColor);
      multiplicationTableView.get(i).setText(stringArray[i]);
    }
  }
  
  @Override
  protected void onDestroy() {
    // adView is assigned only in showAds, so these calls are skipped while it is null.
    if(adView!=null)
      adView.destroy();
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
   * Maps each radio id to its string array and multiplier, e.g. rbFourX loads multiplierFour and
   * passes 4, which colours the rows level_two_color. An id matching no button, such as -1 when
   * the group is cleared, leaves the table unchanged.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
          String[] multiplication;
          
          if(checkedId == R.id.rbOneX){
                  multiplication = getResources().getStringArray(R.array.multiplierOne);
                  showMultiplicationTablePart(multiplication, 1);
          }else if (checkedId == R.id.rbTwoX){
                  multiplication = getResources().getStringArray(R.array.multiplierTwo);
                  showMultiplicationTablePart(multiplication, 2);
          }else if (checkedId == R.id.rbThreeX){
                  multiplication = getResources().getStringArray(R.array.multiplierThree);
                  showMultiplicationTablePart(multiplication, 3);
          }else if (checkedId == R.id.rbFourX){
                  multiplication = getResources().getStringArray(R.array.multiplierFour);
                  showMultiplicationTablePart(multiplication, 4);
          }else if (checkedId == R.id.rbFiveX){
                  multiplication = getResources().getStringArray(R.array.multiplierFive);
                  showMultiplicationTablePart(multiplication, 5);
          }else if (checkedId == R.id.rbSixX){
                  multiplication = getResources().getStringArray(R.array.multiplierSix);
                  showMultiplicationTablePart(multiplication, 6);
          }else if (checkedId == R.id.rbSevenX){
                  multiplication = getResources().getStringArray(R.array.multiplierSeven);
                  showMultiplicationTablePart(multiplication, 7);
          }else if (checkedId == R.id.rbEightX){
                  multiplication = getResources().getStringArray(R.array.multiplierEight);
                  showMultiplicationTablePart(multiplication, 8);
          }else if (checkedId == R.id.rbNineX){
                  multiplication = getResources().getStringArray(R.array.multiplierNine);
                  showMultiplicationTablePart(multiplication, 9);
          }else if (checkedId == R.id.rbTenX){
                  multiplication = getResources().getStringArray(R.array.multiplierTen);
                  showMultiplicationTablePart(multiplication, 10);
          }
  }


}
