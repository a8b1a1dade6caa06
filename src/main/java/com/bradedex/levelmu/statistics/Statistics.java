/*
 * Collects the results of one session: a map from question text to AnswersCount tallies, plus two
 * lists of two-entry string maps, one for wrong answers and one for right answers with their
 * times. Game feeds it through the inc and add methods. Report code reads the lists, optionally
 * sorted in place, and the efficiency percentage. The right and wrong totals come from the list
 * sizes, not from the map.
 */
package com.bradedex.levelmu.statistics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics class
 */
public class Statistics {

    private Date date;
    private Map<String, AnswersCount> answersCount;
    private ArrayList<Map<String, String>> wrongCorrectTask;
    private ArrayList<Map<String, String>> rightTaskWithTime;

    /**
     * Expects a "dd-MM-yyyy" string. If parsing fails, the date stays null and the collections are
     * still created.
     */
    public Statistics(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("dd-MM-yyyy");
        try {
            this.date = sdf.parse(date);
        } catch (ParseException e) {

        }
        answersCount = new HashMap<>();
        wrongCorrectTask = new ArrayList<>();
        rightTaskWithTime = new ArrayList<>();
    }

    public Map<String, AnswersCount> getTaskCount() {
        return answersCount;
    }

    //inc right answers count for task
    public void incRightTaskCountValue(String task, long time) {
        // Keys are question text without the answer, such as "3 x 5 = ", so repeats of one
        // question share a single entry. A new entry starts at one right answer with this time.
        if (answersCount.containsKey(task)) {
            AnswersCount ac = answersCount.get(task);
            ac.setRightAnswersCount(ac.getRightAnswersCount() + 1);
            ac.setTime(ac.getTime() + time);
            answersCount.put(task, ac);
        } else {
            AnswersCount ac = new AnswersCount();
            ac.setRightAnswersCount(1);
            ac.setTime(time);
            answersCount.put(task, ac);
        }
    }

    //inc wrong answers count for task
    public void incWrongTaskCountValue(String task) {
        // Uses the same keys as above. A new entry starts at one wrong answer and zero time.
        if (answersCount.containsKey(task)) {
            AnswersCount ac = answersCount.get(task);
            ac.setWrongAnswersCount(ac.getWrongAnswersCount() + 1);
            answersCount.put(task, ac);
        } else {
            AnswersCount ac = new AnswersCount();
            ac.setWrongAnswersCount(1);
            answersCount.put(task, ac);
        }
    }

    public Date getDate() {
        return date;
    }

    public ArrayList<Map<String, String>> getWrongCorrectTasks() {
        return wrongCorrectTask;
    }

    public ArrayList<Map<String, String>> getSortedByMultipliersWrongCorrectTasks() {
        Comparator<Map<String, String>> comparator = new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                try {
                    // Splitting text like "3 x 5 = 10" on spaces puts the first factor at token 0
                    // and the second at token 2.
                    int fVal1 = Integer.parseInt(o1.get("wrongUserAnswer").split(" ")[0]);
                    int fVal2 = Integer.parseInt(o2.get("wrongUserAnswer").split(" ")[0]);
                    int sVal1 = Integer.parseInt(o1.get("wrongUserAnswer").split(" ")[2]);
                    int sVal2 = Integer.parseInt(o2.get("wrongUserAnswer").split(" ")[2]);
                    // Orders ascending by the first factor, then the second, e.g. "2 x 9" before
                    // "3 x 1". Any parse failure counts as equal.
                    return (fVal1 > fVal2)
                            ? 1
                            : (fVal1 == fVal2)
                            ? (sVal1 > sVal2)
                            ? 1 : (sVal1 == sVal2)
                            ? 0 : -1 : -1;
                } catch (Exception e) {
                    return 0;
                }
            }
        };
        // Sorts the stored list itself, so later getWrongCorrectTasks calls see this order too.
        Collections.sort(wrongCorrectTask, comparator);
        return wrongCorrectTask;
    }

    /**
     *
     * @param wrongTask - string with missed answer and user answer (3 x 5 = 10)
     * @param correctTask - string with correct answer (3 x 5 = 15)
     */
    public void addWrongCorrectTask(String wrongTask, String correctTask) {
        Map<String, String> m = new HashMap<>();
        m.put("wrongUserAnswer", wrongTask);
        m.put("correctAnswer", correctTask);
        wrongCorrectTask.add(m);
    }

    public ArrayList<Map<String, String>> getRightTaskWithTime() {
        return rightTaskWithTime;
    }

    public ArrayList<Map<String, String>> getSortedByTimeRightTaskWithTime() {
        Comparator<Map<String, String>> comparator = new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                try {
                    // The "correctAnswer" entry holds the time text, e.g. "3 sec", so token 0 is
                    // the seconds. Larger values sort first, which puts the slowest answers at the
                    // top.
                    int val1 = Integer.parseInt(o1.get("correctAnswer").split(" ")[0]);
                    int val2 = Integer.parseInt(o2.get("correctAnswer").split(" ")[0]);
                    return (val1 > val2) ? -1 : (val1 == val2) ? 0 : 1;
                } catch (Exception e) {
                    return 0;
                }
            }
        };
        Collections.sort(rightTaskWithTime, comparator);
        return rightTaskWithTime;
    }

    /**
     *
     * @param rightAnswer - string with task and user answer (3 x 5 = 15)
     * @param time - string with time (2 sec)
     */
    public void addRightTaskWithTime(String rightAnswer, String time) {
        Map<String, String> m = new HashMap<>();
        // Uses the same two keys as wrong answers: the task text goes under "wrongUserAnswer" and
        // the time text under "correctAnswer".
        m.put("wrongUserAnswer", rightAnswer);
        m.put("correctAnswer", time);
        rightTaskWithTime.add(m);
    }

    public int getRightAnswersCount() {
        // Counts list entries, one per checked answer, so each repeat of a task adds to the total.
        return rightTaskWithTime.size();
    }

    public int getWrongAnswersCount() {
        return wrongCorrectTask.size();
    }

    public String getFormatEfficient() {
        // Appends a percent sign, e.g. "70%".
        return String.format("%d", getEfficient()) + "%";
    }

    public int getEfficient() {
        int tmpEfficient = 0;
        try {
            // Integer percentage rounded down. For example, 7 right and 3 wrong give 700 / 10 =
            // 70.
            tmpEfficient = (getRightAnswersCount() * 100) / (getWrongAnswersCount() + getRightAnswersCount());
        } catch (Exception e) {
            //no answers yet: division by zero
        }
        return tmpEfficient;
    }

}
