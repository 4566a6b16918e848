/*
 * Gson model of the remote tracker config: a list of per-app Config entries, each holding an
 * on/off flag, an A/B percentage and its parameter sets. ConfigManager parses it from the remote
 * service and from the cache file, and also writes it to that file. The SerializedName keys fix
 * the JSON names, so Java fields can be renamed freely, but changing a key breaks reading of both
 * remote data and cached files.
 */
package com.cyvozo.track.event.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackerConfigBean {

    /**
     * Null when the JSON has no config key; ConfigManager treats null and empty alike and applies
     * nothing.
     */
    @SerializedName("config")
    private List<Config> config;

    public List<Config> getConfig() {
        return config;
    }

    public void setConfig(List<Config> config) {
        this.config = config;
    }

    /**
     * One app's entry, matched against the running tracker by appId.
     */
    public static class Config {
        @SerializedName("appId")
        private String appId;
        /**
         * Only 1 enables the entry; when absent from the JSON it stays 0, which ConfigManager
         * treats as disabled.
         */
        @SerializedName("enable")
        private int enable;
        /**
         * Percentage chance, compared against a draw from 0 to 99, that the first of the two
         * abParam sets is chosen.
         */
        @SerializedName("ab")
        private int ab;
        /**
         * Must hold exactly two entries for ConfigManager to apply this entry; index 0 is the
         * A/B-selected set and index 1 is used otherwise.
         */
        @SerializedName("abParam")
        private List<AbParam> abParam;

        public int getAb() {
            return ab;
        }

        public List<AbParam> getAbParam() {
            return abParam;
        }

        public String getAppId() {
            return appId;
        }

        public int getEnable() {
            return enable;
        }

        public void setAb(int ab) {
            this.ab = ab;
        }

        public void setAbParam(List<AbParam> abParam) {
            this.abParam = abParam;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        @Override public String toString() {
            return "Config{" + "appId='" + appId + '\'' + ", enable=" + enable + ", ab=" + ab + ", abParam=" + abParam + '}';
        }

        /**
         * One parameter set. ConfigManager passes uSiz to setUploadBuffSize, uNTim to
         * setUploadNormalTimeInterval, uQTim to setUploadQuickTimeInterval, uBatchCnt to
         * setUploadBatchSize, dbErrCnt to setClearDbErrorCount, curWinSize to setCursorWindowSize
         * and cacheQueSize to setCacheQueueSize.
         */
        public static class AbParam {
            @SerializedName("uSiz")
            private int uSiz;
            @SerializedName("uNTim")
            private int uNTim;
            @SerializedName("uQTim")
            private int uQTim;
            @SerializedName("uBatchCnt")
            private int uBatchCnt;
            @SerializedName("dbErrCnt")
            private int dbErrCnt;
            @SerializedName("curWinSize")
            private int curWinSize;
            @SerializedName("cacheQueSize")
            private int cacheQueSize;

            public int getCacheQueSize() {
                return cacheQueSize;
            }

            public int getCurWinSize() {
                return curWinSize;
            }

            public int getDbErrCnt() {
                return dbErrCnt;
            }

            public int getUBatchCnt() {
                return uBatchCnt;
            }

            public int getUNTim() {
                return uNTim;
            }

            public int getUQTim() {
                return uQTim;
            }

            public int getUSiz() {
                return uSiz;
            }

            public void setCacheQueSize(int cacheQueSize) {
                this.cacheQueSize = cacheQueSize;
            }

            public void setCurWinSize(int curWinSize) {
                this.curWinSize = curWinSize;
            }

            public void setDbErrCnt(int dbErrCnt) {
                this.dbErrCnt = dbErrCnt;
            }

            public void setUBatchCnt(int uBatchCnt) {
                this.uBatchCnt = uBatchCnt;
            }

            public void setUNTim(int uNTim) {
                this.uNTim = uNTim;
            }

            public void setUQTim(int uQTim) {
                this.uQTim = uQTim;
            }

            public void setUSiz(int uSiz) {
                this.uSiz = uSiz;
            }

            /**
             * Logged by ConfigManager to show which set was chosen after the draw.
             */
            @Override public String toString() {
                return "AbParam{" + "uSiz=" + uSiz + ", uNTim=" + uNTim + ", uQTim=" + uQTim + ", uBatchCnt=" + uBatchCnt + ", dbErrCnt="
                        + dbErrCnt + ", curWinSize=" + curWinSize + ", cacheQueSize=" + cacheQueSize + '}';
            }
        }
    }
}
