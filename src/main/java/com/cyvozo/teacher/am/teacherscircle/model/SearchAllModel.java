/*
 * Groups the four result lists of a search: tags, school fellows, topics and users.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.cyvozo.teacher.am.personal.model.TopicListInfo;

import java.io.Serializable;
import java.util.List;

public class SearchAllModel implements Serializable{

    /**
     * Each list is null until it is set or filled by deserialization.
     */
    private List<LabelModel.ShelfTagsBean> tagVoList;
    /**
     * schoolFellowList and userInfoList share the element type UserInfoListBean, so only the list
     * an entry came from tells them apart.
     */
    private List<UserInfoListBean> schoolFellowList;
    private List<TopicListInfo> topicList;
    private List<UserInfoListBean> userInfoList;
    public List<UserInfoListBean> getSchoolFellowList() {
        return schoolFellowList;
    }

    public List<LabelModel.ShelfTagsBean> getTagVoList() {
        return tagVoList;
    }

    public List<TopicListInfo> getTopicList() {
        return topicList;
    }

    public List<UserInfoListBean> getUserInfoList() {
        return userInfoList;
    }

    public void setSchoolFellowList(List<UserInfoListBean> schoolFellowList) {
        this.schoolFellowList = schoolFellowList;
    }

    public void setTagVoList(List<LabelModel.ShelfTagsBean> tagVoList) {
        this.tagVoList = tagVoList;
    }

    public void setTopicList(List<TopicListInfo> topicList) {
        this.topicList = topicList;
    }

    public void setUserInfoList(List<UserInfoListBean> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
