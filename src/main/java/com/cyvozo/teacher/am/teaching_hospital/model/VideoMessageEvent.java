package com.cyvozo.teacher.am.teaching_hospital.model;

public class VideoMessageEvent {
    /**
     * Carries the like result as a String, not a boolean, and the value may be null.
     */
    private String likeSuccess;

    public VideoMessageEvent(String success){
        this.likeSuccess = success;
    }

    public String getLikeSuccess() {
        return likeSuccess;
    }

    public void setLikeSuccess(String likeSuccess) {
        this.likeSuccess = likeSuccess;
    }
}
