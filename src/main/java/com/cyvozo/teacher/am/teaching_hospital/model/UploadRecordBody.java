/*
 * Bundles a video id and two second counts; the class has no accessors, so the values stay as
 * constructed.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class UploadRecordBody {

    private int videoId;
    private int breakSecond;
    private int viewSecond;

    public UploadRecordBody(int videoId , int breakSecond , int viewSecond){
        this.videoId = videoId;
        this.breakSecond = breakSecond;
        this.viewSecond = viewSecond;
    }

}
