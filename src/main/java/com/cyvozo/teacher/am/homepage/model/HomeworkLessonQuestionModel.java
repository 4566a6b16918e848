/*
 * Describes one question entry inside a homework record, decoded by Gson from the JSON arrays held
 * in HomeWorkDetailModel. A static nested SubjectInfo carries further data for the question under
 * the key "questionEsDto". The outer class evens out missing data: its String getters turn null
 * into "" and its list getters turn null into a new empty list, while its numbers and booleans
 * fall back to 0 or false. SubjectInfo does none of this, because its numbers are boxed Integers
 * and its getters return whatever was decoded, null included. Both classes are Serializable, so an
 * entry can travel whole with its parent record.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkLessonQuestionModel implements Serializable {
    /**
     * Several keys here also appear in SubjectInfo: analyse, answer, content, method, options and
     * score. The two sets are decoded separately and no getter falls back from one to the other,
     * so an empty analyse here says nothing about the one inside SubjectInfo.
     */
    @SerializedName(value = "analyse")
    private String analyse;
    @SerializedName(value = "answer")
    private String answer;
    @SerializedName(value = "content")
    private String content;
    /**
     * correctResult and correctResultText arrive as separate keys, and nothing in this class
     * derives one from the other.
     */
    @SerializedName(value = "correctResult")
    private int correctResult;
    @SerializedName(value = "correctResultText")
    private String correctResultText;
    @SerializedName(value = "costTime")
    private long costTime;
    /**
     * "name" maps to homeWorkName here, just as in HomeWorkDetailModel, so the same key lands in a
     * field of the same name in both classes.
     */
    @SerializedName(value = "name")
    private String homeWorkName;
    @SerializedName(value = "id")
    private int id;
    /**
     * Because the field is named isParent, its accessors follow bean naming as isParent and
     * setParent. The annotation still pins the JSON key to "isParent"; isPcAnswered below follows
     * the same pattern.
     */
    @SerializedName(value = "isParent")
    private boolean isParent;
    @SerializedName(value = "method")
    private String method;
    /**
     * "homeworkId" feeds newHomeworkId and "hlId" feeds oldHomeWorkId. Both are plain ints that
     * stay 0 when their key is absent.
     */
    @SerializedName(value = "homeworkId")
    private int newHomeworkId;
    @SerializedName(value = "hlId")
    private int oldHomeWorkId;
    @SerializedName(value = "options")
    private List<String> options;
    /**
     * parentSubjectId is 0 when its key is missing, like the other int fields. Nothing in this
     * class ties it to subjectId or to the isParent flag.
     */
    @SerializedName(value = "parentSubjectId")
    private int parentSubjectId;
    /**
     * questionId is a String while id and subjectId are ints. The "id" inside SubjectInfo is also
     * decoded as a String into its own subjectId, so this int subjectId and
     * SubjectInfo.getSubjectId have different types and cannot be compared without conversion.
     */
    @SerializedName(value = "questionId")
    private String questionId;
    @SerializedName(value = "score")
    private int score;
    @SerializedName(value = "stuAnswer")
    private String stuAnswer;
    /**
     * Decoded as an int, unlike the String stuGetScore in HomeWorkDetailModel, so the JSON value
     * must be a whole number. A value of 3 decodes, while 2.5 makes the Gson decode throw.
     */
    @SerializedName(value = "stuGetScore")
    private int stuGetScore;
    @SerializedName(value = "subjectId")
    private int subjectId;
    @SerializedName(value = "subjectNo")
    private int subjectNo;
    @SerializedName(value = "subjectSource")
    private int subjectSource;
    @SerializedName(value = "subjectType")
    private int subjectType;
    @SerializedName(value = "teaTotalComment")
    private String teaTotalComment;
    @SerializedName(value = "knowledgeList")
    private List<String> knowledgeList;
    @SerializedName(value = "questionEsDto")
    private SubjectInfo subjectInfo;
    private int totalSubjectCount;
    @SerializedName(value = "isPcAnswered")
    private boolean isPcAnswered;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOldHomeWorkId() {
        return oldHomeWorkId;
    }

    public void setOldHomeWorkId(int oldHomeWorkId) {
        this.oldHomeWorkId = oldHomeWorkId;
    }

    public int getSubjectSource() {
        return subjectSource;
    }

    public void setSubjectSource(int subjectSource) {
        this.subjectSource = subjectSource;
    }

    public int getSubjectNo() {
        return subjectNo;
    }

    public void setSubjectNo(int subjectNo) {
        this.subjectNo = subjectNo;
    }

    public int getTotalSubjectCount() {
        return totalSubjectCount;
    }

    public void setTotalSubjectCount(int totalSubjectCount) {
        this.totalSubjectCount = totalSubjectCount;
    }

    public int getNewHomeworkId() {
        return newHomeworkId;
    }

    public void setNewHomeworkId(int newHomeworkId) {
        this.newHomeworkId = newHomeworkId;
    }

    /**
     * Like the other String getters here, returns "" for a null field, so callers can call equals
     * or length without a null check. The field itself keeps its null, which toString still prints
     * as null.
     */
    public String getHomeWorkName() {
        return homeWorkName == null ? "" : homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public int getParentSubjectId() {
        return parentSubjectId;
    }

    public void setParentSubjectId(int parentSubjectId) {
        this.parentSubjectId = parentSubjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Because null becomes "", an empty result covers both a missing question id and an empty one.
     */
    public String getQuestionId() {
        return questionId == null ? "" : questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * A stored answer of "" and no answer at all look the same through this getter.
     */
    public String getStuAnswer() {
        return stuAnswer == null ? "" : stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public int getCorrectResult() {
        return correctResult;
    }

    public void setCorrectResult(int correctResult) {
        this.correctResult = correctResult;
    }

    public String getCorrectResultText() {
        return correctResultText == null ? "" : correctResultText;
    }

    public void setCorrectResultText(String correctResultText) {
        this.correctResultText = correctResultText;
    }

    public int getStuGetScore() {
        return stuGetScore;
    }

    public void setStuGetScore(int stuGetScore) {
        this.stuGetScore = stuGetScore;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * When options is null, returns a fresh empty list without storing it, so adding to the result
     * leaves the field null. A non-null field is returned live, and changes to it reach this
     * object.
     */
    public List<String> getOptions() {
        if (options == null) {
            return new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getAnalyse() {
        return analyse == null ? "" : analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public String getTeaTotalComment() {
        return teaTotalComment == null ? "" : teaTotalComment;
    }

    public void setTeaTotalComment(String teaTotalComment) {
        this.teaTotalComment = teaTotalComment;
    }

    /**
     * Follows the same pattern as getOptions: a throwaway empty list when the field is null,
     * otherwise the live list.
     */
    public List<String> getKnowledgeList() {
        if (knowledgeList == null) {
            return new ArrayList<>();
        }
        return knowledgeList;
    }

    public void setKnowledgeList(List<String> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    /**
     * Unlike the other object getters in this class, returns null when "questionEsDto" was absent,
     * so callers must check before reading SubjectInfo fields.
     */
    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public boolean isPcAnswered() {
        return isPcAnswered;
    }

    public void setPcAnswered(boolean pcAnswered) {
        isPcAnswered = pcAnswered;
    }

    /**
     * Reads fields directly rather than through the getters, so null Strings and lists print as
     * null, not as "" or []. The subjectInfo value is printed through SubjectInfo.toString.
     */
    @Override
    public String toString() {
        return "HomeworkLessonQuestionModel{" +
                "id=" + id +
                ", oldHomeWorkId=" + oldHomeWorkId +
                ", subjectSource=" + subjectSource +
                ", subjectNo=" + subjectNo +
                ", totalSubjectCount=" + totalSubjectCount +
                ", newHomeworkId=" + newHomeworkId +
                ", homeWorkName='" + homeWorkName + '\'' +
                ", isParent=" + isParent +
                ", parentSubjectId=" + parentSubjectId +
                ", subjectId=" + subjectId +
                ", questionId='" + questionId + '\'' +
                ", score=" + score +
                ", stuAnswer='" + stuAnswer + '\'' +
                ", correctResult=" + correctResult +
                ", correctResultText='" + correctResultText + '\'' +
                ", stuGetScore=" + stuGetScore +
                ", content='" + content + '\'' +
                ", subjectType=" + subjectType +
                ", answer='" + answer + '\'' +
                ", method='" + method + '\'' +
                ", options=" + options +
                ", analyse='" + analyse + '\'' +
                ", costTime=" + costTime +
                ", teaTotalComment='" + teaTotalComment + '\'' +
                ", knowledgeList=" + knowledgeList +
                ", subjectInfo=" + subjectInfo +
                ", isPcAnswered=" + isPcAnswered +
                '}';
    }

    /**
     * Being static, an instance holds no reference to an enclosing HomeworkLessonQuestionModel, so
     * Gson can build it on its own and Java serialization does not drag in an outer object. Its
     * boxed Integer fields stay null when their keys are missing, which lets callers tell an
     * absent value from a zero.
     */
    public static class SubjectInfo implements Serializable {
        @SerializedName(value = "analyse")
        private String analyse;
        @SerializedName(value = "answer")
        private String answer;
        /**
         * Unboxing a null result from any Integer getter throws a NullPointerException. For
         * example, int s = info.getScore() throws when "score" was absent, so check for null or
         * keep the Integer type.
         */
        @SerializedName(value = "cate")
        private Integer cate;
        @SerializedName(value = "cateName")
        private String cateName;
        @SerializedName(value = "category")
        private Integer category;
        @SerializedName(value = "chapterIds")
        private List<Integer> chapterIds;
        @SerializedName(value = "degree")
        private String degree;
        @SerializedName(value = "errReason")
        private String errReason;
        @SerializedName(value = "errType")
        private Integer errType;
        @SerializedName(value = "knowledgeIds")
        private List<Integer> knowledgeIds;
        @SerializedName(value = "label")
        private String label;
        @SerializedName(value = "method")
        private String method;
        @SerializedName(value = "options")
        private List<String> options;
        @SerializedName(value = "phaseSubject")
        private String phaseSubject;
        @SerializedName(value = "phaseSubjectId")
        private Integer phaseSubjectId;
        @SerializedName(value = "score")
        private Integer score;
        @SerializedName(value = "status")
        private Integer status;
        @SerializedName(value = "subject")
        private String subject;
        @SerializedName(value = "useCount")
        private Integer useCount;
        @SerializedName(value = "viewCount")
        private Integer viewCount;
        @SerializedName(value = "year")
        private Integer year;
        @SerializedName(value = "content")
        private String content;
        /**
         * The JSON key "id" lands in subjectId as a String, so a numeric id such as 42 is read as
         * the text "42".
         */
        @SerializedName(value = "id")
        private String subjectId;
        @SerializedName(value = "knowledgeName")
        private String knowledgeName;
        /**
         * Has no annotation, so like totalSubjectCount in the outer class it is matched by its own
         * field name under Gson's default naming. toString does not print it.
         */
        private List<String> knowledgeNameList;
        @SerializedName(value = "suitStage")
        private List<Integer> suitStage;
        @SerializedName(value = "starLevel")
        private Integer starLevel;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns null when "options" is absent, unlike the outer getOptions, which supplies an
         * empty list instead.
         */
        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Integer getCate() {
            return cate;
        }

        public void setCate(Integer cate) {
            this.cate = cate;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public Integer getCategory() {
            return category;
        }

        public void setCategory(Integer category) {
            this.category = category;
        }

        public Integer getYear() {
            return year;
        }

        public void setYear(Integer year) {
            this.year = year;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getAnalyse() {
            return analyse;
        }

        public void setAnalyse(String analyse) {
            this.analyse = analyse;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getErrType() {
            return errType;
        }

        public void setErrType(Integer errType) {
            this.errType = errType;
        }

        public String getErrReason() {
            return errReason;
        }

        public void setErrReason(String errReason) {
            this.errReason = errReason;
        }

        /**
         * knowledgeIds, chapterIds and suitStage are returned as decoded: null when their key is
         * absent, and holding null elements if the JSON array contains nulls.
         */
        public List<Integer> getKnowledgeIds() {
            return knowledgeIds;
        }

        public void setKnowledgeIds(List<Integer> knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        public List<Integer> getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(List<Integer> chapterIds) {
            this.chapterIds = chapterIds;
        }

        public String getPhaseSubject() {
            return phaseSubject;
        }

        public void setPhaseSubject(String phaseSubject) {
            this.phaseSubject = phaseSubject;
        }

        public Integer getPhaseSubjectId() {
            return phaseSubjectId;
        }

        public void setPhaseSubjectId(Integer phaseSubjectId) {
            this.phaseSubjectId = phaseSubjectId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getUseCount() {
            return useCount;
        }

        public void setUseCount(Integer useCount) {
            this.useCount = useCount;
        }

        public List<Integer> getSuitStage() {
            return suitStage;
        }

        public void setSuitStage(List<Integer> suitStage) {
            this.suitStage = suitStage;
        }

        public Integer getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(Integer starLevel) {
            this.starLevel = starLevel;
        }

        /**
         * Prints the fields by reading them directly, so absent values show as null, and any
         * String field may appear as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "SubjectInfo{" +
                    "subjectId='" + subjectId + '\'' +
                    ", content='" + content + '\'' +
                    ", options=" + options +
                    ", viewCount=" + viewCount +
                    ", cateName='" + cateName + '\'' +
                    ", degree='" + degree + '\'' +
                    ", label='" + label + '\'' +
                    ", cate=" + cate +
                    ", subject='" + subject + '\'' +
                    ", category=" + category +
                    ", year=" + year +
                    ", answer='" + answer + '\'' +
                    ", method='" + method + '\'' +
                    ", analyse='" + analyse + '\'' +
                    ", status=" + status +
                    ", errType=" + errType +
                    ", errReason='" + errReason + '\'' +
                    ", knowledgeIds=" + knowledgeIds +
                    ", chapterIds=" + chapterIds +
                    ", phaseSubject='" + phaseSubject + '\'' +
                    ", phaseSubjectId=" + phaseSubjectId +
                    ", knowledgeName='" + knowledgeName + '\'' +
                    ", score=" + score +
                    ", useCount=" + useCount +
                    ", suitStage=" + suitStage +
                    ", starLevel=" + starLevel +
                    '}';
        }
    }
}
