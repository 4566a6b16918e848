/*
 * Estimates the offset between the server clock and the device clock. syncTimeFromServer hands a
 * task to ThreadManager that fetches getServerTimestamp and reads the time field from the JSON. It
 * stores the offset in timeDiff, which getSyncTime adds to the device clock and getClientTime
 * ignores. After a failed attempt, mSyncRunnable is posted on the main handler after
 * SYNC_TIME_INTERVAL. It restarts the sync while isSynced is still false, so attempts repeat until
 * one succeeds.
 */
package com.cyvozo.track.event.net;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerTimestampManager {
    /**
     * Server times at or below this value are treated as invalid, which also rejects a missing
     * time field parsed as 0.
     */
    private static final long DEFAULT_TIME_STAMP = 1585162343000L;      // 服务器时间戳的下限
    private static final int SYNC_TIME_INTERVAL = 5000;                 // 同步时间的间隔，如果失败了
    private static final String TAG = "ServerTimestampManager";
    private static volatile ServerTimestampManager sInstance = null;

    private String mGetServerTimestampUrl;
    private volatile boolean isSynced = false;
    /**
     * Stays 0 until a sync succeeds, so until then getSyncTime equals the device time.
     */
    private long timeDiff = 0;
    private ServerTimestampManager() {
    }

    public static ServerTimestampManager getInstance() {
        if (sInstance == null) {
            synchronized (ServerTimestampManager.class) {
                if (sInstance == null) {
                    sInstance = new ServerTimestampManager();
                }
            }
        }

        return sInstance;
    }

    public long getClientTime() {
        return System.currentTimeMillis();
    }

    public long getSyncTime() {
        return timeDiff + System.currentTimeMillis();
    }

    public long getTimeDiff() {
        return timeDiff;
    }


    /**
     * 和服务器同步时间
     * 请求的url前面要加上serverUrl
     */
    public void syncTimeFromServer() {
        ZLog.d(TAG, "syncTimeFromServer");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Cleared at the start, so the offset counts as unconfirmed until this attempt
                // succeeds; the previous timeDiff stays in use meanwhile.
                isSynced = false;
                try {
                    if (NetworkHelper.isNetworkConnected()) {
                        mGetServerTimestampUrl = ZMTrackerConfig.getInstance().serverUrl() + "getServerTimestamp";

                        OkHttpClient okHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();
                        Request request = new Request.Builder().url(mGetServerTimestampUrl).build();

                        long sendTime = System.currentTimeMillis();
                        Response response = okHttpClient.newCall(request).execute();
                        if (response.body() != null) {
                            long receiveTime = System.currentTimeMillis();
                            // Assumes the server stamped its time halfway through the round trip.
                            long halfRttTime = (receiveTime - sendTime) / 2;

                            String json = response.body().string();
                            TimeJsonBean bean = ZMTrackerConfig.getInstance().getGson().fromJson(json, TimeJsonBean.class);
                            if (bean != null) {
                                long timeFromServer = bean.getTime();

                                // 时间戳要大于一个已知日期
                                if (timeFromServer > DEFAULT_TIME_STAMP) {
                                    ZLog.d(TAG, "syncTimeFromServer, sync ok.");
                                    // If the call took 200 ms and the server time is 3800 ms past
                                    // receiveTime, halfRtt is 100 and timeDiff is 3800 + 100 =
                                    // 3900.
                                    timeDiff = timeFromServer - receiveTime + halfRttTime;

                                    isSynced = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isSynced) {
                    // 失败了就稍后重试
                    ZMTrackerConfig.getInstance().getMainHandler().postDelayed(mSyncRunnable, SYNC_TIME_INTERVAL);
                }
            }

        });
    }

    private Runnable mSyncRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the retry if a sync has succeeded since this was posted.
            if (!isSynced) {
                syncTimeFromServer();
            }
        }
    };

    private class TimeJsonBean {
        @SerializedName("time")
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
