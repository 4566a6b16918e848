/*
 * Carries a marking result for one homework: the homework ID, a score, an overall comment, a state
 * and a list of per-question results. The list holds AnswerInfo objects, an inner class whose
 * fields map to id, correctResult and stuGetScore. The keys id and stuGetScore therefore appear
 * both at the outer level and inside each list item, bound to different fields.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**    <pre>
 *
 * dscription:提交作业结果的参数类
 *
 *</pre>
 */
public class SubmitHomeworkBody implements Serializable {
    @SerializedName("id")    private int homeworkId;
    @SerializedName("stuGetScore")    private int stuGetScore;
    @SerializedName("teaTotalComment")    private String teaTotalComment;
    @SerializedName("state")    private int state;
    /**
     * Public and without SerializedName, so it can be set directly or through the setter, and Gson
     * writes it under the name teaCorrectItemDTOList under default naming.
     */
    public List<AnswerInfo> teaCorrectItemDTOList;

    /**
     * Leaves every int at 0 and both references null until the setters run.
     */
    public SubmitHomeworkBody() {
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public int getState() {
        return state;
    }

    public int getStuGetScore() {
        return stuGetScore;
    }

    public List<AnswerInfo> getTeaCorrectItemDTOList() {
        return teaCorrectItemDTOList;
    }

    public String getTeaTotalComment() {
        return teaTotalComment;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStuGetScore(int stuGetScore) {
        this.stuGetScore = stuGetScore;
    }

    public void setTeaCorrectItemDTOList(List<AnswerInfo> teaCorrectItemDTOList) {
        this.teaCorrectItemDTOList = teaCorrectItemDTOList;
    }

    public void setTeaTotalComment(String teaTotalComment) {
        this.teaTotalComment = teaTotalComment;
    }

    @Override
    public String toString() {
        return "SubmitHomeworkBody{" +
                "homeworkId=" + homeworkId +
                ", stuGetScore=" + stuGetScore +
                ", teaTotalComment='" + teaTotalComment + '\'' +
                ", state=" + state +
                ", teaCorrectItemDTOList=" + teaCorrectItemDTOList +
                '}';
    }

    /**
     * Stores the list as passed, so items added to it later are included when the body is
     * serialized.
     */
    public SubmitHomeworkBody(int homeworkId, int stuGetScore, String teaTotalComment, int state, List<AnswerInfo> teaCorrectItemDTOList) {
        this.homeworkId = homeworkId;
        this.stuGetScore = stuGetScore;
        this.teaTotalComment = teaTotalComment;
        this.state = state;
        this.teaCorrectItemDTOList = teaCorrectItemDTOList;

    }

    /**
     * Non-static inner class, so each instance must be created through an existing body, as
     * body.new AnswerInfo(). It is package-private, so only code in this package can name the
     * type.
     */
    class AnswerInfo implements Serializable {
        /**
         * QuestionsId is written under id, the same key the outer class uses for homeworkId, but
         * inside each list item.
         */
        @SerializedName("id")        private int QuestionsId;
        @SerializedName("correctResult")        private int correctResult;
        @SerializedName("stuGetScore")        private int stuGetScore;

        public int getCorrectResult() {
            return correctResult;
        }

        public int getQuestionsId() {
            return QuestionsId;
        }

        public int getStuGetScore() {
            return stuGetScore;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public void setQuestionsId(int questionsId) {
            QuestionsId = questionsId;
        }

        public void setStuGetScore(int stuGetScore) {
            this.stuGetScore = stuGetScore;
        }

        @Override
        public String toString() {
            return "AnswerInfo{" +
                    "QuestionsId=" + QuestionsId +
                    ", correctResult=" + correctResult +
                    ", stuGetScore=" + stuGetScore +
                    '}';
        }
    }
}
