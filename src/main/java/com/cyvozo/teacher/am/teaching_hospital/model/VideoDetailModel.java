/*
 * Serializable data holder for one video: identity, media address, viewing progress, coin and like
 * counts, task and exam flags, a nested ExamineSummary and a list of MidExamineListModel entries.
 * It also implements HolderData from the shared adapter library. Each field is reached only
 * through its own getter and setter, with no validation and no derived values. Unset ints
 * therefore read as 0, the boolean as false, and Strings, lists and the summary as null. Unlike in
 * ThematicDetailModel, none of these getters substitutes an empty default for null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import com.cyvozo.lib.common.adapter.HolderData;

import java.io.Serializable;
import java.util.List;

public class VideoDetailModel implements Serializable, HolderData {
    /**
     * String constants that no method in this class reads; VIDEO_ID holds a name that differs from
     * the id field's name.
     */
    public static final String THEMATIC_ID = "thematicId";
    public static final String VIDEO = "video";
    public static final String VIDEO_ID = "videoId";

    private int id;
    /**
     * breakSecond, videoDuration and viewDuration are independent ints; none is derived from or
     * checked against another here, so viewDuration can exceed videoDuration if it is set that
     * way.
     */
    private int breakSecond;
    private int coinNum;
    private String cover;
    /**
     * hasTask, isBuy, isFinished and the fields ending in Suc are ints, not booleans, and nothing
     * here limits them to 0 and 1.
     */
    private int hasTask;
    private int isBuy;
    private int isFinished;
    private int isMidTaskSuc;
    private int isTaskSuc;
    private int isTrainSuc;
    private int lastViewSort;
    private String name;
    private int sectionId;
    private int totalNum;
    /**
     * Spelled totaCoinNum, and getTotaCoinNum and setTotaCoinNum match it, so renaming one means
     * renaming all three.
     */
    private int totaCoinNum;
    private int totalVideoNum;
    private int videoDuration;
    private int viewDuration;
    /**
     * Media address held as a plain String with no format check; null until set.
     */
    private String ossUrl;
    private int distinctTotalViewNum;
    private int isLast;
    /**
     * The avatar and id lists of recent likers are separate, and nothing keeps their sizes or
     * order aligned.
     */
    private List<String> lastLikeUesrAvatars;
    private List<Integer> lastLikeUesrIds;
    private List<String> introductionPicList;
    private String videoIntroduction;
    private int isExcellentVideo;
    private int thematicId;
    private ExamineSummary examineSummary;
    /**
     * Held as an int count; this class does not compare it with coinNum or totaCoinNum.
     */
    private int needRainbowCoin ;
    /**
     * May be null; the MidExamineListModel entries are held in the order supplied.
     */
    private List<MidExamineListModel> middleExamineInfoDTOList ;
    private int isLike;
    private int videoType;
    private int lessonType ;
    /**
     * The only boolean field; its accessors are isNeedShowTestLesson() and setNeedShowTestLesson,
     * and the setter drops the is prefix.
     */
    private boolean isNeedShowTestLesson;
    /**
     * totalLikeNum, totalViewNum, distinctTotalViewNum, thematicIntroduction and recommendFlag
     * share names and types with ThematicModel's fields.
     */
    private int totalLikeNum;
    private int totalViewNum;
    /**
     * finishVideoNum and totalVideoNum are both stored, not computed, so a ratio such as 3 of 10
     * finished has to be read from both values.
     */
    private int finishVideoNum;
    private String thematicIntroduction;
    private int recommendFlag;
    private int hasMidTask;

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

    public ExamineSummary getExamineSummary() {
        // Returns null when no summary was set, so check the result before reading its counts.
        return examineSummary;
    }

    public int getFinishVideoNum() {
        return finishVideoNum;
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

    public List<String> getIntroductionPicList() {
        return introductionPicList;
    }

    public int getIsExcellentVideo() {
        return isExcellentVideo;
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

    public List<String> getLastLikeUesrAvatars() {
        // Returns the stored list itself, or null; changes made through it also change this model.
        return lastLikeUesrAvatars;
    }

    public List<Integer> getLastLikeUesrIds() {
        return lastLikeUesrIds;
    }

    public int getLastViewSort() {
        return lastViewSort;
    }

    public int getLessonType() {
        return lessonType;
    }

    /**
     * Returns null rather than an empty list when unset.
     */
    public List<MidExamineListModel> getMiddleExamineInfoDTOList() {
        return middleExamineInfoDTOList;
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

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getThematicId() {
        return thematicId;
    }

    public String getThematicIntroduction() {
        return thematicIntroduction;
    }

    public int getTotaCoinNum() {
        return totaCoinNum;
    }

    public int getTotalLikeNum() {
        return totalLikeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalVideoNum() {
        return totalVideoNum;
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

    public int getVideoType() {
        return videoType;
    }

    public int getViewDuration() {
        return viewDuration;
    }

    /**
     * Getter for the isBuy flag, named without get and paired with setBuy; under JavaBeans rules
     * an is-prefixed getter counts only when it returns boolean.
     */
    public int isBuy() {
        return isBuy;
    }

    public boolean isNeedShowTestLesson() {
        return isNeedShowTestLesson;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    /**
     * Writes isBuy; the setter name drops the is prefix that the getter keeps.
     */
    public void setBuy(int buy) {
        isBuy = buy;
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

    public void setExamineSummary(ExamineSummary examineSummary) {
        this.examineSummary = examineSummary;
    }

    public void setFinishVideoNum(int finishVideoNum) {
        this.finishVideoNum = finishVideoNum;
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

    public void setIntroductionPicList(List<String> introductionPicList) {
        this.introductionPicList = introductionPicList;
    }

    public void setIsExcellentVideo(int isExcellentVideo) {
        this.isExcellentVideo = isExcellentVideo;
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

    public void setLastLikeUesrAvatars(List<String> lastLikeUesrAvatars) {
        this.lastLikeUesrAvatars = lastLikeUesrAvatars;
    }

    public void setLastLikeUesrIds(List<Integer> lastLikeUesrIds) {
        this.lastLikeUesrIds = lastLikeUesrIds;
    }

    public void setLastViewSort(int lastViewSort) {
        this.lastViewSort = lastViewSort;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setMiddleExamineInfoDTOList(List<MidExamineListModel> middleExamineInfoDTOList) {
        this.middleExamineInfoDTOList = middleExamineInfoDTOList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedRainbowCoin(int needRainbowCoin) {
        this.needRainbowCoin = needRainbowCoin;
    }

    public void setNeedShowTestLesson(boolean needShowTestLesson) {
        isNeedShowTestLesson = needShowTestLesson;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setThematicId(int thematicId) {
        this.thematicId = thematicId;
    }

    public void setThematicIntroduction(String thematicIntroduction) {
        this.thematicIntroduction = thematicIntroduction;
    }

    public void setTotaCoinNum(int totaCoinNum) {
        this.totaCoinNum = totaCoinNum;
    }

    public void setTotalLikeNum(int totalLikeNum) {
        this.totalLikeNum = totalLikeNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalVideoNum(int totalVideoNum) {
        this.totalVideoNum = totalVideoNum;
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

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setViewDuration(int viewDuration) {
        this.viewDuration = viewDuration;
    }

    /**
     * Static nested summary of an exam: a question count, a finished count, a finish flag and a
     * rank percentage, all plain ints that default to 0.
     */
    public static class ExamineSummary implements Serializable{
        private int examineQuNum;
        /**
         * finishNum and examineQuNum are separate, and the class does not check one against the
         * other, so for 4 of 10 answered both values must be set.
         */
        private int finishNum;
        private int isFinish;
        /**
         * Stored as given; nothing here keeps it within 0 to 100.
         */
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
}
