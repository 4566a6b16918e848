/*
 * Holds one message entry as Gson-mapped fields, plus client-side state for expanding it in a
 * list. Two getters replace a null string with an empty one, and getProcessJsonModel parses the
 * raw processJson text into a ProcessJsonModel on each call. The other accessors read and write
 * fields directly, so int fields absent from the JSON stay 0 and strings stay null.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.lib.common.util.JsonUtils;
import com.cyvozo.lib.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class AnnouncementMessage implements Serializable {

    @SerializedName("msgId")
    private int msgId;

    @SerializedName("typeId")
    private int typeId;

    @SerializedName("typeName")
    private String typeName;

    /**
     * date is a long kept as received; this class does not convert it.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("msgContent")
    private String msgContent;

    @SerializedName("pushStatus")
    private String pushStatus;

    @SerializedName("referId")
    private int referId;

    @SerializedName("grabState")
    private int grabState;

    @SerializedName("readStatus")
    private int readStatus;

    @SerializedName("single")
    private boolean single;

    private int status;

    /**
     * leaveMessageType is read from the JSON key titleType and adjustTimeMessageType from
     * processState, so match server payloads by those keys rather than the field names.
     */
    @SerializedName("titleType")
    private int leaveMessageType;

    @SerializedName("processState")
    private int adjustTimeMessageType;

    @SerializedName("processJson")
    private String processJson;

    @SerializedName("explain")
    private String explain;

    /**
     * Holds the last parse; getProcessJsonModel overwrites it on every call, so a value stored
     * through setProcessJsonModel lasts only until that getter runs.
     */
    private ProcessJsonModel processJsonModel;

    /**
     * isExpand and expandMessages are not transient, so both take part in Java serialization along
     * with the server fields.
     */
    private boolean isExpand;
    private List<ExpandMessage> expandMessages;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<ExpandMessage> getExpandMessages() {
        return expandMessages;
    }

    public void setExpandMessages(List<ExpandMessage> expandMessages) {
        this.expandMessages = expandMessages;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getReferId() {
        return referId;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }

    public int getGrabState() {
        return grabState;
    }

    public void setGrabState(int grabState) {
        this.grabState = grabState;
    }

    public String getProcessJson() {
        // Returns "" rather than null so callers can use the result without a null check; toString
        // still prints the raw field.
        return processJson==null?"":processJson;
    }

    public void setProcessJson(String processJson) {
        this.processJson = processJson;
    }

    public ProcessJsonModel getProcessJsonModel(){
        // When StringUtils.isEmpty reports processJson empty, a fresh default ProcessJsonModel is
        // built instead of parsing; otherwise the result is whatever JsonUtils.fromJson returns
        // for the text.
        if (!StringUtils.isEmpty(processJson)){
            processJsonModel=JsonUtils.fromJson(processJson,ProcessJsonModel.class);
        }else {
            processJsonModel=new ProcessJsonModel();
        }
        return processJsonModel;
    }

    public void setProcessJsonModel(ProcessJsonModel processJsonModel) {
        this.processJsonModel = processJsonModel;
    }

    public String getExplain() {
        // Like getProcessJson, maps a null explain to "".
        return explain==null?"":explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLeaveMessageType() {
        return leaveMessageType;
    }

    public void setLeaveMessageType(int leaveMessageType) {
        this.leaveMessageType = leaveMessageType;
    }

    public int getAdjustTimeMessageType() {
        return adjustTimeMessageType;
    }

    public void setAdjustTimeMessageType(int adjustTimeMessageType) {
        this.adjustTimeMessageType = adjustTimeMessageType;
    }

    /**
     * Reads fields directly, so processJsonModel shows the last parsed value, or null if
     * getProcessJsonModel was never called.
     */
    @Override
    public String toString() {
        return "AnnouncementMessage{" +
                "msgId=" + msgId +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", date=" + date +
                ", msgContent='" + msgContent + '\'' +
                ", pushStatus='" + pushStatus + '\'' +
                ", referId=" + referId +
                ", grabState=" + grabState +
                ", readStatus=" + readStatus +
                ", single=" + single +
                ", status=" + status +
                ", leaveMessageType=" + leaveMessageType +
                ", adjustTimeMessageType=" + adjustTimeMessageType +
                ", processJson='" + processJson + '\'' +
                ", processJsonModel=" + processJsonModel +
                ", isExpand=" + isExpand +
                ", expandMessages=" + expandMessages +
                ", explain='" + explain + '\'' +
                '}';
    }
}
