/*
 * Keeps the tracker's runtime settings in step with a remote config. A background task fetches a
 * TrackerConfigBean through ApolloManager and caches it as JSON in the app's files directory. When
 * the fetch yields nothing, it falls back to that cached copy. The entry for this app's track id
 * is then applied to ZMTrackerConfig, with one of two parameter sets picked by a random percentage
 * draw; if the entry is disabled, the cache is deleted and defaults are restored instead. Gson
 * does both the writing and the reading, and every failure is caught and printed rather than
 * thrown, so callers never see an exception.
 */
package com.cyvozo.track.event.config;

import android.text.TextUtils;

import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.ApolloManager;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public class ConfigManager {
    private static final String TAG = "ConfigManager";

    /**
     * Namespace name handed to ApolloManager when requesting the remote config.
     */
    private static final String TRACKER_APOLLO_NAMESPACE = "inf-tracker-android.json";

    /**
     * Name of the cache file under the app's files directory; it is written after each successful
     * remote fetch, read as the fallback, and deleted when this app's entry is disabled.
     */
    private static final String TRACKER_CONFIG_FILENAME = "tracker.config";


    /**
     * Serializes info to JSON with Gson and overwrites fileName in the files directory; a null
     * info, a serialization failure or an empty JSON string leaves any existing file untouched.
     */
    private static <T> void updateConfigFile(T info, String fileName) {
        if (info == null) {
            return;
        }
        try {
            String config = null;
            final Gson converter = new Gson();
            try {
                config = converter.toJson(info);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(config)) {
                final File configFile = new File(ZMTrackerConfig.getInstance().getContext().getFilesDir(), fileName);
                ZLog.d(TAG, "updateConfigFile: filepath = " + configFile.getAbsolutePath());
                saveFile(configFile, config);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces configFile with the given text: an existing file is deleted first, then the writer
     * is closed before the stream so its buffered characters are flushed. Write errors are only
     * printed, so a failure can leave the file missing or partial.
     */
    private static void saveFile(File configFile, String config) {
        if (configFile == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        BufferedWriter bufferedWriter = null;
        try {
            if (configFile.exists()) {
                configFile.delete();
            }

            fileOutputStream = new FileOutputStream(configFile);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            bufferedWriter.write(config);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rebuilds the last cached config; returns null when the file is missing or empty, is not
     * valid JSON for TrackerConfigBean, or any other error occurs.
     */
    private static TrackerConfigBean loadTrackerConfigFile() {
        try {
            final File configFile = new File(ZMTrackerConfig.getInstance().getContext().getFilesDir(), TRACKER_CONFIG_FILENAME);
            ZLog.d(TAG, "loadTrackerConfigFile: filepath = " + configFile.getAbsolutePath());
            final String config = getFileStr(configFile);
            ZLog.d(TAG, "loadTrackerConfigFile: config = " + config);
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            TrackerConfigBean trackerConfigBean = null;
            final Gson converter = new Gson();
            try {
                trackerConfigBean = converter.fromJson(config, TrackerConfigBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return trackerConfigBean;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8; returns null
     * if the file is absent or a read fails, because configStr is only set after the loop
     * completes.
     */
    private static String getFileStr(File configFile) {
        if (configFile == null || !configFile.exists()) {
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        InputStream inputStream = null;
        String configStr = null;

        try {
            inputStream = new FileInputStream(configFile);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int length; ((length = inputStream.read(buffer)) != -1); ) {
                outputStream.write(buffer, 0, length);
            }
            configStr = outputStream.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return configStr;
    }

    /**
     * Deletes the named file if present; errors are printed and otherwise ignored.
     */
    private static void removeConfigFile(String filename) {
        try {
            File file = new File(ZMTrackerConfig.getInstance().getContext().getFilesDir(), filename);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the refresh on ThreadManager and returns at once, so settings change some time
     * after the call and nothing reports whether the refresh succeeded.
     */
    public static void updateTrackerConfig() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override public void run() {
                try {
                    TrackerConfigBean info = requestTrackerConfigFromApollo();
                    // A null here means the fetch failed or returned nothing, so the last cached
                    // copy is used instead.
                    if (info == null) {
                        info = loadTrackerConfigFile();
                    }

                    if (info == null || info.getConfig() == null || info.getConfig().isEmpty()) {
                        return;
                    }

                    // Only entries whose appId equals this tracker's app id are used; if several
                    // match, each is applied in list order and the last enabled one's values stay
                    // in effect.
                    for (TrackerConfigBean.Config config : info.getConfig()) {
                        final String appId = config.getAppId();
                        if (TextUtils.isEmpty(appId) || !appId.equals(ZMTrackerConfig.getInstance().trackAppId())) {
                            continue;
                        }

                        int enable = config.getEnable();
                        ZLog.d(TAG, "updateTrackerConfig, enable = " + enable);
                        // Any value other than 1 counts as disabled, including 0 when the key was
                        // absent from the JSON; this also ends the whole loop, so later entries
                        // are never applied.
                        if (enable != 1) {
                            ZLog.d(TAG, "updateTrackerConfig, disable, remove configFile");
                            removeConfigFile(TRACKER_CONFIG_FILENAME);
                            ZMTrackerConfig.getInstance()
                                    .restoreDefaultValue();

                            return;
                        }

                        List<TrackerConfigBean.Config.AbParam> param = config.getAbParam();
                        // Exactly two parameter sets are required; an entry with any other count
                        // is skipped without changing settings.
                        if (param == null || param.size() != 2) {
                            continue;
                        }

                        // A/B split: the first parameter set is used with a probability of "ab" percent
                        TrackerConfigBean.Config.AbParam configParam = param.get(1);
                        int abPer = config.getAb();
                        // rand ranges from 0 to 99, and 0 never selects the first set. With ab 30,
                        // draws 1 to 30 pick param[0] and the rest, including 0, pick param[1];
                        // for example, rand 17 uses the first set and rand 45 the second.
                        int rand = (int) (Math.random() * 100);
                        if (rand > 0 && rand <= abPer) {
                            configParam = param.get(0);
                        }

                        ZLog.d(TAG, "updateTrackerConfig, abPercent = " + abPer + ", random = " + rand + ", config: " + configParam);
                        // Every value in the chosen set is applied in one chained call; fields
                        // missing from the JSON arrive here as 0.
                        ZMTrackerConfig.getInstance()
                                .setUploadBuffSize(configParam.getUSiz())
                                .setUploadNormalTimeInterval(configParam.getUNTim())
                                .setUploadQuickTimeInterval(configParam.getUQTim())
                                .setUploadBatchSize(configParam.getUBatchCnt())
                                .setClearDbErrorCount(configParam.getDbErrCnt())
                                .setCursorWindowSize(configParam.getCurWinSize())
                                .setCacheQueueSize(configParam.getCacheQueSize());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the config for this device and server type; a non-null result is cached to disk
     * before returning so later runs can fall back to it. Any exception yields null.
     */
    private static TrackerConfigBean requestTrackerConfigFromApollo() {
        try {
            final TrackerConfigBean trackerConfigBean = ApolloManager.requestApolloConfig(TrackerConfigBean.class, ZMTrackerConfig.getInstance()
                    .getOkHttpClient(), ZMTrackerConfig.getInstance()
                    .trackServerType(), TRACKER_APOLLO_NAMESPACE, "1.0", ZMTrackerConfig.getInstance()
                    .trackDeviceId());
            if (trackerConfigBean != null) {
                updateConfigFile(trackerConfigBean, TRACKER_CONFIG_FILENAME);
            }
            return trackerConfigBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
