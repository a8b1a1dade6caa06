/*
 * An immutable pair of a task's text and its integer answer; the tests check that the answer is
 * the product of the text's two factors.
 */
package com.bradedex.levelmu.model;

/**
 * Question class
 */
public class Question {

    private String question;
    private int answer;

    public Question(String question, int answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public int getAnswer() {
        return answer;
    }
}
