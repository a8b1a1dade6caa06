/*
 * Builds the question list for a range of multipliers, pairing each with 1 to 10 and taking
 * answers from a MultiplicationTable. Training mode keeps every pair in shuffled order, while exam
 * mode draws 30 distinct pairs and shuffles them. The constructor runs generation once, and
 * questionCount records the length chosen.
 */
package com.bradedex.levelmu.model;

import java.util.ArrayList;

/**
 * Level class
 */
public class Level {

    /**
     * Values compared against questionListType to choose training or exam generation.
     */
    public static int TRAINING_QUESTION_LIST = 0;
    public static int EXAM_QUESTION_LIST = 1;
    private ArrayList<Question> questionList = new ArrayList<>();
    private int multiplierBegin;
    private int multiplierEnd;
    private int questionCount;
    private int rightAnswers;
    private int wrongAnswers;
    private int questionListType;

    public Level(int multiplierBegin, int multiplierEnd, int questionListType) {
        this.multiplierBegin = multiplierBegin;
        this.multiplierEnd = multiplierEnd;
        this.questionListType = questionListType;
        questionList = generateQuestionList();
    }

    public ArrayList<Question> getQuestionList() {
        return questionList;
    }

    private ArrayList<Question> generateQuestionList() {
        MultiplicationTable mt = new MultiplicationTable();
        int tableDimen = 10;
        ArrayList<Question> tmpQuestionList = new ArrayList<>();
        int i, j, rnd;
        // Rows cover the inclusive range. For example, begin 2 and end 4 yield 30 questions, from
        // "2 x 1 = " to "4 x 10 = ".
        for (i = multiplierBegin; i <= multiplierEnd; i++) {
            for (j = 1; j <= tableDimen; j++) {
                Question question = new Question(String.valueOf(i) + " x " + j + " = ", mt.getAllTable()[i][j]);
                tmpQuestionList.add(question);
            }
        }
        Question tmpQuestion;
        if (questionListType == TRAINING_QUESTION_LIST) {
            // Shuffles by moving a random element to the end, repeated the list size plus 100
            // times.
            for (i = 0; i < tmpQuestionList.size()+100; i++) {
                rnd = (int) (Math.random() * tmpQuestionList.size());
                tmpQuestion = tmpQuestionList.get(rnd);
                tmpQuestionList.remove(rnd);
                tmpQuestionList.add(tmpQuestion);
            }
            // Row count times 10, e.g. 3 rows give 30.
            questionCount = (multiplierEnd - multiplierBegin + 1) * tableDimen;
            return tmpQuestionList;
        } else if (questionListType == EXAM_QUESTION_LIST) {
            ArrayList<Question> examQuestionList = new ArrayList<>();
            // Draws at random and skips any question already held until 30 are collected.
            while (examQuestionList.size() < 30) {
                rnd = (int) (Math.random() * tmpQuestionList.size());
                tmpQuestion = tmpQuestionList.get(rnd);
                if (!examQuestionList.contains(tmpQuestion)) {
                    examQuestionList.add(tmpQuestion);
                }
            }
            // Same move-to-end shuffle, applied to the 30 picked questions.
            for (i = 0; i < examQuestionList.size()+100; i++) {
                rnd = (int) (Math.random() * examQuestionList.size());
                tmpQuestion = examQuestionList.get(rnd);
                examQuestionList.remove(rnd);
                examQuestionList.add(tmpQuestion);
            }
            questionCount = 30;
            return examQuestionList;
        }
        return null;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
