/*
 * Holds one bridge message as five nullable strings and converts it three ways. toJsonString
 * writes a JSON object string, parseMessages reads a JSON array of such objects, and the
 * Parcelable methods write it to and read it from a Parcel. JSON failures are logged and yield
 * null or a shorter list rather than an exception.
 */
package com.zenvevio.lib.zml;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Message implements Parcelable {
    /**
     * JSON keys shared by toJsonString and parseMessages, so both sides stay in step.
     */
    private static final String CALLBACK_ID_KEY = "callbackId";
    private static final String RESPONSE_ID_KEY = "responseId";
    private static final String RESPONSE_DATA_KEY = "responseData";
    private static final String DATA_KEY = "data";
    private static final String HANDLER_NAME_KEY = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    /**
     * Null fields are dropped, because org.json's put removes the key for a null value; a null
     * data field, for example, produces no data key.
     */
    public String toJsonString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(CALLBACK_ID_KEY, getCallbackId());
            jo.put(DATA_KEY, getData());
            jo.put(HANDLER_NAME_KEY, getHandlerName());
            String responseData = getResponseData();
            // Empty text goes out as an empty string, while null is left out.
            if(TextUtils.isEmpty(responseData)){
                jo.put(RESPONSE_DATA_KEY, responseData);
            }else {
                // Only a JSON object or array goes out as such; any other text stays a string.
                Object rd = new JSONTokener(responseData).nextValue();
                // Example: {"a":1} is nested as an object, while 42 or hello are written as the
                // strings "42" and "hello".
                jo.put(RESPONSE_DATA_KEY, rd instanceof JSONObject || rd instanceof JSONArray ? rd : responseData);
            }
            jo.put(RESPONSE_ID_KEY, getResponseId());
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "Message{" +
                "callbackId='" + callbackId + '\'' +
                ", responseId='" + responseId + '\'' +
                ", responseData='" + responseData + '\'' +
                ", data='" + data + '\'' +
                ", handlerName='" + handlerName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order of the Parcel constructor, field for field.
        dest.writeString(this.callbackId);
        dest.writeString(this.responseId);
        dest.writeString(this.responseData);
        dest.writeString(this.data);
        dest.writeString(this.handlerName);
    }

    public Message() {
    }

    protected Message(Parcel in) {
        this.callbackId = in.readString();
        this.responseId = in.readString();
        this.responseData = in.readString();
        this.data = in.readString();
        this.handlerName = in.readString();
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Parses a JSON array of message objects. A missing key gives a null field, and getString
     * turns a non-string value, such as a nested object, into its JSON text.
     */
    public static List<Message> parseMessages(String jsonStr) {
        List<Message> messages = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(jsonStr);
            for(int i=0;i<array.length();i++) {
                Message message = new Message();
                JSONObject entry = array.getJSONObject(i);
                message.setHandlerName(entry.has(HANDLER_NAME_KEY) ? entry.getString(HANDLER_NAME_KEY) : null);
                message.setCallbackId(entry.has(CALLBACK_ID_KEY) ? entry.getString(CALLBACK_ID_KEY) : null);
                message.setResponseData(entry.has(RESPONSE_DATA_KEY) ? entry.getString(RESPONSE_DATA_KEY) : null);
                message.setResponseId(entry.has(RESPONSE_ID_KEY) ? entry.getString(RESPONSE_ID_KEY) : null);
                message.setData(entry.has(DATA_KEY) ? entry.getString(DATA_KEY) : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Rebuilds a Message through the protected Parcel constructor.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
