/*
 * Holds a question-bank summary: a total question count plus one entry per knowledge group, each
 * with its id, name, difficulty, question count and the knowledge ids it covers. The presenter
 * below delivers it to its view. It has only plain accessors and no checks, so either list may be
 * null and every number is whatever was last set.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib.model;

import java.io.Serializable;
import java.util.List;

public class MyQuestionBankLibModel implements Serializable {

    private List<QuestionKnowledgeListBean> questionKnowledgeList;
    /**
     * Stored on its own; nothing here keeps it equal to the sum of the entries' questionNum
     * values.
     */
    private int sumQuestionNum;

    public List<QuestionKnowledgeListBean> getQuestionKnowledgeList() {
        return questionKnowledgeList;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public void setQuestionKnowledgeList(List<QuestionKnowledgeListBean> questionKnowledgeList) {
        this.questionKnowledgeList = questionKnowledgeList;
    }

    public void setSumQuestionNum(int sumQuestionNum) {
        this.sumQuestionNum = sumQuestionNum;
    }

    public static class QuestionKnowledgeListBean {

        private int difficulty;
        private int id;
        private String name;
        private int questionNum;
        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through this getter.
         */
        private List<Integer> knowledgeIds;

        public int getDifficulty() {
            return difficulty;
        }

        public int getId() {
            return id;
        }

        public List<Integer> getKnowledgeIds() {
            return knowledgeIds;
        }

        public String getName() {
            return name;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKnowledgeIds(List<Integer> knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
