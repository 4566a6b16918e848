/*
 * Holds one performance snapshot: app and total CPU usage, a frame rate, and current and maximum
 * memory. Gson serialized names map the fields to the JSON keys cpu, fps, mem, cur and total. The
 * nested Cpu and Mem parts may be left null.
 */
package com.cyvozo.track.event.apm;

import com.google.gson.annotations.SerializedName;

public class CommonPerformanceBean {

    @SerializedName("cpu")
    private Cpu cpu;

    @SerializedName("fps")
    private float fps;

    @SerializedName("mem")
    private Mem mem;

    public Cpu getCpu() {
        return cpu;
    }

    public float getFps() {
        return fps;
    }

    public Mem getMem() {
        return mem;
    }

    public void setCpu(Cpu cpu) {
        this.cpu = cpu;
    }

    public void setFps(float fps) {
        this.fps = fps;
    }

    public void setMem(Mem mem) {
        this.mem = mem;
    }

    @Override
    public String toString() {
        // The label reads CommonBean rather than the class name, and a null cpu or mem part prints
        // as null.
        return "CommonBean{" +
                "fps=" + fps +
                ", mem=" + mem +
                ", cpu=" + cpu +
                '}';
    }

    public static class Mem {

        /**
         * The performance manager fills cur with the app's total PSS in megabytes and total with
         * the memory class.
         */
        @SerializedName("cur")
        private float cur;

        @SerializedName("total")
        private float total;

        public float getCur() {
            return cur;
        }

        public float getTotal() {
            return total;
        }

        public void setCur(float cur) {
            this.cur = cur;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "Mem{" +
                    "cur=" + cur +
                    ", total=" + total +
                    '}';
        }
    }

    public static class Cpu {

        /**
         * The performance manager fills cur with the app's CPU percentage and total with the whole
         * device's percentage.
         */
        @SerializedName("cur")
        private float cur;

        @SerializedName("total")
        private float total;

        public float getCur() {
            return cur;
        }

        public float getTotal() {
            return total;
        }

        public void setCur(float cur) {
            this.cur = cur;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "Cpu{" +
                    "cur=" + cur +
                    ", total=" + total +
                    '}';
        }
    }
}
