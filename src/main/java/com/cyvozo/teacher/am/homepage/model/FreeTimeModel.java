/*
 * Holds a time grid read by Gson: a timeStep, an earliest and a latest bound, a list of per-day
 * entries under freeTimes, and an isArrangementClass flag. Each field maps to the JSON key of the
 * same name.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreeTimeModel implements Serializable {

    /**
     * timeStep : 30
     * earliestTime : 9
     * latestTime : 19
     * freeTimes : [{"freeStartDate":"2016-03-01","freeSeplist":[10,11,12,13,14]},{"freeStartDate":"2016-03-02","freeSeplist":[15,16,17,18,19]},{"freeStartDate":"2016-03-03","freeSeplist":[20,21,22,23,24]},{"freeStartDate":"2016-03-04","freeSeplist":[25,26,27,28,29]},{"freeStartDate":"2016-03-05","freeSeplist":[30,31,32,33,34]},{"freeStartDate":"2016-03-06","freeSeplist":[35,36,37,38,39]},{"freeStartDate":"2016-03-07","freeSeplist":[40,41,42,43,44]}]
     */

    @SerializedName("timeStep")
    private int timeStep;
    /**
     * earliestTime and latestTime are stored as given, and nothing here checks that earliest is
     * below latest.
     */
    @SerializedName("earliestTime")
    private int earliestTime;
    @SerializedName("latestTime")
    private int latestTime;
    /**
     * Each FreeTimesBean entry follows the sample above, with a date string and a list of numbers.
     * The list is null when the key is missing.
     */
    @SerializedName("freeTimes")
    private List<FreeTimesBean> freeTimes;
    /**
     * The field name starts with is, so the getter is isArrangementClass and the setter drops the
     * prefix. The JSON key still needs the is prefix.
     */
    @SerializedName("isArrangementClass")
    private boolean isArrangementClass;

    public int getTimeStep() {
        return timeStep;
    }

    public void setTimeStep(int timeStep) {
        this.timeStep = timeStep;
    }

    public int getEarliestTime() {
        return earliestTime;
    }

    public void setEarliestTime(int earliestTime) {
        this.earliestTime = earliestTime;
    }

    public int getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(int latestTime) {
        this.latestTime = latestTime;
    }

    public List<FreeTimesBean> getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(List<FreeTimesBean> freeTimes) {
        this.freeTimes = freeTimes;
    }

    public boolean isArrangementClass() {
        return isArrangementClass;
    }

    public void setArrangementClass(boolean arrangementClass) {
        isArrangementClass = arrangementClass;
    }

    @Override
    public String toString() {
        // Lists every field except isArrangementClass, and quotes timeStep as though it were text.
        return "FreeTimeModel{" +
                "timeStep='" + timeStep + '\'' +
                ", earliestTime=" + earliestTime +
                ", latestTime=" + latestTime +
                ", freeTimes=" + freeTimes +
                '}';
    }
}
