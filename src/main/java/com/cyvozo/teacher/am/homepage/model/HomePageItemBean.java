/*
 * Holds one home page message. Gson fills type, typeName, date, content, msgId and the pushStatus
 * string from annotated keys, and matches grabState, referId and status by their own names. The
 * Boolean status also serves as the push on/off value: getPushStatus derives it from the
 * pushStatus string when it is unset, and setPushStatus writes both fields.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageItemBean implements Serializable {

    public int getGrabState() {
        return grabState;
    }

    public void setGrabState(int grabState) {
        this.grabState = grabState;
    }

    //区分抢课状态
    private int grabState;



    public int getReferId() {
        return referId;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }

    private int referId; //区分课时id

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Shared by getStatus and the push-status methods, so changing it through one changes what the
     * other returns. Null means the value is not yet set.
     */
    private Boolean status; //是否已经处理过 没有处理过为空

    @SerializedName("typeId")
    private int type; // 消息类型

    @SerializedName("typeName")
    private String typeName; // 消息类型名称

    @SerializedName("date")
    private String date; // 信息时间

    @SerializedName("msgContent")
    private String content; // 消息

    /**
     * Declared as Integer rather than int, so a missing msgId stays null.
     */
    @SerializedName("msgId")
    private Integer msgId; // 消息id

    //系统消息是否打开推送使用 on打开  off关闭
    @SerializedName("pushStatus")
    private String httpPushStatus;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getHttpPushStatus() {
        return httpPushStatus;
    }

    public void setHttpPushStatus(String httpPushStatus) {
        this.httpPushStatus = httpPushStatus;
    }

    public Boolean getPushStatus() {
        // Derives status only while it is null and then keeps it. "on" gives true, while "off",
        // any other text or null gives false. A later change to httpPushStatus does not alter the
        // kept value.
        if (status == null) {
            // contentEquals is case-sensitive, so "ON" yields false.
            if (httpPushStatus != null && httpPushStatus.contentEquals("on")) {
                status = true;
            } else {
                status = false;
            }
        }
        return status;
    }


    public void setPushStatus(Boolean pushStatus) {
        this.status = pushStatus;
        // A null argument clears status but leaves httpPushStatus as it was, so the next
        // getPushStatus call derives the value again. For example, false sets httpPushStatus to
        // "off".
        if (pushStatus!=null){

            if (pushStatus){
                httpPushStatus = "on";
            }else {
                httpPushStatus = "off";
            }
        }

    }



    @Override
    public String toString() {
        return "HomePageItemBean{" +
                "type=" + type +
                ", typeName='" + typeName + '\'' +
                ", date='" + date + '\'' +
                ", content='" + content + '\'' +
                ", msgId=" + msgId +
                ", httpPushStatus='" + httpPushStatus + '\'' +
                ", status=" + status +
                '}';
    }
}
