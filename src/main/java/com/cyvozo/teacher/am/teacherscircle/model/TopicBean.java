/*
 * Holds one topic post as Gson decodes it from JSON. It can also be written out through Java
 * serialization. It has only fields, getters, setters and a debug string. Gson fills fields
 * directly, so an unannotated field reads the key with its own name and an annotated one reads the
 * key its @SerializedName gives. Boxed Integer fields stay null when their key is missing, while
 * int fields fall back to 0, so callers must null-check the Integer getters before unboxing.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class TopicBean implements Serializable {

    private String authorName;
    private String title;
    private int collected;
    private int viewCount;
    private int likeCount;
    private int authorId;
    private String content;
    private int following;
    private String headImg;
    /**
     * isTop, isShow and isSilent are boxed, so each may be null when the key is absent. Check for
     * null, or compare with equals, rather than unboxing straight into an int.
     */
    private Integer isTop;
    private Integer isShow;
    private Integer isSilent;
    private int replyCount;
    private int liked;
    private String publishTime;
    /**
     * The JSON key isRecommend fills this field, which getRecommend and setRecommend expose.
     * Renaming the field is harmless, but changing the annotation changes which key is read.
     */
    @SerializedName("isRecommend")
    private int recommend;
    private int id;
    /**
     * Unlike the int flags around it, this is an Integer, so a missing isAuthor key leaves it null
     * instead of 0.
     */
    @SerializedName("isAuthor")
    private Integer isAuthor;
    private String showTime;
    @SerializedName("gender")
    private int gender;
    @SerializedName("school")
    private String school;
    /**
     * The keys width and height land in imageWidth and imageHeight. Both stay 0 when those keys
     * are absent.
     */
    @SerializedName("width")
    private int imageWidth;
    @SerializedName("height")
    private int imageHeight;
    @SerializedName("firstCourse")
    private String firstCourse;
    @SerializedName("topicIdStr")
    private String topicIdStr;
    /**
     * The key teacherTitle is read as an int into label, while teacherLabel below is a String.
     */
    @SerializedName("teacherTitle")
    private int label;
    @SerializedName("teacherLabel")
    private String teacherLabel;
    /**
     * Unannotated, so the key must be exactly pictureList. A missing key leaves the field null,
     * which callers see differently from an empty list.
     */
    private List<String> pictureList;
    private int notAllowReply;

    /**
     * The fields from here down have no annotation, so renaming any of them changes the JSON key
     * it reads.
     */
    private int sentCake;
    private String videoAddress;
    private Integer videoType;
    private String rating;
    /**
     * Decoded from the nested tag object into TagBean; null when the key is absent.
     */
    private TagBean tag;
    private String advertisingUrl;
    private int isBirthday;

    private int isParseUrl;

    /**
     * Boxed, so null means the key was absent, which is distinct from 0.
     */
    private Integer isIndexTop;

    private int isOneSelf;

    /**
     * Boxed like isIndexTop, whereas notAllowReply above is an int that reads 0 when its key is
     * missing.
     */
    private Integer replyClosed;

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsSilent() {
        return isSilent;
    }

    public void setIsSilent(Integer isSilent) {
        this.isSilent = isSilent;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(Integer isAuthor) {
        this.isAuthor = isAuthor;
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

    /**
     * Returns the field itself rather than a copy, so changes to the returned list change this
     * bean.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getFirstCourse() {
        return firstCourse;
    }

    public void setFirstCourse(String firstCourse) {
        this.firstCourse = firstCourse;
    }

    public String getTopicIdStr() {
        return topicIdStr;
    }

    public void setTopicIdStr(String topicIdStr) {
        this.topicIdStr = topicIdStr;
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

    public int getNotAllowReply() {
        return notAllowReply;
    }

    public void setNotAllowReply(int notAllowReply) {
        this.notAllowReply = notAllowReply;
    }

    public void setIsParseUrl(int isParseUrl) {
        this.isParseUrl = isParseUrl;
    }

    public int getIsParseUrl() {
        return isParseUrl;
    }

    public Integer getIsIndexTop() {
        return isIndexTop;
    }

    public void setIsIndexTop(Integer isIndexTop) {
        this.isIndexTop = isIndexTop;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(int isBirthday) {
        this.isBirthday = isBirthday;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public int getSentCake() {
        return sentCake;
    }

    public void setSentCake(int sentCake) {
        this.sentCake = sentCake;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Integer getReplyClosed() {
        return replyClosed;
    }

    public void setReplyClosed(Integer replyClosed) {
        this.replyClosed = replyClosed;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    /**
     * Tag attached to a topic, decoded from the keys id, name and shelf. It implements
     * Serializable because it is part of TopicBean's serialized form.
     */
    public static class TagBean implements Serializable{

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

    /**
     * Prints the fields up to notAllowReply, plus isParseUrl. Later fields such as tag,
     * videoAddress and advertisingUrl are not included, so a new field must be added here by hand
     * to appear in logs.
     */
    @Override
    public String toString() {
        return "TopicBean{" +
                "authorName='" + authorName + '\'' +
                ", title='" + title + '\'' +
                ", collected=" + collected +
                ", viewCount=" + viewCount +
                ", likeCount=" + likeCount +
                ", authorId=" + authorId +
                ", content='" + content + '\'' +
                ", following=" + following +
                ", headImg='" + headImg + '\'' +
                ", isTop=" + isTop +
                ", isShow=" + isShow +
                ", isSilent=" + isSilent +
                ", replyCount=" + replyCount +
                ", liked=" + liked +
                ", publishTime='" + publishTime + '\'' +
                ", recommend=" + recommend +
                ", id=" + id +
                ", pictureList=" + pictureList +
                ", isAuthor=" + isAuthor +
                ", showTime='" + showTime + '\'' +
                ", gender=" + gender +
                ", school='" + school + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", topicIdStr='" + topicIdStr + '\'' +
                ", firstCourse='" + firstCourse + '\'' +
                ", label=" + label +
                ", teacherLabel='" + teacherLabel + '\'' +
                ", notAllowReply=" + notAllowReply + '\''+
                ", isParseUr="+isParseUrl+
                '}';
    }
}
