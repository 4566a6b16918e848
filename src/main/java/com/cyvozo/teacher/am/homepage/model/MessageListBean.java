/*
 * Holds one message entry mapped from JSON by Gson, with several fields renamed through
 * @SerializedName so that the Java name differs from the JSON key. Most members are plain getters
 * and setters. The one piece of logic is getProcessJsonModel, which parses the raw processJson
 * string into a ProcessJsonModel when it is asked for one. processJson is the value that lasts,
 * and processJsonModel only holds the result of the last parse.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.lib.common.util.JsonUtils;
import com.cyvozo.lib.common.util.StringUtils;

import java.io.Serializable;

public class MessageListBean implements Serializable {

    @SerializedName("date")
    private long date;
    @SerializedName("msgContent")
    private String msgContent;
    @SerializedName("msgId")
    private int msgId;
    @SerializedName("readStatus")
    private int readStatus;
    @SerializedName("referId")
    private int referId;
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("typeName")
    private String typeName;
    /**
     * Read from the JSON key "explain", not from a key named after the field.
     */
    @SerializedName("explain")
    private String messageContentDetail;
    @SerializedName("pushStatus")
    private String pushStatus;
    @SerializedName("grabState")
    private int grabState;
    /**
     * Bound to the key "titleType"; the extra parentheses around the string change nothing.
     */
    @SerializedName(("titleType"))
    private int leaveMessageType;
    private int lessonMode;
    private int status;
    /**
     * Bound to the key "processState", which is separate from the processJson string below.
     */
    @SerializedName("processState")
    private int adjustTimeMessageType;
    @SerializedName("processJson")
    private String processJson;
    /**
     * getProcessJsonModel overwrites this field on every call, so a value put here by
     * setProcessJsonModel or by deserialization lasts only until that call.
     */
    private ProcessJsonModel processJsonModel;


    public int getAdjustTimeMessageType() {
        return adjustTimeMessageType;
    }

    public long getDate() {
        return date;
    }

    public int getGrabState() {
        return grabState;
    }

    public int getLeaveMessageType() {
        return leaveMessageType;
    }

    public int getLessonMode() {
        return lessonMode;
    }

    public String getMessageContentDetail() {
        return messageContentDetail;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getProcessJson() {
        // Null becomes "" for callers, but getProcessJsonModel reads the field directly and does
        // not pass through this null guard.
        return processJson == null ? "" : processJson;
    }

    // Re-parsed from processJson on every call
    public ProcessJsonModel getProcessJsonModel() {
        // Parses whenever StringUtils.isEmpty reports the string as non-empty, and replaces
        // whatever processJsonModel held, including a model passed to setProcessJsonModel.
        if(!StringUtils.isEmpty(processJson)){
            this.processJsonModel = JsonUtils.fromJson(processJson, ProcessJsonModel.class);
        }else {
            // With no JSON text, each call creates a fresh default ProcessJsonModel, so two calls
            // return different instances and edits made to one are not seen in the next.
            processJsonModel = new ProcessJsonModel();
        }
        return processJsonModel;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public int getReferId() {
        return referId;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAdjustTimeMessageType(int adjustTimeMessageType) {
        this.adjustTimeMessageType = adjustTimeMessageType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGrabState(int grabState) {
        this.grabState = grabState;
    }

    public void setLeaveMessageType(int leaveMessageType) {
        this.leaveMessageType = leaveMessageType;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setMessageContentDetail(String messageContentDetail) {
        this.messageContentDetail = messageContentDetail;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setProcessJson(String processJson) {
        this.processJson = processJson;
    }

    /**
     * The model set here is kept only until the next getProcessJsonModel call rebuilds it from
     * processJson.
     */
    public void setProcessJsonModel(ProcessJsonModel processJsonModel) {
        this.processJsonModel = processJsonModel;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
