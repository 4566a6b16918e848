/*
 * Holds the pair of actions returned for a process query: a refuse entry and an agree entry, each
 * mapped by Gson from a JSON object with the keys url and param. Readers go from ProcessJsonModel
 * to an inner info object and then to its URL or its ChangeClassParamModel. The refuse side is
 * null-guarded at both levels, while the agree side is guarded only for its URL, so getAgreeInfo()
 * can still return null.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc processId 拒绝同意的链接查询实体bean
 */
public class ProcessJsonModel implements Serializable {

    @SerializedName("refuse")
    private RefuseInfo refuseInfo;
    @SerializedName("agree")
    private AgreeInfo  agreeInfo;

    @Override
    public String toString() {
        return "ProcessJsonModel{" +
                "refuseInfo=" + refuseInfo +
                ", agreeInfo=" + agreeInfo +
                '}';
    }

    public AgreeInfo getAgreeInfo() {
        return agreeInfo;
    }

    public RefuseInfo getRefuseInfo() {

        // A missing refuse object yields a fresh empty RefuseInfo instead of null, so
        // getRefuseInfo().getRefuseUrl() gives "" rather than throwing; the new object is not
        // stored, so values set on it are lost.
        return refuseInfo == null ? new RefuseInfo() : refuseInfo;
    }

    public void setAgreeInfo(AgreeInfo agreeInfo) {
        this.agreeInfo = agreeInfo;
    }

    public void setRefuseInfo(RefuseInfo refuseInfo) {
        this.refuseInfo = refuseInfo;
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing ProcessJsonModel,
     * which is why getRefuseInfo() can create one with a plain new RefuseInfo() from inside the
     * outer class.
     */
    public class RefuseInfo implements Serializable {
        @SerializedName("url")
        private String              refuseUrl;
        @SerializedName("param")
        private ChangeClassParamModel changeClassParamModel;

        public ChangeClassParamModel getChangeClassParamModel() {
            return changeClassParamModel;
        }

        public String getRefuseUrl() {
            // A null URL is reported as "", so callers can test isEmpty() without a null check;
            // the param model has no such guard and may be null.
            return refuseUrl == null ? "" : refuseUrl;
        }

        public void setChangeClassParamModel(ChangeClassParamModel changeClassParamModel) {
            this.changeClassParamModel = changeClassParamModel;
        }

        public void setRefuseUrl(String refuseUrl) {
            this.refuseUrl = refuseUrl;
        }

        @Override
        public String toString() {
            return "RefuseInfo{" +
                    "changeClassParamModel=" + changeClassParamModel +
                    ", refuseUrl='" + refuseUrl + '\'' +
                    '}';
        }
    }

    /**
     * Mirrors RefuseInfo with the same url and param keys; the only difference is that the outer
     * getter returns null when agree is absent.
     */
    public class AgreeInfo implements Serializable {
        @SerializedName("url")
        private String              agreeUrl;
        @SerializedName("param")
        private ChangeClassParamModel changeClassParamModel;

        public String getAgreeUrl() {
            return agreeUrl == null ? "" : agreeUrl;
        }

        public ChangeClassParamModel getChangeClassParamModel() {
            return changeClassParamModel;
        }

        public void setAgreeUrl(String agreeUrl) {
            this.agreeUrl = agreeUrl;
        }

        public void setChangeClassParamModel(ChangeClassParamModel changeClassParamModel) {
            this.changeClassParamModel = changeClassParamModel;
        }

        @Override
        public String toString() {
            return "AgreeInfo{" +
                    "changeClassParamModel=" + changeClassParamModel +
                    ", agreeUrl='" + agreeUrl + '\'' +
                    '}';
        }
    }
}
