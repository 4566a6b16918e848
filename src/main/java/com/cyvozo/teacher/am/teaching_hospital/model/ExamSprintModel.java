/*
 * Holds one block of exam-sprint content as a tree of plain, mutable beans. The outer model
 * carries a name, a thematic id and one page. The page carries a declared total and a list of
 * ElementsBean entries. Each entry carries many int and String fields, one ExamineSummaryBean and
 * a list of MiddleExamineInfoDTOListBean entries. Nothing here loads, validates or links these
 * values: setters store what they are given, and getters return the stored values and references
 * directly. Every level implements Serializable, so the whole tree can go through Java
 * serialization together, and the outer model reports a list item type through ItemTypeHelper.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.lib.common.adapter.ItemTypeHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Implements HolderData, so it can be passed wherever that interface is expected. The item type is
 * not stored in a field; it is asked of ItemTypeHelper on each call.
 */
public class ExamSprintModel implements Serializable, HolderData {

    /**
     * Null until setExamSprintPage is called. InterviewExamSprintModel holds the same nested page
     * type, so a page built for one model can be set on the other.
     */
    private ExamSprintPageBean examSprintPage;
    private String name;
    /**
     * Primitive, so it reads 0 rather than null when never set. Nothing checks it against the
     * thematicId that each element below carries.
     */
    private int thematicId;

    public ExamSprintPageBean getExamSprintPage() {
        return examSprintPage;
    }

    public String getName() {
        return name;
    }

    public int getThematicId() {
        return thematicId;
    }

    public void setExamSprintPage(ExamSprintPageBean examSprintPage) {
        this.examSprintPage = examSprintPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThematicId(int thematicId) {
        this.thematicId = thematicId;
    }

    @Override
    public int getItemType() {
        // Passes this instance to ItemTypeHelper and returns its answer unchanged. The value is
        // decided by that helper on every call, so any change to the type has to be made there,
        // not here.
        return ItemTypeHelper.getItemType(this);
    }

    /**
     * Static nested, so it can be built without any ExamSprintModel instance. It implements
     * Serializable because ExamSprintModel holds one in a field; without it, Java serialization of
     * the outer model would throw NotSerializableException once a page is set.
     */
    public static class ExamSprintPageBean implements Serializable {

        /**
         * Kept apart from elements and never compared with its size. It can therefore differ from
         * the number of entries actually held, for example 40 here with 10 in the list.
         */
        private int totalElements;
        private List<ElementsBean> elements;

        public int getTotalElements() {
            return totalElements;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this page. It is null until set.
         */
        public List<ElementsBean> getElements() {
            return elements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setElements(List<ElementsBean> elements) {
            this.elements = elements;
        }

        /**
         * One entry of the page. It is static and Serializable for the same reason as its
         * enclosing page: it sits in the elements list, which is written when the page is
         * serialized.
         */
        public static class ElementsBean implements Serializable {

            /**
             * Int fields in this class default to 0 when never set, and none of the setters
             * range-check their input.
             */
            private int breakSecond;
            private int coinNum;
            private String cover;
            private int distinctTotalViewNum;
            /**
             * Null until setExamineSummary is called, so readers must check it before reading its
             * counts.
             */
            private ExamineSummaryBean examineSummary;
            /**
             * The has and is fields are stored as int rather than boolean. Any int is accepted,
             * and callers decide which values count as set.
             */
            private int hasMidTask;
            private int hasTask;
            private int id;
            private int isBuy;
            private int isFinished;
            private int isLast;
            private int isLike;
            private int isMidTaskSuc;
            private int isTaskSuc;
            private int isTrainSuc;
            private int lessonType;
            private String name;
            private int needRainbowCoin;
            private String ossUrl;
            private int sectionId;
            private int thematicId;
            /**
             * Held apart from coinNum; nothing here relates the two values.
             */
            private int totaCoinNum;
            private int totalLikeNum;
            private int totalViewNum;
            private int videoDuration;
            private String videoIntroduction;
            /**
             * Declared with a wildcard element type, so readers get elements only as Object and
             * must cast them. Code holding the getter's result cannot add anything but null
             * through that type.
             */
            private List<?> introductionPicList;
            private List<?> lastLikeUesrAvatars;
            private List<?> lastLikeUesrIds;
            /**
             * A typed list of MiddleExamineInfoDTOListBean, unlike the wildcard lists above. It is
             * null until set.
             */
            private List<MiddleExamineInfoDTOListBean> middleExamineInfoDTOList;

            public int getBreakSecond() {
                return breakSecond;
            }

            public int getCoinNum() {
                return coinNum;
            }

            public String getCover() {
                return cover;
            }

            public int getDistinctTotalViewNum() {
                return distinctTotalViewNum;
            }

            public ExamineSummaryBean getExamineSummary() {
                return examineSummary;
            }

            public int getHasMidTask() {
                return hasMidTask;
            }

            public int getHasTask() {
                return hasTask;
            }

            public int getId() {
                return id;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public int getIsFinished() {
                return isFinished;
            }

            public int getIsLast() {
                return isLast;
            }

            public int getIsLike() {
                return isLike;
            }

            public int getIsMidTaskSuc() {
                return isMidTaskSuc;
            }

            public int getIsTaskSuc() {
                return isTaskSuc;
            }

            public int getIsTrainSuc() {
                return isTrainSuc;
            }

            public int getLessonType() {
                return lessonType;
            }

            public String getName() {
                return name;
            }

            public int getNeedRainbowCoin() {
                return needRainbowCoin;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public int getSectionId() {
                return sectionId;
            }

            public int getThematicId() {
                return thematicId;
            }

            public int getTotaCoinNum() {
                return totaCoinNum;
            }

            public int getTotalLikeNum() {
                return totalLikeNum;
            }

            public int getTotalViewNum() {
                return totalViewNum;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public String getVideoIntroduction() {
                return videoIntroduction;
            }

            public List<?> getIntroductionPicList() {
                return introductionPicList;
            }

            public List<?> getLastLikeUesrAvatars() {
                return lastLikeUesrAvatars;
            }

            public List<?> getLastLikeUesrIds() {
                return lastLikeUesrIds;
            }

            public List<MiddleExamineInfoDTOListBean> getMiddleExamineInfoDTOList() {
                return middleExamineInfoDTOList;
            }

            public void setBreakSecond(int breakSecond) {
                this.breakSecond = breakSecond;
            }

            public void setCoinNum(int coinNum) {
                this.coinNum = coinNum;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDistinctTotalViewNum(int distinctTotalViewNum) {
                this.distinctTotalViewNum = distinctTotalViewNum;
            }

            public void setExamineSummary(ExamineSummaryBean examineSummary) {
                this.examineSummary = examineSummary;
            }

            public void setHasMidTask(int hasMidTask) {
                this.hasMidTask = hasMidTask;
            }

            public void setHasTask(int hasTask) {
                this.hasTask = hasTask;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            public void setIsFinished(int isFinished) {
                this.isFinished = isFinished;
            }

            public void setIsLast(int isLast) {
                this.isLast = isLast;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public void setIsMidTaskSuc(int isMidTaskSuc) {
                this.isMidTaskSuc = isMidTaskSuc;
            }

            public void setIsTaskSuc(int isTaskSuc) {
                this.isTaskSuc = isTaskSuc;
            }

            public void setIsTrainSuc(int isTrainSuc) {
                this.isTrainSuc = isTrainSuc;
            }

            public void setLessonType(int lessonType) {
                this.lessonType = lessonType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNeedRainbowCoin(int needRainbowCoin) {
                this.needRainbowCoin = needRainbowCoin;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public void setThematicId(int thematicId) {
                this.thematicId = thematicId;
            }

            public void setTotaCoinNum(int totaCoinNum) {
                this.totaCoinNum = totaCoinNum;
            }

            public void setTotalLikeNum(int totalLikeNum) {
                this.totalLikeNum = totalLikeNum;
            }

            public void setTotalViewNum(int totalViewNum) {
                this.totalViewNum = totalViewNum;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setVideoIntroduction(String videoIntroduction) {
                this.videoIntroduction = videoIntroduction;
            }

            /**
             * Accepts a list of any element type. For this element to be serialized, every object
             * in the list must itself be serializable.
             */
            public void setIntroductionPicList(List<?> introductionPicList) {
                this.introductionPicList = introductionPicList;
            }

            public void setLastLikeUesrAvatars(List<?> lastLikeUesrAvatars) {
                this.lastLikeUesrAvatars = lastLikeUesrAvatars;
            }

            public void setLastLikeUesrIds(List<?> lastLikeUesrIds) {
                this.lastLikeUesrIds = lastLikeUesrIds;
            }

            public void setMiddleExamineInfoDTOList(List<MiddleExamineInfoDTOListBean> middleExamineInfoDTOList) {
                this.middleExamineInfoDTOList = middleExamineInfoDTOList;
            }

            /**
             * Static and Serializable, so it can be written along with the element that holds it.
             * Each element refers to a single instance through examineSummary.
             */
            public static class ExamineSummaryBean implements Serializable {

                /**
                 * The four values are stored independently. Nothing derives finishNum from
                 * examineQuNum or rankPercent from either, and no range such as 0 to 100 is
                 * enforced on rankPercent.
                 */
                private int examineQuNum;
                private int finishNum;
                private int isFinish;
                private int rankPercent;

                public int getExamineQuNum() {
                    return examineQuNum;
                }

                public int getFinishNum() {
                    return finishNum;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public int getRankPercent() {
                    return rankPercent;
                }

                public void setExamineQuNum(int examineQuNum) {
                    this.examineQuNum = examineQuNum;
                }

                public void setFinishNum(int finishNum) {
                    this.finishNum = finishNum;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public void setRankPercent(int rankPercent) {
                    this.rankPercent = rankPercent;
                }
            }

            /**
             * Static and Serializable, because each instance is written as part of its element's
             * middleExamineInfoDTOList when that element is serialized.
             */
            public static class MiddleExamineInfoDTOListBean implements Serializable {

                private String analysis;
                private int id;
                private int isAnswered;
                /**
                 * A plain int with no unit fixed by this class. It defaults to 0 if never set.
                 */
                private int midShowTime;
                private int templateType;
                private String title;
                private int typeId;
                /**
                 * Both lists use a wildcard element type, so their contents are read as Object.
                 * They must hold serializable objects for this entry to be serialized.
                 */
                private List<?> answerList;
                private List<?> optionList;

                public String getAnalysis() {
                    return analysis;
                }

                public List<?> getAnswerList() {
                    return answerList;
                }

                public int getId() {
                    return id;
                }

                public int getIsAnswered() {
                    return isAnswered;
                }

                public int getMidShowTime() {
                    return midShowTime;
                }

                public List<?> getOptionList() {
                    return optionList;
                }

                public int getTemplateType() {
                    return templateType;
                }

                public String getTitle() {
                    return title;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public void setAnswerList(List<?> answerList) {
                    this.answerList = answerList;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsAnswered(int isAnswered) {
                    this.isAnswered = isAnswered;
                }

                public void setMidShowTime(int midShowTime) {
                    this.midShowTime = midShowTime;
                }

                public void setOptionList(List<?> optionList) {
                    this.optionList = optionList;
                }

                public void setTemplateType(int templateType) {
                    this.templateType = templateType;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }
            }
        }
    }
}
