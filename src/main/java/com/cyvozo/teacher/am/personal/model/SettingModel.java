/*
 * Keeps each notification setting in two forms: a String as exchanged with the server and a
 * Boolean for local use. Each getter fills its Boolean from the String through http2Local and
 * caches it there. Once cached, later changes to the String no longer affect that getter. Each
 * setter stores the Boolean and then rewrites the matching String through saveLocal2Http. So a
 * setter call followed by a getter call returns what was just set.
 */
package com.cyvozo.teacher.am.personal.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:设置model
 */
public class SettingModel implements Serializable {
    /**
     * Server-side form. Gson fills it from the JSON key zmNoticePushStatus, and http2Local reads
     * "on" from it as true.
     */
    @SerializedName("zmNoticePushStatus")
    private String httpZmNoticeMessageStatus; // 章门课消息 on or off for http

    private Boolean isNoticePushStatus; // 章门课消息 true or false for local

    @SerializedName("freeTimePushStatus")
    private String httpFreeTimePushStatus; // 空闲时段上课 on or off for http

    private Boolean isFreeTimePushStatus; // 空闲时段上课 true or false for local

    @SerializedName("courseCalPushStatus")
    private String httpCourseCalPushStatus; // 课程日历   on or off for http

    private Boolean isCourseCalPushStatus;  // 课程日历   true or false for local

    @SerializedName("courseRecommendStatus")
    private String httpCourseRecommendStatus; // 课程推荐   on or off for http

    private Boolean isCourseRecommendStatus;  // 课程推荐   true or false for local

    @SerializedName("bbsPushStatus")
    private String httpCommunityMessageStatus; // 社区消息推送 on or off for http

    private Boolean isCommunityMessageStatus; // 社区消息推送 true or false for local


    private String zmExpressStatus; // 递水信息 on or off for http

    private Boolean isDeliveryMessageStatus;//递水信息 true or false for local

    private String homeworkStatus; // 作业消息 on or off for http

    private Boolean isHomeworkMessageStatus;//作业消息 true or false for local

    private String lessonSummaryStatus; // 总结 开启 | 关闭

    private Boolean isSummaryStatus; // 总结 true or false for local

    /**
     * A trace: with the cache null and the http field "on", the first call stores and returns
     * true. If the http field later changes to "off", the cached true is still returned.
     */
    public Boolean getNoticePushStatus() {
        isNoticePushStatus = http2Local(isNoticePushStatus, httpZmNoticeMessageStatus);
        return isNoticePushStatus;
    }

    /**
     * Passing null clears the cache but leaves the http field unchanged. The next getter call then
     * rebuilds the Boolean from that field.
     */
    public void setNoticePushStatus(Boolean isNoticePushStatus) {
        this.isNoticePushStatus = isNoticePushStatus;
        httpZmNoticeMessageStatus = saveLocal2Http(this.isNoticePushStatus,httpZmNoticeMessageStatus);
    }

    public Boolean getFreeTimePushStatus() {
        isFreeTimePushStatus = http2Local(isFreeTimePushStatus, httpFreeTimePushStatus);
        return isFreeTimePushStatus;
    }

    public void setFreeTimePushStatus(Boolean isFreeTimePushStatus) {
        this.isFreeTimePushStatus = isFreeTimePushStatus;
        httpFreeTimePushStatus = saveLocal2Http(this.isFreeTimePushStatus,httpFreeTimePushStatus);
    }

    public Boolean getCourseCalPushStatus() {
        isCourseCalPushStatus = http2Local(isCourseCalPushStatus, httpCourseCalPushStatus);
        return isCourseCalPushStatus;
    }

    public void setCourseCalPushStatus(Boolean isCourseCalPushStatus) {
        this.isCourseCalPushStatus = isCourseCalPushStatus;
        httpCourseCalPushStatus = saveLocal2Http(this.isCourseCalPushStatus,httpCourseCalPushStatus);
    }

    public Boolean getCourseRecommendStatus() {
        isCourseRecommendStatus = http2Local(isCourseRecommendStatus, httpCourseRecommendStatus);
        return isCourseRecommendStatus;
    }

    public void setCourseRecommendStatus(Boolean isCourseRecommendStatus) {
        this.isCourseRecommendStatus = isCourseRecommendStatus;
        httpCourseRecommendStatus = saveLocal2Http(this.isCourseRecommendStatus,httpCourseRecommendStatus);
    }

    public Boolean getCommunityMessageStatus() {
        isCommunityMessageStatus = http2Local(isCommunityMessageStatus, httpCommunityMessageStatus);
        return isCommunityMessageStatus;
    }

    public void setCommunityMessageStatus(Boolean isCommunityMessageStatus) {
        this.isCommunityMessageStatus = isCommunityMessageStatus;
        httpCommunityMessageStatus = saveLocal2Http(this.isCommunityMessageStatus,httpCommunityMessageStatus);
    }

    /**
     * Reads zmExpressStatus. Like the other getters, it returns false when both forms are null.
     */
    public Boolean getDeliveryMessageStatus() {
        isDeliveryMessageStatus = http2Local(isDeliveryMessageStatus, zmExpressStatus);
        return isDeliveryMessageStatus;
    }

    public void setDeliveryMessageStatus(Boolean isDeliveryMessageStatus) {
        this.isDeliveryMessageStatus = isDeliveryMessageStatus;
        zmExpressStatus = saveLocal2Http(this.isDeliveryMessageStatus,zmExpressStatus);
    }

    public Boolean getHomeworkMessageStatus() {
        isHomeworkMessageStatus = http2Local(isHomeworkMessageStatus, homeworkStatus);
        return isHomeworkMessageStatus;
    }

    public void setHomeworkMessageStatus(Boolean isHomeworkMessageStatus) {
        this.isHomeworkMessageStatus = isHomeworkMessageStatus;
        homeworkStatus = saveLocal2Http(this.isHomeworkMessageStatus,homeworkStatus);
    }

    public Boolean getSummaryStatus() {
        isSummaryStatus = http2Local(isSummaryStatus, lessonSummaryStatus);
        return isSummaryStatus;
    }

    /**
     * true writes "1" into lessonSummaryStatus, false writes "0", and null leaves it as it was.
     */
    public void setSummaryStatus(Boolean summaryStatus) {
        this.isSummaryStatus = summaryStatus;
        lessonSummaryStatus = saveLocal2Http(this.isSummaryStatus,lessonSummaryStatus);
    }

    /**
     * Only a null local is replaced. An exact, case-sensitive "on" gives true, while null, "ON" or
     * any other text gives false. A non-null local is returned untouched, whatever http holds.
     */
    private static Boolean http2Local(@Nullable Boolean local,@Nullable String http) {
        if (local == null) {
            if (http != null && http.contentEquals("on")) {
                local = true;
            } else {
                local = false;
            }
        }

        return local;
    }

    /**
     * Returns http unchanged when local is null, otherwise "1" for true and "0" for false. For
     * example, local=false with http="on" returns "0".
     */
    private static String saveLocal2Http(@Nullable Boolean local,@Nullable String http) {
        if (local != null) {
            if (local) {
                http = "1";
            } else {
                http = "0";
            }
        }

        return http;
    }

    /**
     * Prints only the first five setting pairs. The delivery, homework and summary fields are not
     * included.
     */
    @Override
    public String toString() {
        return "SettingModel{" +
                "httpZmNoticeMessageStatus='" + httpZmNoticeMessageStatus + '\'' +
                ", isNoticePushStatus=" + isNoticePushStatus +
                ", httpFreeTimePushStatus='" + httpFreeTimePushStatus + '\'' +
                ", isFreeTimePushStatus=" + isFreeTimePushStatus +
                ", httpCourseCalPushStatus='" + httpCourseCalPushStatus + '\'' +
                ", isCourseCalPushStatus=" + isCourseCalPushStatus +
                ", httpCourseRecommendStatus='" + httpCourseRecommendStatus + '\'' +
                ", isCourseRecommendStatus=" + isCourseRecommendStatus +
                ", httpCommunityMessageStatus='" + httpCommunityMessageStatus + '\'' +
                ", isCommunityMessageStatus=" + isCommunityMessageStatus +
                '}';
    }
}
