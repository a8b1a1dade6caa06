/*
 * Holds one task's tallies for Statistics: how often it was answered right or wrong, and the
 * summed seconds of its right answers.
 */
package com.bradedex.levelmu.statistics;

/**
 * Class element for Statistics class
 */
public class AnswersCount {

    private int rightAnswersCount;
    private int wrongAnswersCount;
    /**
     * Seconds added only by right answers, e.g. answers of 2 and 3 sec give 5.
     */
    private long time;

    public int getRightAnswersCount() {
        return rightAnswersCount;
    }

    public void setRightAnswersCount(int rightAnswersCount) {
        this.rightAnswersCount = rightAnswersCount;
    }

    public int getWrongAnswersCount() {
        return wrongAnswersCount;
    }

    public void setWrongAnswersCount(int wrongAnswersCount) {
        this.wrongAnswersCount = wrongAnswersCount;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
