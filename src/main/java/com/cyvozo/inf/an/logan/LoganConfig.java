/*
 * Holds Logan's settings, filled through Builder and read directly by Logan within the package.
 * build returns the same instance the setters changed, so setters called after build still change
 * that instance.
 */
package com.cyvozo.inf.an.logan;

/** Where Logan writes its day files, how long and how big they may grow, and the AES key/iv. */
public class LoganConfig {

    String mCachePath;
    String mPath;
    /**
     * 10 MiB per day file by default.
     */
    long mMaxFile = 10L * 1024 * 1024;
    /**
     * The age limit in milliseconds: 7 days by default (7 × 24 × 3600 × 1000 = 604,800,000).
     */
    long mDay = 7L * 24 * 3600 * 1000;
    /**
     * Writing stops when free space at the log path falls below this value, 50 MiB by default.
     */
    long mMinSDCard = 50L * 1024 * 1024;
    byte[] mEncryptKey16;
    byte[] mEncryptIv16;

    public static final class Builder {
        private final LoganConfig mConfig = new LoganConfig();

        public Builder setCachePath(String path) {
            mConfig.mCachePath = path;
            return this;
        }

        public Builder setPath(String path) {
            mConfig.mPath = path;
            return this;
        }

        public Builder setMaxFile(long maxFile) {
            mConfig.mMaxFile = maxFile;
            return this;
        }

        public Builder setDay(long day) {
            mConfig.mDay = day;
            return this;
        }

        public Builder setMinSDCard(long minSDCard) {
            mConfig.mMinSDCard = minSDCard;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            mConfig.mEncryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            mConfig.mEncryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            return mConfig;
        }
    }
}
