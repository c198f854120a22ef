/*
 * Carries one question id for a read-count request. It is set in the constructor and visible only
 * through toString.
 */
package com.example.dudao.author.bean.submitmodel;

/**
 *   本类用来提交问题的阅读量
 */

public class QuestionReadNumSubmit {

    private String questId;

    public QuestionReadNumSubmit(String questId) {
        this.questId = questId;
    }


    @Override
    public String toString() {
        return "QuestionReadNumSubmit{" +
                "questId='" + questId + '\'' +
                '}';
    }
}
