package com.cyvozo.track.event;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import e.b.a.z.c_2;

/**
 * ApmEvent
 * apm事件原始实体
 * 存储 id,data,time,counter和tt, data是json字符串
 * (time, counter) 组合唯一
 */
@Entity(tableName = "ApmEvent",indices = @Index(value = {"time", "counter"}, unique = true))
public class ApmEvent {
    // Boxed Long so that a null id lets Room assign the key on insert via autoGenerate.
    @c_2("id")
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @c_2("data")
    @ColumnInfo(name = "data")
    private String jsonData;
    @c_2("time")
    @ColumnInfo(name = "time")
    private long timeStamp;
    // Together with time this must be unique, because the table has a unique index on (time,
    // counter); two events in the same millisecond need different counters.
    @c_2("counter")
    @ColumnInfo(name = "counter")
    private int counter;
    // tt  记录事件类型
    @c_2("tt")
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
        // The output includes the full JSON payload, so it can be long.
        return "ApmEvent{" +
                "id=" + id +
                ", jsonData='" + jsonData + '\'' +
                ", timeStamp=" + timeStamp +
                ", counter=" + counter +
                ", trackType=" + trackType +
                '}';
    }
}
