/*
 * Runs one multiplication practice session. It builds a Level's question list, steps through it
 * one question at a time, and records each answer in a Statistics object. Callers read
 * getCurrentQuestion, pass the elapsed milliseconds to setTaskTime, then call checkAnswer and
 * setNextQuestion until isLastQuestion is true. The Statistics object sits in a static field, so
 * all Game instances share it, and each new Game replaces it with an empty one for the current
 * date.
 */
package com.bradedex.levelmu.model;

import android.content.Context;

import com.bradedex.levelmu.R;
import com.bradedex.levelmu.statistics.Statistics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Game class
 */
public class Game {

    private Level level;
    private Context context;
    private int currentQuestionId;
    private Question currentQuestion;
    /**
     * Time spent on the current question in milliseconds. checkAnswer turns it into whole seconds,
     * so it must be set before each check.
     */
    private long taskTime;
    public static Statistics statistics;

    public Game(Context context, int multiplierBegin, int multiplierEnd, int questionListType) {
        level = new Level(multiplierBegin, multiplierEnd, questionListType);
        currentQuestionId = 0;
        // The first question is current before any call to setNextQuestion.
        currentQuestion = level.getQuestionList().get(currentQuestionId);
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("dd-MM-yyyy");
        Date currentDate = new Date();
        statistics = new Statistics(sdf.format(currentDate));
        this.context = context;
    }

    public void setNextQuestion() {
        if(!isLastQuestion()) {
            ++currentQuestionId;
            currentQuestion = level.getQuestionList().get(currentQuestionId);
        }
    }

    public boolean checkAnswer(int userAnswer) {
        boolean result;
        // A right answer records whole seconds, e.g. 2500 ms gives 2, with text made of the
        // question plus the answer, such as "3 x 5 = 15". A wrong answer stores the user's text
        // beside the correct one.
        if (userAnswer == currentQuestion.getAnswer()) {
            statistics.incRightTaskCountValue(currentQuestion.getQuestion(), taskTime/1000);
            statistics.addRightTaskWithTime(currentQuestion.getQuestion() + String.valueOf(userAnswer),
                    String.valueOf(taskTime/1000) + " " + context.getString(R.string.SecReport));
            result = true;
        } else {
            statistics.incWrongTaskCountValue(currentQuestion.getQuestion());
            statistics.addWrongCorrectTask(currentQuestion.getQuestion() + String.valueOf(userAnswer),
                    currentQuestion.getQuestion() + currentQuestion.getAnswer());
            result = false;
        }
        return result;
    }

    public Question getCurrentQuestion() {
        return currentQuestion;
    }

    public boolean isLastQuestion() {
        // True at the final index, e.g. index 29 of 30 questions, so setNextQuestion stops there
        // and never moves past the end.
        return currentQuestionId >= level.getQuestionList().size() - 1;
    }

    public Level getLevel() {
        return level;
    }

    public static Statistics getStatistics() {
        return statistics;
    }

    public int getCurrentQuestionId() {
        return currentQuestionId;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }

    public String getRecommendation() {
        // Picks advice by efficiency band: 100, 80 to 99, 60 to 79, or 0 to 59. For example, 70
        // percent selects the 60 text.
        return statistics.getEfficient() == 100
                ? context.getString(R.string.Reccomendation100)
                : statistics.getEfficient() >= 80
                ? context.getString(R.string.Reccomendation80)
                : statistics.getEfficient() >= 60
                ? context.getString(R.string.Reccomendation60)
                : statistics.getEfficient() >= 0
                ? context.getString(R.string.Reccomendation0)
                : context.getString(R.string.ReccomendationX);

    }
}
