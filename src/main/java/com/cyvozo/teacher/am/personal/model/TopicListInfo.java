/*
 * Holds one topic list item read from JSON by Gson, mostly through @SerializedName mappings from
 * server keys to differently named fields, plus transient display objects set afterwards through
 * setters. combineWithAuthorInfo copies author values out of the nested authorInfo object into the
 * flat author fields. After it runs, getAuthorId, getHeadImg and the related getters return author
 * data even when the JSON carried it only under authorInfo. Java serialization and Gson both skip
 * the transient Spannable and SVGA drawables, so those are null after the object is decoded or
 * restored. All other members are plain get and set with no validation.
 */
package com.cyvozo.teacher.am.personal.model;

import android.text.Spannable;

import com.google.gson.annotations.SerializedName;
import com.opensource.svgaplayer.SVGADrawable;
import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel;
import com.cyvozo.teacher.am.teacherscircle.model.AuthorInfo;
import com.cyvozo.teacher.am.teacherscircle.model.QuestionRecommendModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance throws NotSerializableException unless every non-null,
 * non-transient referenced object is itself Serializable, such as authorInfo, alumnusModel and the
 * runtime pictureList implementation. With no serialVersionUID declared, changing the fields also
 * breaks loading data stored earlier.
 */
public class TopicListInfo implements HolderData, Serializable {
    /**
     * The JSON key "id" lands in topicId, and the getter and setter use the name topicId.
     */
    @SerializedName("id")
    private int topicId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("authorId")
    private int authorId;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("viewCount")
    private int viewCount;
    /**
     * "likeCount" fills fabulousCount and "replyCount" fills commentCount, so search by the key,
     * not the field name, when tracing server data.
     */
    @SerializedName("likeCount")
    private int fabulousCount;
    @SerializedName("replyCount")
    private int commentCount;
    @SerializedName("publishTime")
    private String publishTime;
    /**
     * These flags arrive as ints, not booleans, under the keys isEssential, isTop, isRecommend and
     * liked; nothing here limits them to 0 or 1.
     */
    @SerializedName("isEssential")
    private int httpEssential;
    @SerializedName("isTop")
    private int httpTop;
    @SerializedName("isRecommend")
    private int recommend;
    @SerializedName("liked")
    private int httpLiked;
    /**
     * With no annotation, Gson matches these by field name, so renaming isShow, isSilent or
     * replyClosed changes the JSON key they read. isShow is a String while its neighbours are
     * ints.
     */
    private String isShow;
    private int isSilent;
    private int replyClosed;
    /**
     * Null when the key is missing, not an empty list, so check it before iterating.
     */
    @SerializedName("pictureList")
    private List<String> pictureList;
    @SerializedName("showTime")
    private String showTime;
    @SerializedName("gender")
    private int gender;
    @SerializedName("school")
    private String school;
    /**
     * Keys width and height fill imageWidth and imageHeight. Missing keys leave 0, so an int ratio
     * such as imageWidth / imageHeight would throw ArithmeticException.
     */
    @SerializedName("width")
    private int imageWidth;
    @SerializedName("height")
    private int imageHeight;
    @SerializedName("firstCourse")
    private String firstCourse;
    private int isOneSelf;
    /**
     * rating is one of the fields that combineWithAuthorInfo overwrites from authorInfo.
     */
    private String rating;
    /**
     * tag, alumnusModel and questionRecommendModel decode from nested JSON objects under their
     * field names and stay null when absent.
     */
    private TagBean tag;
    private AlumnusModel alumnusModel;
    private QuestionRecommendModel questionRecommendModel;
    /**
     * "teacherTitle" fills the int label, while "teacherLabel" fills a separate String;
     * combineWithAuthorInfo refreshes only teacherLabel.
     */
    @SerializedName("teacherTitle")
    private int label;
    @SerializedName("teacherLabel")
    private String teacherLabel;
    private int likeAnimation;

    private int isIndexTop;
    private String content;
    /**
     * Nested author object; its values reach the flat author fields only after
     * combineWithAuthorInfo runs.
     */
    private AuthorInfo authorInfo;
    /**
     * Unlike spannable below, this flag is not transient, so Java serialization keeps it and Gson
     * also writes it.
     */
    private boolean isEllipsized;// 记录文本是否被全部显示
    /**
     * transient, so Gson and Java serialization both skip it; it stays null after decoding or
     * restoring until setSpannable is called.
     */
    private transient Spannable spannable;

    private int isBirthday;      // 是否是生日
    private int sentCake;
    /**
     * Also transient, so both SVGADrawable instances are null after a restore and must be set
     * again before use.
     */
    private transient SVGADrawable birthdayHatSVGADrawable;
    private transient SVGADrawable sendCakeSVGADrawable;

    private int isParseUrl;

    private int videoType;
    private String videoAddress;

    private String advertisingUrl;  //广告位跳转连接
    @Override
    public String toString() {
        // Concatenates field values, printing the transient spannable and drawables through their
        // own toString; a null object field prints as "null".
        return "TopicListInfo{" +
                "topicId=" + topicId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", headImg='" + headImg + '\'' +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", viewCount=" + viewCount +
                ", fabulousCount=" + fabulousCount +
                ", commentCount=" + commentCount +
                ", publishTime='" + publishTime + '\'' +
                ", httpEssential=" + httpEssential +
                ", httpTop=" + httpTop +
                ", httpLiked=" + httpLiked +
                ", isShow='" + isShow + '\'' +
                ", isSilent=" + isSilent +
                ", replyClosed=" + replyClosed +
                ", pictureList=" + pictureList +
                ", showTime='" + showTime + '\'' +
                ", gender=" + gender +
                ", school='" + school + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", firstCourse='" + firstCourse + '\'' +
                ", isOneSelf=" + isOneSelf +
                ", rating='" + rating + '\'' +
                ", tag=" + tag +
                ", alumnusModel=" + alumnusModel +
                ", questionRecommendModel=" + questionRecommendModel +
                ", label=" + label +
                ", teacherLabel='" + teacherLabel + '\'' +
                ", likeAnimation=" + likeAnimation +
                ", isIndexTop=" + isIndexTop +
                ", content='" + content + '\'' +
                ", authorInfo=" + authorInfo +
                ", isEllipsized=" + isEllipsized +
                ", spannable=" + spannable +
                ", isBirthday=" + isBirthday +
                ", sentCake=" + sentCake +
                ", birthdayHatSVGADrawable=" + birthdayHatSVGADrawable +
                ", sendCakeSVGADrawable=" + sendCakeSVGADrawable +
                ", videoType=" + videoType +
                ", videoAddress='" + videoAddress + '\'' +
                ", isParseUrl=" + isParseUrl +
                '}';
    }

    public int getTopicId() {
        return topicId;
    }

    /**
     * Copies author data from authorInfo into the flat fields and returns this, so the call can be
     * chained after decoding. If authorInfo is null, nothing changes. Integer ids and genders map
     * null to 0, so getGender() returning null sets gender to 0. String values are copied as
     * returned, so a null name from authorInfo replaces an existing authorName.
     */
    public TopicListInfo combineWithAuthorInfo() {
        if (authorInfo != null) {
            // These values are read into Integer locals so a null is checked before unboxing;
            // assigning a null Integer straight to the int field would throw NullPointerException.
            Integer authorId = authorInfo.getAuthorId();
            Integer gender = authorInfo.getGender();
            this.authorId = authorId != null ? authorId : 0;
            this.authorName = authorInfo.getAuthorName();
            this.firstCourse = authorInfo.getFirstCourse();
            this.gender = gender != null ? gender : 0;
            this.headImg = authorInfo.getHeadImg();
            this.rating = authorInfo.getRating();
            this.school = authorInfo.getSchool();
            this.teacherLabel = authorInfo.getTeacherLabel();
        }

        // This returns the same instance, not a copy, so the caller and any list holding this item
        // share the updated fields.
        return this;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getHttpEssential() {
        return httpEssential;
    }

    public void setHttpEssential(int httpEssential) {
        this.httpEssential = httpEssential;
    }

    public int getHttpTop() {
        return httpTop;
    }

    public void setHttpTop(int httpTop) {
        this.httpTop = httpTop;
    }

    public int getHttpLiked() {
        return httpLiked;
    }

    public void setHttpLiked(int httpLiked) {
        this.httpLiked = httpLiked;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public int getIsSilent() {
        return isSilent;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public int getReplyClosed() {
        return replyClosed;
    }

    public void setReplyClosed(int replyClosed) {
        this.replyClosed = replyClosed;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getFirstCourse() {
        return firstCourse;
    }

    public void setFirstCourse(String firstCourse) {
        this.firstCourse = firstCourse;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel getAlumnusModel() {
        return alumnusModel;
    }

    public void setAlumnusModel(com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel alumnusModel) {
        this.alumnusModel = alumnusModel;
    }

    public com.cyvozo.teacher.am.teacherscircle.model.QuestionRecommendModel getQuestionRecommendModel() {
        return questionRecommendModel;
    }

    public void setQuestionRecommendModel(com.cyvozo.teacher.am.teacherscircle.model.QuestionRecommendModel questionRecommendModel) {
        this.questionRecommendModel = questionRecommendModel;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getTeacherLabel() {
        return teacherLabel;
    }

    public void setTeacherLabel(String teacherLabel) {
        this.teacherLabel = teacherLabel;
    }

    public int getLikeAnimation() {
        return likeAnimation;
    }

    public void setLikeAnimation(int likeAnimation) {
        this.likeAnimation = likeAnimation;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsIndexTop() {
        return isIndexTop;
    }

    public void setIsIndexTop(int isIndexTop) {
        this.isIndexTop = isIndexTop;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }

    public void setEllipsized(boolean ellipsized) {
        isEllipsized = ellipsized;
    }

    /**
     * Null unless setSpannable ran after this object was created, decoded or deserialized.
     */
    public Spannable getSpannable() {
        return spannable;
    }

    public void setSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(int isBirthday) {
        this.isBirthday = isBirthday;
    }

    public int getSentCake() {
        return sentCake;
    }

    public void setSentCake(int sentCake) {
        this.sentCake = sentCake;
    }

    /**
     * Like getSendCakeSVGADrawable, this returns null until the setter runs, because the field is
     * transient.
     */
    public SVGADrawable getBirthdayHatSVGADrawable() {
        return birthdayHatSVGADrawable;
    }

    public void setBirthdayHatSVGADrawable(SVGADrawable birthdayHatSVGADrawable) {
        this.birthdayHatSVGADrawable = birthdayHatSVGADrawable;
    }

    public SVGADrawable getSendCakeSVGADrawable() {
        return sendCakeSVGADrawable;
    }

    public void setSendCakeSVGADrawable(SVGADrawable sendCakeSVGADrawable) {
        this.sendCakeSVGADrawable = sendCakeSVGADrawable;
    }

    public int getIsParseUrl() {
        return isParseUrl;
    }

    public void setIsParseUrl(int isParseUrl) {
        this.isParseUrl = isParseUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    /**
     * Nested tag object decoded from the "tag" key by field name. It is Serializable, so
     * serializing a TopicListInfo with a tag set does not fail on it.
     */
    public static class TagBean implements Serializable {

        /**
         * id, name and shelf come from JSON keys of the same names; missing keys leave 0 or null.
         */
        private int id;
        private String name;
        private int shelf;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getShelf() {
            return shelf;
        }

        public void setShelf(int shelf) {
            this.shelf = shelf;
        }
    }
}
