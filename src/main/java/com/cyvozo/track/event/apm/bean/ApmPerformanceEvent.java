/*
 * Carries one snapshot of CPU, memory, disk, frame-rate and battery readings as an APM event with
 * the fixed track type 14 in its header. All readings are ints filled only by setters. The header
 * is captured when the object is built, so its timestamp marks construction, which need not match
 * when each reading was taken.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmPerformanceEvent extends ApmCommonInfo {

    public ApmPerformanceEvent() {
        super(14);
    }

    /**
     * Every reading defaults to 0 and, as a primitive, is serialized even if never set. An unset
     * metric therefore looks the same as a real reading of 0.
     */
    @SerializedName("cpuapp")
    private int cpuApp;  // Int E    app的cpu使用率
    @SerializedName("cpuall")
    private int cpuAll; // Int    E    整机的cpu使用率
    @SerializedName("mapp")
    private int memoryApp; // Int   E    app的内存使用（物理内存 : M）
    @SerializedName("mall")
    private int memoryAll; // Int   E    整机内存总大小（物理内存 : M）
    @SerializedName("mema")
    private int memoryAvailable; // Int   E    整机可用物理内存大小（物理内存 : M）
    @SerializedName("disk")
    private int disk;  // Int    E    app本地可用磁盘大小（单位 M）
    @SerializedName("fps")
    private int fps;  // Int    E    帧率
    @SerializedName("bat")
    private int battery;  // Int    E    电量

    public int getBattery() {
        return battery;
    }

    public int getCpuAll() {
        return cpuAll;
    }

    public int getCpuApp() {
        return cpuApp;
    }

    public int getDisk() {
        return disk;
    }

    public int getFps() {
        return fps;
    }

    public int getMemoryAll() {
        return memoryAll;
    }

    public int getMemoryApp() {
        return memoryApp;
    }

    public int getMemoryAvailable() {
        return memoryAvailable;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCpuAll(int cpuAll) {
        this.cpuAll = cpuAll;
    }

    public void setCpuApp(int cpuApp) {
        this.cpuApp = cpuApp;
    }

    public void setDisk(int disk) {
        this.disk = disk;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setMemoryAll(int memoryAll) {
        this.memoryAll = memoryAll;
    }

    public void setMemoryApp(int memoryApp) {
        this.memoryApp = memoryApp;
    }

    public void setMemoryAvailable(int memoryAvailable) {
        this.memoryAvailable = memoryAvailable;
    }

    @Override
    public String toString() {
        return "ApmPerformanceEvent{" +
                "cpuApp=" + cpuApp +
                ", cpuAll=" + cpuAll +
                ", memoryApp=" + memoryApp +
                ", memoryAll=" + memoryAll +
                ", memoryAvailable=" + memoryAvailable +
                ", disk=" + disk +
                ", fps=" + fps +
                ", battery=" + battery +
                '}';
    }
}
