/*
 * Serializable model of one courseware's details: id, name, type, a ZML JSON link string and a
 * nested ZmgDetailBean, which in turn nests a RendererInfoBean holding a primary and a backup URL.
 * Gson fills it from JSON by matching keys to field names, so any absent key leaves its field null
 * or 0. Every member is a plain get/set pair with no validation.
 */
package com.cyvozo.teacher.am.course_ware.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmgCourseWareDetailModel implements Serializable {

    private int coursewareId;
    private String coursewareName;
    private int coursewareType;
    /**
     * When Gson reads JSON, either key "zmgDetail" or "zmgSdkInfo" fills this field, and if both
     * are present the later one in the JSON wins; when writing, Gson always uses "zmgDetail".
     */
    @SerializedName(value = "zmgDetail", alternate = {"zmgSdkInfo"})
    private ZmgDetailBean zmgDetail;
    /**
     * No annotation renames this field, so the JSON key must be exactly "zmlJsonUrl".
     */
    private String zmlJsonUrl;

    public int getCoursewareId() {
        return coursewareId;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public int getCoursewareType() {
        return coursewareType;
    }

    public ZmgDetailBean getZmgDetail() {
        return zmgDetail;
    }

    public String getZmlJsonUrl() {
        return zmlJsonUrl;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public void setCoursewareType(int coursewareType) {
        this.coursewareType = coursewareType;
    }

    public void setZmgDetail(ZmgDetailBean zmgDetail) {
        this.zmgDetail = zmgDetail;
    }

    public void setZmlJsonUrl(String zmlJsonUrl) {
        this.zmlJsonUrl = zmlJsonUrl;
    }

    /**
     * Nested detail block. It and RendererInfoBean implement Serializable because Java
     * serialization of the outer model would throw NotSerializableException on a non-serializable
     * field value.
     */
    public static class ZmgDetailBean implements Serializable {

        private String manifest;
        private RendererInfoBean rendererInfo;
        private String zmgEditorUid;
        private String zmgEditorVersionCode;

        public String getManifest() {
            return manifest;
        }

        public RendererInfoBean getRendererInfo() {
            return rendererInfo;
        }

        public String getZmgEditorUid() {
            return zmgEditorUid;
        }

        public String getZmgEditorVersionCode() {
            return zmgEditorVersionCode;
        }

        public void setManifest(String manifest) {
            this.manifest = manifest;
        }

        public void setRendererInfo(RendererInfoBean rendererInfo) {
            this.rendererInfo = rendererInfo;
        }

        public void setZmgEditorUid(String zmgEditorUid) {
            this.zmgEditorUid = zmgEditorUid;
        }

        public void setZmgEditorVersionCode(String zmgEditorVersionCode) {
            this.zmgEditorVersionCode = zmgEditorVersionCode;
        }

        /**
         * Holds two renderer addresses, url and backupUrl, without choosing between them.
         */
        public static class RendererInfoBean implements Serializable {

            private String backupUrl;
            private String url;

            public String getBackupUrl() {
                return backupUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setBackupUrl(String backupUrl) {
                this.backupUrl = backupUrl;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
