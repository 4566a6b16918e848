/*
 * Models the JSON reply to the log-back check request: a code string, a nested Data object with
 * the pull instructions, and two untyped fields. ZMLoganManager fills it through Gson. It stops
 * when code is null or "0"; otherwise it formats pullDate as a day and parses bizId to an int.
 */
package com.cyvozo.track.event.logan;

import com.google.gson.annotations.SerializedName;

/**
 * 类说明：校验回捞指令JavaBean
 */
public class ZMCheckLogBean {

    /**
     * Compared as a string: null or "0" means no log-back is asked for. Any other value, such as
     * "1", lets ZMLoganManager go on to read data.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private Data data;
    /**
     * Declared as Object so Gson accepts whatever JSON shape arrives here: an object, array,
     * string, number or null.
     */
    @SerializedName("extension")
    private Object extension;
    @SerializedName("message")
    private Object message;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public Object getExtension() {
        return extension;
    }

    public Object getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setExtension(Object extension) {
        this.extension = extension;
    }

    public void setMessage(Object message) {
        this.message = message;
    }


    @Override
    public String toString() {
        return "ZMCheckLogBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", extension=" + extension +
                ", message=" + message +
                '}';
    }

    /**
     * checkAndSendLog reads only pullDate and bizId from this object; the other fields show up
     * through toString in the debug log.
     */
    public static class Data {

        @SerializedName("appId")
        private String appId;
        /**
         * Kept as a string. checkAndSendLog parses it to an int and falls back to -1 when it is
         * empty or not a number, e.g. "12" gives 12 and "abc" gives -1.
         */
        @SerializedName("bizId")
        private String bizId;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("id")
        private String id;
        /**
         * Used as epoch milliseconds. It is passed to Date.setTime and formatted as yyyy-MM-dd in
         * the device's default time zone.
         */
        @SerializedName("pullDate")
        private long pullDate;
        @SerializedName("type")
        private String type;

        public String getAppId() {
            return appId;
        }

        public String getBizId() {
            return bizId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getId() {
            return id;
        }

        public long getPullDate() {
            return pullDate;
        }

        public String getType() {
            return type;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPullDate(long pullDate) {
            this.pullDate = pullDate;
        }

        public void setType(String type) {
            this.type = type;
        }


        @Override
        public String toString() {
            return "Data{" +
                    "id='" + id + '\'' +
                    ", pullDate=" + pullDate +
                    ", appId='" + appId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", type='" + type + '\'' +
                    ", bizId='" + bizId + '\'' +
                    '}';
        }

    }

}
