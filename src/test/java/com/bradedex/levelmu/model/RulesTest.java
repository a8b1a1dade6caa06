/*
 * Model tests for levels, games and statistics, run under Robolectric so that string resources
 * resolve. A level must hold distinct tasks whose answers are their products within its range. A
 * Game must record right and wrong answers and times into the statistics that Game.getStatistics
 * returns, and stop at its last question. The recommendation must follow efficiency bands, and the
 * result lists must sort by time and by factors.
 */
package com.bradedex.levelmu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradedex.levelmu.R;
import com.bradedex.levelmu.statistics.AnswersCount;
import com.bradedex.levelmu.statistics.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void levelsHoldDistinctQuestionsAnsweredByTheirProduct() {
        // A training level over 3 and 4 has 20 questions; an exam over 1 to 10 has 30.
        Level training = new Level(3, 4, Level.TRAINING_QUESTION_LIST);
        Level exam = new Level(1, 10, Level.EXAM_QUESTION_LIST);
        assertEquals(20, training.getQuestionCount());
        assertEquals(30, exam.getQuestionCount());
        for (Level level : new Level[]{training, exam}) {
            HashSet<String> questions = new HashSet<>();
            for (Question question : level.getQuestionList()) {
                String[] parts = question.getQuestion().split(" ");
                assertEquals(Integer.parseInt(parts[0]) * Integer.parseInt(parts[2]), question.getAnswer());
                // Only the exam may use first factors outside its range; training tasks must start
                // with 3 or 4.
                assertTrue(level == exam || parts[0].matches("[34]"));
                questions.add(question.getQuestion());
            }
            // The set drops repeated texts, so equal sizes prove no task repeats.
            assertEquals(level.getQuestionCount(), questions.size());
            assertEquals(level.getQuestionCount(), level.getQuestionList().size());
        }
    }

    @Test
    public void gameRecordsAnswersAndStopsAtTheLastQuestion() {
        Game game = new Game(RuntimeEnvironment.getApplication(), 1, 2, Level.TRAINING_QUESTION_LIST);
        Question first = game.getCurrentQuestion();
        // 2500 is stored as 2 whole units in the time check below, and adding 3 later gives 5.
        game.setTaskTime(2500);
        assertTrue(game.checkAnswer(first.getAnswer()));
        game.setNextQuestion();
        Question second = game.getCurrentQuestion();
        assertFalse(game.checkAnswer(second.getAnswer() + 1));

        Statistics statistics = Game.getStatistics();
        AnswersCount right = statistics.getTaskCount().get(first.getQuestion());
        assertEquals(1, right.getRightAnswersCount());
        assertEquals(2, right.getTime());
        statistics.incRightTaskCountValue(first.getQuestion(), 3); // the same task answered right once more
        assertEquals(5, right.getTime());
        assertEquals(1, statistics.getTaskCount().get(second.getQuestion()).getWrongAnswersCount());
        // In the right-answer list the wrongUserAnswer key holds the task with its answer, and
        // correctAnswer holds the time text.
        assertEquals(first.getQuestion() + first.getAnswer(), statistics.getRightTaskWithTime().get(0).get("wrongUserAnswer"));
        assertEquals("2 сек.", statistics.getRightTaskWithTime().get(0).get("correctAnswer"));
        assertEquals(second.getQuestion() + second.getAnswer(), statistics.getWrongCorrectTasks().get(0).get("correctAnswer"));
        // One right out of two answers gives 50%.
        assertEquals("50%", statistics.getFormatEfficient());

        // Twenty-five more steps from the second question stop at index 19, the last of 20.
        for (int i = 0; i < 25; i++) {
            game.setNextQuestion();
        }
        assertTrue(game.isLastQuestion());
        assertEquals(19, game.getCurrentQuestionId());
    }

    @Test
    public void recommendationFollowsEfficiency() {
        Context context = RuntimeEnvironment.getApplication();
        // Cases are right, wrong, expected text. 5/0 is 100%, 4/1 is 80%, and 3/1 (75%) and 3/2
        // (60%) share Reccomendation60. 1/1 (50%) and 0/0 with no answers give Reccomendation0.
        int[][] cases = {{5, 0, R.string.Reccomendation100}, {4, 1, R.string.Reccomendation80}, {3, 1, R.string.Reccomendation60},
                {3, 2, R.string.Reccomendation60}, {1, 1, R.string.Reccomendation0}, {0, 0, R.string.Reccomendation0}};
        for (int[] c : cases) {
            Game game = new Game(context, 1, 2, Level.TRAINING_QUESTION_LIST);
            for (int i = 0; i < c[0] + c[1]; i++) {
                game.checkAnswer(game.getCurrentQuestion().getAnswer() + (i < c[0] ? 0 : 1));
                game.setNextQuestion();
            }
            assertEquals(context.getString(c[2]), game.getRecommendation());
        }
        // The last game answered nothing, and its efficiency still formats as "0%".
        assertEquals("0%", Game.getStatistics().getFormatEfficient());
    }

    @Test
    public void resultListsSortByTimeAndByMultipliers() {
        Statistics statistics = new Statistics("11-12-2026");
        statistics.addRightTaskWithTime("2 x 3 = 6", "3 сек.");
        statistics.addRightTaskWithTime("1 x 1 = 1", "12 сек.");
        statistics.addRightTaskWithTime("2 x 2 = 4", "5 сек.");
        statistics.addWrongCorrectTask("10 x 2 = 21", "10 x 2 = 20");
        statistics.addWrongCorrectTask("2 x 9 = 17", "2 x 9 = 18");
        statistics.addWrongCorrectTask("2 x 3 = 7", "2 x 3 = 6");
        // Right tasks sort by time, largest first, as numbers: in text order "12" would come after
        // "5" and "3".
        assertEquals("[12 сек., 5 сек., 3 сек.]", column(statistics.getSortedByTimeRightTaskWithTime(), "correctAnswer"));
        // Wrong tasks sort by first and then second factor as numbers, so 10 x 2 comes after both
        // tasks starting with 2.
        assertEquals("[2 x 3 = 7, 2 x 9 = 17, 10 x 2 = 21]", column(statistics.getSortedByMultipliersWrongCorrectTasks(), "wrongUserAnswer"));
        // Three right and three wrong give 50.
        assertEquals(50, statistics.getEfficient());
    }

    private static String column(ArrayList<Map<String, String>> rows, String key) {
        ArrayList<String> values = new ArrayList<>();
        for (Map<String, String> row : rows) {
            values.add(row.get(key));
        }
        return values.toString();
    }
}
