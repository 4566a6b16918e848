/*
 * Static facade over Logan that writes tagged log entries stamped with the current user id and
 * role and queues uploads of log files through ZMSendLogRunnable tasks. The nested Config
 * singleton collects paths and size or age limits, builds the LoganConfig, initializes Logan, then
 * chooses the upload, log-back check and remote-config URLs from the tracker's server type before
 * starting an asynchronous config request. sUserId and sRole are static state shared by w and
 * filled only by Config.init. The Config setters must be called before init, and ZMTrackerConfig
 * must be ready before init reads it.
 */
package com.cyvozo.track.event;

import com.cyvozo.inf.an.logan.Logan;
import com.cyvozo.inf.an.logan.LoganConfig;
import com.cyvozo.inf.an.logan.OnLoganProtocolStatus;
import com.cyvozo.inf.an.logan.LogSendCallback;
import com.cyvozo.inf.an.logan.LogSendTask;
import com.cyvozo.track.event.logan.ZMLoganManager;
import com.cyvozo.track.event.logan.ZMSendLogRunnable;

import okhttp3.OkHttpClient;

import java.util.Map;

/**
 * 描述: Logan
 */
public class ZMLogan {

    /**
     * Type tag given to every send runnable built in this class.
     */
    public static final String TYPE_DEFAULT = "ZL";
    public static final String LEVEL_INFO = "info";
    public static final String LEVEL_WARN = "warn";
    public static final String LEVEL_ERROR = "error";
    public static final String LEVEL_other = "other";

    /**
     * Null until Config.init runs, so entries written earlier carry no user id or role.
     */
    private static String sUserId;
    private static String sRole;

    public static Map<String, Long> getAllFilesInfo() {
        return Logan.getAllFilesInfo();
    }

    /**
     * Passes the caller's own task straight to Logan, bypassing ZMSendLogRunnable.
     */
    public static void s(String[] strings, LogSendTask callback) {

        Logan.s(strings, callback);

    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus callback) {

        Logan.setOnLoganProtocolStatus(callback);

    }

    /**
     * 写入Logan日志
     */
    public static void w(String tag, String content) {

        // Each entry records the user id and role from the most recent init call.
        Logan.w(tag, 7, 0, content, sUserId, sRole, "");

    }

    /**
     * 发送Logan日志
     */
    public static void s(String content) {

        // Both public send overloads funnel into the private one with TYPE_DEFAULT.
        ZMLogan.s(content, TYPE_DEFAULT, null);

    }

    public static void s(String content, LogSendCallback callback) {

        ZMLogan.s(content, TYPE_DEFAULT, callback);

    }

    private static void s(String content, String type, final LogSendCallback callback) {

        // The same content string is given to the runnable and used as the only element of the
        // array Logan sends.
        ZMSendLogRunnable runnable = new ZMSendLogRunnable(content, -1, type, 0, callback);

        Logan.s(new String[]{content}, runnable);

    }

    /** Sends the log file of the given day for a log-back order from the server. */
    static void internalSend(String date, int bizId) {
        // Package-private; uses the day string as the file key and forwards the server's bizId to
        // the runnable, where ordinary sends pass -1.
        Logan.s(new String[]{date}, new ZMSendLogRunnable(date, bizId, TYPE_DEFAULT, 1, null));
    }

    public static final class Config {

        /**
         * These three codes are matched against ZMTrackerConfig.trackServerType in setServerType.
         */
        static final int SERVER_FAT = 0;

        static final int SERVER_UAT = 1;

        static final int SERVER_PRD = 2;

        static final String UPLOAD_LOG_URL_FAT = "https://test.platform.example/tracker/filelog/upload";

        static final String UPLOAD_LOG_URL_UAT = "https://uat.platform.example/tracker/filelog/upload";

        static final String UPLOAD_LOG_URL_PRD = "https://api.platform.example/tracker/filelog/upload";

        static final String LOGBACK_CHECK_URL_FAT = "http://test.platform.example/tracker/filelog/check";

        static final String LOGBACK_CHECK_URL_UAT = "https://uat.platform.example/tracker/filelog/check";

        static final String LOGBACK_CHECK_URL_PRD = "https://api.platform.example/tracker/filelog/check";

        static final String APOLLO_URL_FAT = "https://test.platform.example/setting/sdk/config";

        static final String APOLLO_URL_UAT = "https://uat.platform.example/setting/sdk/config";

        static final String APOLLO_URL_PRD = "https://api.platform.example/setting/sdk/config";

        /**
         * Default used until init replaces it with the caller's version.
         */
        String mApolloConfigVersion = "1.0";

        /**
         * The three URLs stay null until init calls setServerType.
         */
        String mUploadLogUrl;

        String mLogBackCheckUrl;

        String mApolloUrl;

        String mUserId;

        String mRole;

        String mCachePath;

        String mFilePath;

        String mDeviceId;

        String mChannelId;

        String mAppId;

        String mAppVersion;

        OkHttpClient mOkHttpClient;

        /**
         * -1 marks a limit as unset; init then skips the matching builder call and leaves Logan's
         * own default.
         */
        long mMaxFile = -1;

        long mDay = -1;

        long mMinSDCard = -1;

        /**
         * Initialization-on-demand holder: the single Config is created when this method first
         * loads ZMLoganConfigInstance.
         */
        public static Config getInstance() {

            return ZMLoganConfigInstance.instance;

        }

        private Config() {

        }

        public Config setDebug(boolean debug) {

            // Writes a static flag on Logan, so it changes debug output for every Logan user, not
            // just this Config.
            Logan.sDebug = debug;
            return this;

        }

        public Config setPath(String path) {

            this.mFilePath = path;
            return this;

        }

        public Config setCachePath(String path) {

            this.mCachePath = path;
            return this;

        }

        public Config setMaxFile(long maxFile) {

            // Converts megabytes to bytes: setMaxFile(10) stores 10 × 1048576 = 10485760.
            this.mMaxFile = maxFile * 1048576;
            return this;

        }

        public Config setDay(long day) {

            // Converts days to milliseconds: setDay(2) stores 2 × 86400000 = 172800000.
            this.mDay = day * 24L * 3600L * 1000L;
            return this;

        }

        public Config setMinSDCard(long minSDCard) {

            // Stored unchanged, with no unit conversion, unlike maxFile and day.
            this.mMinSDCard = minSDCard;
            return this;

        }

        private void initLoganInfo(String userId, String role, String apolloConfigVersion) {

            // Copies the identity into the outer class's static fields so that w can stamp entries
            // without a Config reference.
            ZMLogan.sUserId = userId;
            ZMLogan.sRole = role;

            mUserId = userId;
            mRole = role;
            mApolloConfigVersion = apolloConfigVersion;

            // Reads app, device, channel, version and HTTP client from the tracker config, so that
            // config must be populated before init.
            mAppId = ZMTrackerConfig.getInstance().trackAppId();
            mDeviceId = ZMTrackerConfig.getInstance().trackDeviceId();
            mChannelId = ZMTrackerConfig.getInstance().trackChannelId();
            mAppVersion = ZMTrackerConst.commonArgs.get("app_version");
            mOkHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();

        }

        public void init(String userId, String role, String apolloConfigVersion) {

            initLoganInfo(userId, role, apolloConfigVersion);

            // The builder takes whatever paths were set earlier; setPath or setCachePath called
            // after init have no effect until init runs again.
            LoganConfig.Builder builder = new LoganConfig.Builder()
                    .setCachePath(mCachePath)
                    .setPath(mFilePath)
                    .setEncryptKey16("YOUR_16_BYTE_KEY".getBytes())
                    .setEncryptIV16("1234567890123456".getBytes());

            if (mMaxFile != -1) {
                builder.setMaxFile(mMaxFile);
            }

            if (mDay != -1) {
                builder.setDay(mDay);
            }

            if (mMinSDCard != -1) {
                builder.setMinSDCard(mMinSDCard);
            }

            Logan.init(builder.build());

            // URLs are chosen only after Logan.init, so URL getters return null before init
            // completes.
            setServerType(ZMTrackerConfig.getInstance().trackServerType());

            // Runs last, once the remote-config URL has been assigned.
            ZMLoganManager.getInstance().asyncRequestApolloConfig();

        }

        private Config setServerType(int serverType) {

            if (serverType == SERVER_FAT) {

                mUploadLogUrl = UPLOAD_LOG_URL_FAT;
                mLogBackCheckUrl = LOGBACK_CHECK_URL_FAT;
                mApolloUrl = APOLLO_URL_FAT;

            } else if (serverType == SERVER_UAT) {

                mUploadLogUrl = UPLOAD_LOG_URL_UAT;
                mLogBackCheckUrl = LOGBACK_CHECK_URL_UAT;
                mApolloUrl = APOLLO_URL_UAT;

            } else if (serverType == SERVER_PRD) {

                mUploadLogUrl = UPLOAD_LOG_URL_PRD;
                mLogBackCheckUrl = LOGBACK_CHECK_URL_PRD;
                mApolloUrl = APOLLO_URL_PRD;

            } else {

                // Any unrecognized server type falls back to the FAT addresses.
                mUploadLogUrl = UPLOAD_LOG_URL_FAT;
                mLogBackCheckUrl = LOGBACK_CHECK_URL_FAT;
                mApolloUrl = APOLLO_URL_FAT;

            }
            // Each chosen URL is passed through hostUrl before being stored.
            mUploadLogUrl = ZMTrackerConfig.hostUrl(mUploadLogUrl);
            mLogBackCheckUrl = ZMTrackerConfig.hostUrl(mLogBackCheckUrl);
            mApolloUrl = ZMTrackerConfig.hostUrl(mApolloUrl);

            return this;

        }

        public String getApolloConfigVersion() {

            return mApolloConfigVersion;

        }

        public String getApolloUrl() {

            return mApolloUrl;

        }

        public String getAppId() {

            return mAppId;

        }

        public String getAppVersion() {

            return mAppVersion;

        }

        public String getChannelId() {

            return mChannelId;

        }

        public String getDeviceId() {

            return mDeviceId;

        }

        public String getLogBackCheckUrl() {

            return mLogBackCheckUrl;

        }

        public OkHttpClient getOkHttpClient() {

            return mOkHttpClient;

        }

        public String getRole() {

            return mRole;

        }

        public String getUploadLogUrl() {

            return mUploadLogUrl;

        }

        public String getUserId() {

            return mUserId;

        }

        private static class ZMLoganConfigInstance {
            private static final Config instance = new Config();
        }

    }

}
