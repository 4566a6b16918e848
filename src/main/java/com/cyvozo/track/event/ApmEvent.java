/*
 * Room entity and Gson model for one raw APM event, holding a JSON payload string, a timestamp, a
 * counter and an event type code. The Gson names match the column names, so the object serializes
 * with the same keys as the table. The unique index on (time, counter) makes a second row with an
 * equal pair fail on insert.
 */
package com.cyvozo.track.event;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * ApmEvent
 * apm事件原始实体
 * 存储 id,data,time,counter和tt, data是json字符串
 * (time, counter) 组合唯一
 */
@Entity(tableName = "ApmEvent",indices = @Index(value = {"time", "counter"}, unique = true))
public class ApmEvent {
    // Boxed Long so the key can stay null before insert; with autoGenerate, Room treats a null key
    // as unset and assigns the next row id.
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @SerializedName("data")
    @ColumnInfo(name = "data")
    private String jsonData;
    @SerializedName("time")
    @ColumnInfo(name = "time")
    private long timeStamp;
    // Together with time this forms the unique key, so two events with the same timestamp need
    // different counter values to both be stored.
    @SerializedName("counter")
    @ColumnInfo(name = "counter")
    private int counter;
    // tt  记录事件类型
    @SerializedName("tt")
    @ColumnInfo(name = "tt")
    private int trackType;


    public int getCounter() {
        return counter;
    }

    public Long getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public String toString() {
        return "ApmEvent{" +
                "id=" + id +
                ", jsonData='" + jsonData + '\'' +
                ", timeStamp=" + timeStamp +
                ", counter=" + counter +
                ", trackType=" + trackType +
                '}';
    }
}
