/*
 * Request body that submits a teacher's marking of one homework: its state, the student's total
 * score, an overall comment and a list of per-question results. Each CorrectResult holds one
 * question's result and score plus a list of Children for its sub-questions, giving a three-level
 * tree that Gson writes through the SerializedName keys. The keys id, correctResult and
 * stuGetScore repeat at each level, so only the JSON nesting tells which level a value belongs to.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CorrectFinishHomeworkBody implements Serializable {

    /**
     * Sent as id, the same key the nested question entries use for their own ids.
     */
    @SerializedName("id")
    private int homeworkId;
    @SerializedName("state")
    private int state;
    /**
     * Sent as stuGetScore and kept as a float, so a total such as 7.5 is kept whole.
     */
    @SerializedName("stuGetScore")
    private float  studentTotalScore;
    /**
     * Sent as teaCorrectItemDTOList, one entry per question.
     */
    @SerializedName("teaCorrectItemDTOList")
    private List<CorrectResult> correctResult;
    @SerializedName("teaTotalComment")
    private String teaTotalComment;

    /**
     * The result list is stored by reference, not copied.
     */
    public CorrectFinishHomeworkBody(int homeworkId, int state, float studentTotalScore, List<CorrectResult> correctResult, String teaTotalComment) {
        this.homeworkId = homeworkId;
        this.state = state;
        this.studentTotalScore = studentTotalScore;
        this.correctResult = correctResult;
        this.teaTotalComment = teaTotalComment;
    }

    public List<CorrectResult> getCorrectResult() {
        return correctResult;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public int getState() {
        return state;
    }

    public float getStudentTotalScore() {
        return studentTotalScore;
    }

    public String getTeaTotalComment() {
        return teaTotalComment;
    }

    public void setCorrectResult(List<CorrectResult> correctResult) {
        this.correctResult = correctResult;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudentTotalScore(float studentTotalScore) {
        this.studentTotalScore = studentTotalScore;
    }

    public void setTeaTotalComment(String teaTotalComment) {
        this.teaTotalComment = teaTotalComment;
    }

    /**
     * Nested lists print through their elements' toString; Children does not override it, so each
     * child prints as its class name and hash code.
     */
    @Override
    public String toString() {
        return "CorrectFinishHomeworkBody{" +
                "homeworkId=" + homeworkId +
                ", state=" + state +
                ", studentTotalScore=" + studentTotalScore +
                ", correctResult=" + correctResult +
                ", teaTotalComment='" + teaTotalComment + '\'' +
                '}';
    }

    /**
     * One question's marking, with its sub-question marks in children.
     */
    public static class CorrectResult implements Serializable {
        @SerializedName("correctResult")
        private int correctResult;
        /**
         * Sent as id; holds the parent question's id.
         */
        @SerializedName("id")
        private int parentSubjectId;
        /**
         * Per-question score, sent as stuGetScore like the homework total.
         */
        @SerializedName("stuGetScore")
        private float studentSubjectScore;
        /**
         * Stored as passed; nothing here checks it for null or empty.
         */
        @SerializedName("children")
        private List<Children> children;

        public CorrectResult(int correctResult, int parentSubjectId, float studentSubjectScore, List<Children> children) {
            this.correctResult = correctResult;
            this.parentSubjectId = parentSubjectId;
            this.studentSubjectScore = studentSubjectScore;
            this.children = children;
        }

        public List<Children> getChildren() {
            return children;
        }

        public int getCorrectResult() {
            return correctResult;
        }

        public int getParentSubjectId() {
            return parentSubjectId;
        }

        public float getStudentSubjectScore() {
            return studentSubjectScore;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public void setParentSubjectId(int parentSubjectId) {
            this.parentSubjectId = parentSubjectId;
        }

        public void setStudentSubjectScore(float studentSubjectScore) {
            this.studentSubjectScore = studentSubjectScore;
        }

        @Override
        public String toString() {
            return "CorrectResult{" +
                    "correctResult=" + correctResult +
                    ", parentSubjectId=" + parentSubjectId +
                    ", studentSubjectScore=" + studentSubjectScore +
                    ", children=" + children +
                    '}';
        }

        /**
         * One sub-question's marking, written with the same three JSON keys as its parent
         * question.
         */
        public static class Children {

            @SerializedName("correctResult")
            private int correctResult;
            @SerializedName("id")
            private int subjectId;
            /**
             * Held as an int, unlike the float scores at the question and homework levels, so a
             * value such as 2.5 cannot be stored here.
             */
            @SerializedName("stuGetScore")
            private int stuGetScore;

            /**
             * Leaves all three fields at 0 for filling through the setters.
             */
            public Children() {
            }

            public Children(int correctResult, int subjectId, int stuGetScore) {
                this.correctResult = correctResult;
                this.subjectId = subjectId;
                this.stuGetScore = stuGetScore;
            }

            public int getCorrectResult() {
                return correctResult;
            }

            public int getStuGetScore() {
                return stuGetScore;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setCorrectResult(int correctResult) {
                this.correctResult = correctResult;
            }

            public void setStuGetScore(int stuGetScore) {
                this.stuGetScore = stuGetScore;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

        }
    }

}
