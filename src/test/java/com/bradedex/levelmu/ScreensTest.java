/*
 * Robolectric tests that drive the app's screens through their views. They cover a training level
 * played on the keypad, and the thirty-question test level across recreation and the back dialog.
 * They also cover result storage and display, the statistics list, the old button menu, a sample
 * result screen and the multiplication table. Helpers give the intent a menu row starts, play a
 * whole level with a set number of wrong answers, wait out the level's timed pause, count table
 * rows and resolve colours. Several checks read the static fields LevelActivity.game and
 * Game.statistics, which the screens under test share.
 */
package com.bradedex.levelmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradedex.levelmu.database.DBHelper;
import com.bradedex.levelmu.model.Game;
import com.bradedex.levelmu.model.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Indexed by digit value: DIGITS[7] is btnSeven, so a character minus '0' picks its keypad
     * button.
     */
    private static final int[] DIGITS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour,
            R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};

    @Test
    public void playsALevel() throws Exception {
        // Row 0 of the menu starts the level for multipliers 1 and 2.
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, menuRow(0)).setup().get();
        TextView tvTask = level.findViewById(R.id.tvTask);
        TextView tvProgress = level.findViewById(R.id.tvLevelProgress);
        TextView tvResult = level.findViewById(R.id.tvResultText);
        EditText etAnswer = level.findViewById(R.id.etAnswer);
        assertEquals(color(R.color.level_one_color), ((ColorDrawable) level.findViewById(R.id.llLevel).getBackground()).getColor());
        String first = tvTask.getText().toString();
        assertEquals(LevelActivity.game.getCurrentQuestion().getQuestion(), first);
        assertEquals("1 / 20", tvProgress.getText().toString());

        level.findViewById(R.id.btnFour).performClick();
        level.findViewById(R.id.btnTwo).performClick();
        assertEquals("42", etAnswer.getText().toString());
        // After Clear the field is empty, so OK must only show the enter-answer message. The
        // message clears after the pause, and the same task stays on screen.
        level.findViewById(R.id.btnClear).performClick();
        assertEquals("", etAnswer.getText().toString());
        level.findViewById(R.id.btnOk).performClick();
        assertEquals(level.getString(R.string.LevelEnterAnswer), tvResult.getText().toString());
        waitUntilEmpty(tvResult);
        assertEquals("", tvResult.getText().toString());
        assertEquals(first, tvTask.getText().toString());

        for (int i = 0; i < 20; i++) {
            // Answers are wrong, by one more than the product, when i % 4 == 1: at i = 1, 5, 9, 13
            // and 17. That gives 5 wrong and 15 right, which the result intent below must report
            // as 75%.
            int answer = LevelActivity.game.getCurrentQuestion().getAnswer() + (i % 4 == 1 ? 1 : 0);
            for (char digit : String.valueOf(answer).toCharArray()) {
                level.findViewById(DIGITS[digit - '0']).performClick();
            }
            level.findViewById(R.id.btnOk).performClick();
            // The second tap lands during the pause; the final counts prove it is not scored a
            // second time.
            level.findViewById(R.id.btnOk).performClick(); // a second tap before the next question is shown
            assertEquals(level.getString(i % 4 == 1 ? R.string.LevelWrongAnswer : R.string.LevelRightAnswer),
                    tvResult.getText().toString());
            // No wait after the 20th answer, because then the level starts the result screen
            // instead of a new question.
            if (i < 19) {
                waitUntilEmpty(etAnswer);
                // The progress counter is 1-based, so after answer i the next question shows as i
                // + 2.
                assertEquals((i + 2) + " / 20", tvProgress.getText().toString());
                assertEquals(LevelActivity.game.getCurrentQuestion().getQuestion(), tvTask.getText().toString());
                assertEquals("", etAnswer.getText().toString());
            }
        }
        Intent result = shadowOf(level).getNextStartedActivity();
        assertEquals(LevelResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(20, result.getIntExtra("questionCount", 0));
        assertEquals(15, result.getIntExtra("rightAnswers", 0));
        assertEquals(5, result.getIntExtra("wrongAnswers", 0));
        assertEquals("75%", result.getStringExtra("efficient"));
        // 75% falls in the same band as in RulesTest, giving Reccomendation60.
        assertEquals(level.getString(R.string.Reccomendation60), result.getStringExtra("recommendation"));
        assertTrue(level.isFinishing());
        // The level starts only the result screen, then finishes.
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void theTestLevelHasThirtyQuestionsAndBackAsksFirst() {
        // Row 5 is the test level, drawn from 1 to 10 with thirty questions.
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class, menuRow(5)).setup();
        LevelActivity level = controller.get();
        assertEquals(color(R.color.level_test_color), ((ColorDrawable) level.findViewById(R.id.llLevel).getBackground()).getColor());
        assertEquals("1 / 30", ((TextView) level.findViewById(R.id.tvLevelProgress)).getText().toString());
        // Ten nines match no product of factors up to 10, so the answer counts as wrong whatever
        // the field keeps of it.
        for (int i = 0; i < 10; i++) {
            level.findViewById(R.id.btnNine).performClick();
        }
        level.findViewById(R.id.btnOk).performClick();
        assertEquals(level.getString(R.string.LevelWrongAnswer), ((TextView) level.findViewById(R.id.tvResultText)).getText().toString());
        waitUntilEmpty(level.findViewById(R.id.etAnswer));
        String question = LevelActivity.game.getCurrentQuestion().getQuestion();
        // Recreating the activity stands for a rotation; the checks require progress and the
        // current question to survive it.
        level = controller.recreate().get(); // the screen turns
        assertEquals("2 / 30", ((TextView) level.findViewById(R.id.tvLevelProgress)).getText().toString());
        assertEquals(question, ((TextView) level.findViewById(R.id.tvTask)).getText().toString());

        level.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(level.getString(R.string.LevelAlert), shadowOf(dialog).getMessage().toString());
        assertFalse(level.isFinishing());
        // Only the positive dialog button finishes the level; idling the main looper runs the work
        // that click posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(level.isFinishing());
    }

    @Test
    public void levelResultsAreStoredAndShown() {
        // Row 1 covers multipliers 3 and 4; the first 2 of its 20 answers are wrong.
        Intent played = play(menuRow(1), 2);
        // The table is emptied after playing but before the result screen is created. So the 20
        // rows counted next must be written when that screen is set up.
        Robolectric.setupActivity(MenuActivity.class).clearDB();
        ActivityController<LevelResultActivity> controller = Robolectric.buildActivity(LevelResultActivity.class, played).setup();
        LevelResultActivity result = controller.get();

        SQLiteDatabase db = DBHelper.getInstance(result).getReadableDatabase();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Each answered task is one row for today with a single answer and time 0, since play
        // answers without delay.
        assertEquals(20, count(db, "date = '" + today + "' and right_count + wrong_count = 1 and time = 0"));
        assertEquals(2, count(db, "wrong_count = 1"));
        assertEquals(20, count(db, "task like '3 x %= ' or task like '4 x %= '"));

        ExpandableListAdapter figures = ((ExpandableListView) result.findViewById(R.id.elvResult)).getExpandableListAdapter();
        assertEquals(4, figures.getGroupCount());
        // The four groups are question count, right, wrong and efficiency: 18 of 20 gives 90%.
        String[] values = {"20", "18", "2", "90%"};
        for (int group = 0; group < 4; group++) {
            assertEquals(values[group], ((Map<?, ?>) figures.getGroup(group)).get("value"));
        }
        assertEquals(result.getString(R.string.LevelResultKPD), ((Map<?, ?>) figures.getGroup(3)).get("figure"));
        assertEquals(18, figures.getChildrenCount(1));
        assertEquals("0 " + result.getString(R.string.SecReport), ((Map<?, ?>) figures.getChild(1, 0)).get("correctAnswer"));
        assertEquals(2, figures.getChildrenCount(2));
        for (int child = 0; child < 2; child++) {
            Map<?, ?> wrong = (Map<?, ?>) figures.getChild(2, child);
            // correctAnswer reads "a x b = p", which splits into [a, x, b, =, p]. So task[4] must
            // equal a * b, and the user's answer shown is p + 1, as play entered it.
            String[] task = wrong.get("correctAnswer").toString().split(" ");
            int product = Integer.parseInt(task[0]) * Integer.parseInt(task[2]);
            assertEquals(product, Integer.parseInt(task[4]));
            assertEquals(task[0] + " x " + task[2] + " = " + (product + 1), wrong.get("wrongUserAnswer"));
        }

        TextView tvRecommendation = result.findViewById(R.id.tvRecommendation);
        // 90% gives Reccomendation80, shown in the level-two colour.
        assertEquals(result.getString(R.string.Reccomendation80), tvRecommendation.getText().toString());
        assertEquals(color(R.color.level_two_color), tvRecommendation.getCurrentTextColor());
        // Boundaries of the colour bands: 100 is level one, 80 to 99 level two, 60 to 79 level
        // three and below 60 level five.
        int[][] colours = {{100, R.color.level_one_color}, {99, R.color.level_two_color}, {80, R.color.level_two_color},
                {79, R.color.level_three_color}, {60, R.color.level_three_color}, {59, R.color.level_five_color},
                {0, R.color.level_five_color}};
        for (int[] colour : colours) {
            result.showRecommendation("r", colour[0]);
            assertEquals(color(colour[1]), tvRecommendation.getCurrentTextColor());
        }

        // The action bar must show the up arrow, handle the home item, and lead back to
        // MenuActivity.
        assertTrue((result.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(result).clickMenuItem(android.R.id.home));
        assertEquals(MenuActivity.class.getName(), result.getParentActivityIntent().getComponent().getClassName());

        controller.recreate(); // the screen turns
        // Recreating the result screen must not insert its rows a second time, so the table still
        // holds 20.
        assertEquals(20, count(DBHelper.getInstance(result).getReadableDatabase(), null));
        // With Game.statistics gone and a saved state present, the test expects the count 18 to
        // remain but the right-answer list to be empty.
        Game.statistics = null; // the process was killed in the background and the screen is restored
        figures = ((ExpandableListView) Robolectric.buildActivity(LevelResultActivity.class, played).setup(new Bundle()).get()
                .findViewById(R.id.elvResult)).getExpandableListAdapter();
        assertEquals("18", ((Map<?, ?>) figures.getGroup(1)).get("value"));
        assertEquals(0, figures.getChildrenCount(1));
    }

    @Test
    public void statisticsListsStoredRowsAndClearEmptiesThem() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.clearDB();
        // clearDB leaves no rows, so a fresh statistics screen lists nothing.
        assertEquals(0, count(DBHelper.getInstance(menu).getReadableDatabase(), null));
        StatisticsActivity statistics = Robolectric.setupActivity(StatisticsActivity.class);
        assertEquals(0, ((ListView) statistics.findViewById(R.id.lvStatistics)).getAdapter().getCount());

        // Level 9 to 10 with all 20 answers wrong writes 20 rows, each "+0 -1" with time 0.
        Robolectric.buildActivity(LevelResultActivity.class, play(menuRow(4), 20)).setup();
        statistics = Robolectric.setupActivity(StatisticsActivity.class);
        ListView lvStatistics = statistics.findViewById(R.id.lvStatistics);
        assertEquals(20, lvStatistics.getAdapter().getCount());
        // The pattern accepts 9 or 10 as the first factor because the date-then-task order alone
        // decides which task comes first.
        assertTrue(lvStatistics.getAdapter().getItem(0).toString().matches("\\d{4}-\\d\\d-\\d\\d   (9|10) x \\d+ =    \\+0 -1   0 .+"));
    }

    @Test
    public void oldMenuStartsEachScreen() {
        MenuActivityOLD menu = Robolectric.setupActivity(MenuActivityOLD.class);
        assertTrue(menu.onCreateOptionsMenu(new RoboMenu(menu)));
        int[] buttons = {R.id.btnLevel12, R.id.btnLevel34, R.id.btnLevel56, R.id.btnLevel78, R.id.btnLevel910, R.id.btnExam};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent level = shadowOf(menu).getNextStartedActivity();
            assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
            // Training buttons i = 0 to 4 send 2i + 1 and 2i + 2; for example, i = 3 sends 7 and
            // 8. The exam button sends 1 to 10.
            assertEquals(i < 5 ? 2 * i + 1 : 1, level.getIntExtra("multiplierStart", -1));
            assertEquals(i < 5 ? 2 * i + 2 : 10, level.getIntExtra("multiplierEnd", -1));
            assertEquals(i < 5 ? Level.TRAINING_QUESTION_LIST : Level.EXAM_QUESTION_LIST, level.getIntExtra("questionTypeList", -1));
        }
        menu.findViewById(R.id.btnMultiplicationTable).performClick();
        assertEquals(MultiplicationTableActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnStatistics).performClick();
        assertEquals(StatisticsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sampleResultScreenShowsItsFigures() {
        // The sample result screen builds its figures without a played level: 70% efficiency and
        // three wrong tasks, the third being "2 x 5 = 10".
        LevelResultActivityNEW sample = Robolectric.setupActivity(LevelResultActivityNEW.class);
        ExpandableListAdapter figures = ((ExpandableListView) sample.findViewById(R.id.elvResult)).getExpandableListAdapter();
        assertEquals(4, figures.getGroupCount());
        assertEquals("70%", ((Map<?, ?>) figures.getGroup(3)).get("value"));
        assertEquals(3, figures.getChildrenCount(2));
        assertEquals("2 x 5 = 10", ((Map<?, ?>) figures.getChild(2, 2)).get("correctAnswer"));
    }

    @Test
    public void multiplicationTableShowsTheCheckedMultiplier() {
        // The table opens on multiplier 1, drawn in the level-one colour.
        MultiplicationTableActivity table = Robolectric.setupActivity(MultiplicationTableActivity.class);
        TextView tvOne = table.findViewById(R.id.tvOne);
        TextView tvTen = table.findViewById(R.id.tvTen);
        assertEquals("1 x 1 = 1", tvOne.getText().toString());
        assertEquals("1 x 10 = 10", tvTen.getText().toString());
        assertEquals(color(R.color.level_one_color), tvTen.getCurrentTextColor());

        RadioGroup rgMultipliers = table.findViewById(R.id.rgMultipliers);
        // Radios run from two to ten and then back to one, so n is i + 2 except at the end, where
        // i = 9 gives 1.
        int[] radios = {R.id.rbTwoX, R.id.rbThreeX, R.id.rbFourX, R.id.rbFiveX, R.id.rbSixX, R.id.rbSevenX,
                R.id.rbEightX, R.id.rbNineX, R.id.rbTenX, R.id.rbOneX};
        // Colours follow the level pairs: 1 and 2 level one, 3 and 4 level two, up to 9 and 10
        // level five.
        int[] colours = {R.color.level_one_color, R.color.level_two_color, R.color.level_two_color, R.color.level_three_color,
                R.color.level_three_color, R.color.level_four_color, R.color.level_four_color, R.color.level_five_color,
                R.color.level_five_color, R.color.level_one_color};
        for (int i = 0; i < radios.length; i++) {
            int n = i + 2 > 10 ? 1 : i + 2;
            rgMultipliers.check(radios[i]);
            assertEquals(n + " x 1 = " + n, tvOne.getText().toString());
            assertEquals(n + " x 10 = " + 10 * n, tvTen.getText().toString());
            assertEquals(color(colours[i]), tvTen.getCurrentTextColor());
        }
    }

    /** The intent that tapping a row of the main menu starts. */
    private static Intent menuRow(int row) {
        // Tapping a row with a null view is enough for the menu's click listener to start its
        // level.
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        ((ListView) menu.findViewById(R.id.lvMenu)).performItemClick(null, row, row);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Answers every question of the level, the first {@code wrong} of them wrongly; returns the result intent. */
    private static Intent play(Intent start, int wrong) {
        // Answers are typed straight into the field rather than through the keypad; the first
        // `wrong` of them are one more than the product.
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, start).setup().get();
        EditText etAnswer = level.findViewById(R.id.etAnswer);
        int questions = LevelActivity.game.getLevel().getQuestionCount();
        for (int i = 0; i < questions; i++) {
            etAnswer.setText(String.valueOf(LevelActivity.game.getCurrentQuestion().getAnswer() + (i < wrong ? 1 : 0)));
            level.findViewById(R.id.btnOk).performClick();
            // No wait after the last answer, so the next started activity is the result screen.
            if (i < questions - 1) {
                waitUntilEmpty(etAnswer);
            }
        }
        return shadowOf(level).getNextStartedActivity();
    }

    /** Lets the level's 0.7 s or 0.8 s pause end and runs what it hands to the UI thread, which empties the view. */
    private static void waitUntilEmpty(TextView view) {
        // Sleeps in real time so the level's pause can elapse, then runs what was posted to the
        // main looper. It stops once the view is empty or after 100 rounds of 50 ms, about 5 s; if
        // the view never empties, the caller's next check fails.
        for (int i = 0; i < 100 && view.getText().length() > 0; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int count(SQLiteDatabase db, String where) {
        // A null where clause counts every row.
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "statistics", where);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
