/*
 * Buffers analytics events in memory, persists them through the TrackDatabase DAOs and uploads
 * them in batches with Retrofit. It runs two parallel pipelines, one for TrackEvent and one for
 * TrackEventQuick. Each pipeline has its own cache queue, row counter, error-id set and busy
 * flags. init starts a one-second ticker that periodically flushes each cache into its table and
 * then starts a drain job, which fetches batches, uploads them and deletes the rows once the
 * server accepts them. Rows are deleted only after HTTP 200 or a status that
 * isErrorCodeToBeRemoved accepts; any other outcome keeps them for a later pass. Direct upload
 * paths send quick events and H5 JSON strings straight to the server, and the quick paths fall
 * back to the table when sending fails.
 */
package com.cyvozo.track.event;

import android.database.CursorWindow;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyvozo.track.event.db.TrackDatabase;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Process-wide singleton, reached through getInstance. Almost all database and network work is
 * wrapped in runnables handed to ThreadManager, so the public and package methods return at once,
 * and the shared fields are read and written from several worker threads and the main thread.
 */
public class DBStore {
    
    /**
     * 上传间隔, 快速事件
     */
    private static final int DEFAULT_QUICK_BUFFER_TIME = 5;
    /**
     * Upper bound in seconds for both upload intervals. The ticker in init compares its tick count
     * against these intervals with a modulo, so at 20 a pipeline is checked once every 20 ticks.
     */
    private static final int MAX_BUFFER_TIME = 20;

    /**
     * 上传间隔, 普通事件
     */
    private static final int DEFAULT_NORMAL_BUFFER_TIME = 5;

    /**
     * 最小间隔
     */
    private static final int MIN_TIME_DIFF = 1*1000;

    private static final int EVENT_KAFKA_MAX_SIZE = 1024000;
    private static final int EVENT_NGINX_MAX_SIZE = 15728640;


    /**
     * Handle of the ticker subscription from init. It is stored in onSubscribe and disposed in
     * onError and onComplete; nothing else in this class disposes it.
     */
    private Disposable disposable;

    private static final String TAG = "DBStore";

    /**
     *  一次上传多少条
     */
    private static final int DEFAULT_BUFFER_SIZE = 8;
    /**
     * Clamp bounds for mUploadBuffSize, the row or queue count at which countReadyUpload,
     * countNormalEvents, countQuickEvents and cacheNormalEvents start an upload or a flush.
     */
    private static final int MAX_BUFFER_SIZE = 20;
    private static final int MIN_BUFFER_SIZE = 1;

    /**
     *  一次上传条目数量
     */
    private static final int BATCH_DEFAULT_SIZE = 100;
    /**
     * setUploadBatchSize clamps to the range BATCH_DEFAULT_SIZE..BATCH_MAX_SIZE, so the default of
     * 100 is also the smallest batch allowed.
     */
    private static final int BATCH_MAX_SIZE = 500;


    /**
     * Android Cursor Window大小 KB
     */
    private static final int CURSOR_WINDOW_DEFAULT_SIZE = 2048;
    /**
     * setCursorWindowSize clamps to 512..2048 KB, so the default of 2048 is also the largest
     * window allowed.
     */
    private static final int CURSOR_WINDOW_MIN_SIZE = 512;

    /**
     *  缓冲事件缓存队列大小
     */
    private static final int CACHE_QUEUE_DEFAULT_SIZE = 1000;
    /**
     * Bounds applied by setCacheQueueSize to mCacheQueueSize, which cacheNormalEvents compares
     * with the normal queue size.
     */
    private static final int CACHE_QUEUE_MAX_SIZE = 8000;
    private static final int CACHE_QUEUE_MIN_SIZE = 50;

    /**
     * 大于时, 自动清空数据库的阈值
     */
    private static final int DB_ERROR_DEFAULT_COUNT = 20000;
    /**
     * The ceiling equals the default, so setClearDbErrorCount can only lower the wipe threshold,
     * down to DB_ERROR_MIN_COUNT. The uploaders also compare fetched batch sizes against this
     * value.
     */
    private static final int DB_ERROR_MAX_COUNT = 20000*1;
    private static final int DB_ERROR_MIN_COUNT = 1000;


    /**
     * True while uploadEvents has a request in flight. During that time insert diverts new events
     * into mNormalEventsCache, and setUploading(false) later moves them to the table through
     * clearCacheList.
     */
    private volatile boolean uploading = false;

    /**
     * Quick-event counterpart of uploading, read by insertQuick and cleared through
     * setUploadingQuick.
     */
    private volatile boolean uploadingQuick = false;

    /**
     * In-memory estimate of the row count of each table. It goes up after inserts and down after
     * deletes, is clamped at zero, and is reset when a table is wiped. It drives upload thresholds
     * and the drain loop counts, and can drift from the real count until a sync reloads it.
     */
    private AtomicInteger mEventCountInDB = new AtomicInteger();
    private AtomicInteger mQuickEventCountInDB = new AtomicInteger();

    /**
     * False means the matching counter must be reloaded from the database before its next use. The
     * sync methods set it to true only after a successful count read, and forceSyncDbCountJob
     * resets it.
     */
    private AtomicBoolean mIsEventCountSynced = new AtomicBoolean(false);
    private AtomicBoolean mIsQuickEventCountSynced = new AtomicBoolean(false);

    /**
     * Tunables written by the setters and by restoreDefaultValue. They are volatile so that the
     * ticker and worker threads see new values without locking.
     */
    private volatile int mUploadBuffSize = DEFAULT_BUFFER_SIZE;
    private volatile int mUploadNormalTimeInterval = DEFAULT_NORMAL_BUFFER_TIME;
    private volatile int mUploadQuickTimeInterval = DEFAULT_QUICK_BUFFER_TIME;
    private volatile int mUploadBatchSize = BATCH_DEFAULT_SIZE;
    private volatile int mClearDbTableErrorCount = DB_ERROR_DEFAULT_COUNT;
    private volatile int mCursorWindowSize = CURSOR_WINDOW_DEFAULT_SIZE;
    private volatile int mCacheQueueSize = CACHE_QUEUE_DEFAULT_SIZE;

    /**
     * Ids of rows that were uploaded but whose delete reported no affected rows. The uploaders
     * leave these events out of later requests so they are not sent twice, and each drain or
     * upload pass retries deleting them first. The sets are concurrent because several worker
     * threads touch them.
     */
    private Set<Long> mDeleteErrorEventIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    private Set<Long> mDeleteErrorQuickEventIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    /**
     * Unbounded queues of events waiting for a database write. Events arrive from
     * cacheNormalEvents, from insert while an upload is in flight, and from any failed insert;
     * only cacheNormalEvents compares the size against mCacheQueueSize.
     */
    private LinkedBlockingQueue<TrackEvent> mNormalEventsCache = new LinkedBlockingQueue();
    private LinkedBlockingQueue<TrackEventQuick> mQuickEventsCache = new LinkedBlockingQueue();

    /**
     * Busy flags for the cache flush jobs. Each is set before the runnable is scheduled and
     * cleared in its finally block, so a flush requested while one is pending or running returns
     * early.
     */
    private volatile boolean mIsClearingNormalEventsCache = false;
    private volatile boolean mIsClearingQuickEventsCache = false;

    /**
     * Busy flags for the table drain jobs, with the same set-before-schedule and clear-in-finally
     * pattern as the cache flags.
     */
    private volatile boolean mIsClearingNormalEventsDb = false;
    private volatile boolean mIsClearingQuickEventsDb = false;


    /**
     * Every *Job method and every insert path funnels through here, so database and network calls
     * stay off the calling thread.
     */
    private void asyncExecute(Runnable runnable) {
        ThreadManager.getInstance().execute(runnable);
    }

    /**
     * Uses reflection to overwrite CursorWindow's private static sCursorWindowSize, so cursors
     * created afterwards get windows of mCursorWindowSize KB. If the field is absent or cannot be
     * written, the Throwable is printed and the platform value stays in effect.
     */
    private void changeCursorWindowSize() {
        ZLog.d(TAG, "changeCursorWindowSize, mCursorWindowSize = " + mCursorWindowSize);
        try {
            Field sCursorWindowSize = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSize.setAccessible(true);
            // The field is stored in bytes, so KB are multiplied by 1024; the default of 2048
            // becomes 2097152.
            sCursorWindowSize.set(null, mCursorWindowSize * 1024);
            ZLog.d(TAG, "changeCursorWindowSize, ok! ");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every tunable to its default and reapplies the cursor window size. Counters, queues,
     * error-id sets and the ticker are left as they are.
     */
    void restoreDefaultValue() {
        this.mUploadBuffSize = DEFAULT_BUFFER_SIZE;
        this.mUploadNormalTimeInterval = DEFAULT_NORMAL_BUFFER_TIME;
        this.mUploadQuickTimeInterval = DEFAULT_QUICK_BUFFER_TIME;
        this.mUploadBatchSize = BATCH_DEFAULT_SIZE;
        this.mClearDbTableErrorCount = DB_ERROR_DEFAULT_COUNT;
        this.mCacheQueueSize = CACHE_QUEUE_DEFAULT_SIZE;
        this.mCursorWindowSize = CURSOR_WINDOW_DEFAULT_SIZE;

        // Needed because the new mCursorWindowSize only reaches CursorWindow when it is written
        // through reflection.
        changeCursorWindowSize();
    }

    /**
     * Pushes both caches toward the tables and starts both drain jobs. All four calls run
     * asynchronously, so a drain started here can begin before the flushed events reach their
     * table. Those events are then sent by a later drain, because a flush's own drain request
     * returns early while this one is still running.
     */
    void uploadAllEventsAfterToBackground() {
        flushNormalEventsCacheJob();
        flushQuickEventsCacheJob();
        clearNormalEventsFromDbJob();
        clearQuickEventsFromDbJob();
    }

    /**
     *
     * @param timeInterval 多长时间上传一次多条事件, 单位秒, 最长20s, 最小5s
     */
    void setUploadNormalTimeInterval(int timeInterval) {
        // Clamps to 5..20 seconds: 3 becomes 5, 30 becomes 20, and 12 stays 12.
        this.mUploadNormalTimeInterval = Math.max(DEFAULT_NORMAL_BUFFER_TIME, timeInterval);
        this.mUploadNormalTimeInterval = this.mUploadNormalTimeInterval > MAX_BUFFER_TIME ? MAX_BUFFER_TIME : this.mUploadNormalTimeInterval;
    }

    /**
     *
     * @param timeInterval 多长时间检测清空一次快速事件 单位秒, 最长20s, 最小5s
     */
    void setUploadQuickTimeInterval(int timeInterval) {
        // Same 5..20 clamp as the normal interval; this value is used as the modulo divisor for
        // quick-event ticks.
        this.mUploadQuickTimeInterval = Math.max(DEFAULT_QUICK_BUFFER_TIME, timeInterval);
        this.mUploadQuickTimeInterval = this.mUploadQuickTimeInterval > MAX_BUFFER_TIME ? MAX_BUFFER_TIME : this.mUploadQuickTimeInterval;
    }

    /**
     * Clamps to 1..20. The upper check reads the raw argument, which gives the same result: 0
     * becomes 1, 25 becomes 20, and 10 stays 10.
     */
    void setUploadBuffSize(int uploadBuffSize) {
        this.mUploadBuffSize = Math.max(MIN_BUFFER_SIZE, uploadBuffSize);
        this.mUploadBuffSize = uploadBuffSize > MAX_BUFFER_SIZE ? MAX_BUFFER_SIZE : this.mUploadBuffSize;
    }

    /**
     * The floor is BATCH_DEFAULT_SIZE, not a separate minimum: 50 becomes 100, 300 stays 300, and
     * 900 becomes 500.
     */
    void setUploadBatchSize(int size) {
        this.mUploadBatchSize = Math.max(BATCH_DEFAULT_SIZE, size);
        this.mUploadBatchSize = this.mUploadBatchSize > BATCH_MAX_SIZE ? BATCH_MAX_SIZE : this.mUploadBatchSize;
    }

    /**
     * Clamps to 1000..20000; for example 500 becomes 1000. A lower value makes the sync and count
     * methods wipe a table sooner.
     */
    void setClearDbErrorCount(int count) {
        this.mClearDbTableErrorCount = Math.max(DB_ERROR_MIN_COUNT, count);
        this.mClearDbTableErrorCount = this.mClearDbTableErrorCount > DB_ERROR_MAX_COUNT ? DB_ERROR_MAX_COUNT : this.mClearDbTableErrorCount;
    }

    /**
     * Clamps to 50..8000. The value is only compared with the normal-event queue size.
     */
    void setCacheQueueSize(int queueSize) {
        this.mCacheQueueSize = Math.max(CACHE_QUEUE_MIN_SIZE, queueSize);
        this.mCacheQueueSize = this.mCacheQueueSize > CACHE_QUEUE_MAX_SIZE ? CACHE_QUEUE_MAX_SIZE : this.mCacheQueueSize;
    }

    /**
     * Clamps to 512..2048 KB and applies the result at once, so 4096 becomes 2048 and 100 becomes
     * 512.
     */
    void setCursorWindowSize(int cursorWindowSize) {
        this.mCursorWindowSize = Math.max(CURSOR_WINDOW_MIN_SIZE, cursorWindowSize);
        this.mCursorWindowSize = this.mCursorWindowSize > CURSOR_WINDOW_DEFAULT_SIZE ? CURSOR_WINDOW_DEFAULT_SIZE : this.mCursorWindowSize;
        changeCursorWindowSize();
    }

    /**
     * Holder idiom: the instance is created when DBStoreInstance is first initialised, on the
     * first getInstance call, and the JVM runs class initialisation once, under a lock.
     */
    private static class DBStoreInstance {
        static DBStore instance = new DBStore();
    }
    public static DBStore getInstance() {
        return DBStoreInstance.instance;
    }

    /**
     * Does no work, so init must be called to start the ticker and the first count sync.
     */
    private DBStore() {

    }

    /**
     * Clearing the flag first schedules clearCacheList, which writes the events diverted by insert
     * during the upload into the table. That write runs asynchronously and may start before the
     * flag is cleared.
     */
    private void setUploading(boolean isUploading) {
        if (!isUploading) {
            clearCacheList();
        }
        this.uploading = isUploading;
    }

    /**
     * Quick-event version: clearing the flag first schedules clearQuickCacheList to move diverted
     * quick events into their table.
     */
    private void setUploadingQuick(boolean isUploading) {
        if (!isUploading) {
            clearQuickCacheList();
        }
        this.uploadingQuick = isUploading;
    }

    /**
     * Reloads mEventCountInDB from the real row count only while the synced flag is false. A count
     * at or above mClearDbTableErrorCount wipes the table first: with the default of 20000, a
     * count of 25000 triggers deleteAll and the counter becomes 0 if any row was removed.
     */
    private void syncNormalEventCount() {
        if (!mIsEventCountSynced.get()) {
            try {
                ZLog.d(TAG, "syncEventCount: ");
                int count = TrackDatabase.getInstance().getTrackEventDao().fetchDBRowNumber();
                ZLog.d(TAG, "syncEventCount: count = " + count);
                // The threshold check runs on the real count, so a table that has grown past the
                // limit is wiped before any upload touches it.
                if (count >= mClearDbTableErrorCount) {
                    boolean ok = clearNormalEventsTableInDB();
                    if (ok) {
                        count = 0;
                    }
                }
                // A negative count from the DAO, or an exception above, leaves the flag false, so
                // the next call retries the read.
                if (count >= 0) {
                    mIsEventCountSynced.set(true);
                    mEventCountInDB.set(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void syncQuickEventCount() {
        if (!mIsQuickEventCountSynced.get()) {
            try {
                ZLog.d(TAG, "syncQuickEventCount: ");
                int count = TrackDatabase.getInstance().getTrackEventQuickDao().fetchDBRowNumber();
                ZLog.d(TAG, "syncQuickEventCount: count = " + count);
                if (count >= mClearDbTableErrorCount) {
                    boolean ok = clearQuickEventsTableInDB();
                    if (ok) {
                        count = 0;
                    }
                }
                if (count >= 0) {
                    mIsQuickEventCountSynced.set(true);
                    mQuickEventCountInDB.set(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets and reloads both counters inside one runnable. The database reads and possible wipes
     * therefore happen on a worker thread; init calls this before starting the ticker.
     */
    void forceSyncDbCountJob() {
        ZLog.d(TAG, "forceSyncDbCountJob: ");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                mIsEventCountSynced.set(false);
                syncNormalEventCount();
                mIsQuickEventCountSynced.set(false);
                syncQuickEventCount();
            }
        });
    }

    /**
     * Applies a signed delta to mEventCountInDB and reacts to growth. A positive delta that pushes
     * the count above mClearDbTableErrorCount wipes the table. Otherwise, going above
     * mUploadBuffSize starts a drain: with a buffer size of 8, a count of 7 plus 2 gives 9 and
     * calls clearNormalEventsFromDbJob.
     */
    private void countNormalEvents(int value) {
        mEventCountInDB.addAndGet(value);
        // Only deletions can push the counter below zero, for example after drifting from the real
        // count; it is clamped back to 0.
        if (value < 0 && mEventCountInDB.get() < 0) {
            mEventCountInDB.set(0);
        }
        if (value > 0) {
            // The comparison is strictly greater here, so a count exactly equal to the threshold
            // does not wipe the normal table; countQuickEvents uses >= for the same check.
            if (mEventCountInDB.get() > mClearDbTableErrorCount) {
                boolean ok = clearNormalEventsTableInDB();
                if (ok) {
                    mEventCountInDB.set(0);
                }
            } else if (mEventCountInDB.get() > mUploadBuffSize) {
                clearNormalEventsFromDbJob();
            }
        }
    }

    /**
     * 清空普通事件表, 有删除行时返回true
     */
    private boolean clearNormalEventsTableInDB() {
        // Throwable is caught, so a database failure returns false and callers leave their counter
        // unchanged. mDeleteErrorEventIds is not cleared here.
        ZLog.d(TAG, "clearNormalEventsTableInDB: ");
        boolean ok = false;
        try {
            int rows = TrackDatabase.getInstance().getTrackEventDao().deleteAll();
            ZLog.d(TAG, "clearNormalEventsTableInDB: result = " + rows);
            if (rows > 0) {
                ok = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Quick-event counterpart of countNormalEvents, except that reaching the wipe threshold
     * exactly already clears the quick table.
     */
    private void countQuickEvents(int value) {
        mQuickEventCountInDB.addAndGet(value);
        if (value < 0 && mQuickEventCountInDB.get() < 0) {
            mQuickEventCountInDB.set(0);
        }
        if (value > 0) {
            if (mQuickEventCountInDB.get() >= mClearDbTableErrorCount) {
                boolean ok = clearQuickEventsTableInDB();
                if (ok) {
                    mQuickEventCountInDB.set(0);
                }
            } else if (mQuickEventCountInDB.get() > mUploadBuffSize) {
                clearQuickEventsFromDbJob();
            }
        }
    }

    /**
     * 清空快速事件表, 有删除行时返回true
     */
    private boolean clearQuickEventsTableInDB() {
        ZLog.d(TAG, "clearQuickEventsTableInDB: ");
        boolean ok = false;
        try {
            int rows = TrackDatabase.getInstance().getTrackEventQuickDao().deleteAll();
            ZLog.d(TAG, "clearQuickEventsTableInDB: result = " + rows);
            if (rows > 0) {
                ok = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ok;
    }


    /**
     * 上传普通事件
     */
    private void timeReadyUpload() {
        // Wraps uploadEvents so that an exception stops here instead of reaching the caller.
        try {
            uploadEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 达到个数阈值时上传事件
     * @param isQuick 是否为快速事件
     */
    private void countReadyUpload(boolean isQuick) {
        // Runs on the calling worker thread and starts only a single-batch upload, not a drain
        // loop. With a buffer size of 8, a counter of exactly 8 already uploads, because the check
        // is >=.
        try {
            if (isQuick) {
                if (mQuickEventCountInDB.get() >= mUploadBuffSize) {
                    ZLog.d(TAG, "countReadyUpload: quick event.");
                    uploadEventsQuick();
                }
            } else {
                if (mEventCountInDB.get() >= mUploadBuffSize) {
                    ZLog.d(TAG, "countReadyUpload: normal event.");
                    uploadEvents();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传快速事件
     */
    private void timeReadyUploadQuick() {
        // Wraps uploadEventsQuick so that an exception stays inside this method.
        try {
            uploadEventsQuick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库取一批普通事件上传, 成功后从数据库删除
     */
    private void uploadEvents() {
        // One upload pass over a single batch: check the network and the uploading flag, retry
        // deleting ids from the error set, fetch up to mUploadBatchSize rows, build the per-type
        // count map, send, delete the rows on success, then clear the flag.
        try {
            // Returns before the flag is set, so no path here has to reset anything.
            if (!NetworkHelper.isNetworkConnected()) {
                return;
            }
            // Another pass is in flight. insert keeps routing new events to the cache until
            // setUploading(false) runs.
            if (uploading) {
                ZLog.d(TAG, "uploadEvents, uploading...");
                return;
            }
            // The Collection overload copies and then empties the shared set before deleting, and
            // puts the ids back if the delete fails again.
            if (mDeleteErrorEventIds.size() > 0) {
                removeNormalEventsFromDB(mDeleteErrorEventIds);
            }
            // At most mUploadBatchSize rows, so 100..500 per request.
            List<TrackEvent> list = TrackDatabase.getInstance().getTrackEventDao().fetchEventsFromDB(mUploadBatchSize);
            int size = list.size();
            if (size < 1) {
                return;
            }
            // Wipes the whole table and zeroes the counter when a single fetch returns more than
            // DB_ERROR_MAX_COUNT rows.
            if (size > DB_ERROR_MAX_COUNT) {
                ZLog.d(TAG, "uploadEvents, ERROR_MAX_COUNT, clear");
                TrackDatabase.getInstance().getTrackEventDao().deleteAll();
                mEventCountInDB.set(0);
                return;
            }
            // Set only after every early return, so the resets below and in the catch block match
            // each set.
            setUploading(true);
            ArrayList<Long> idList = new ArrayList<>(size);
            HashMap<String, Integer> reportEventTypeMap = new HashMap<>();
            // Iterating a copy lets list.remove run inside the loop without a
            // ConcurrentModificationException.
            for (TrackEvent temp : new ArrayList<>(list)) {
                // The id is recorded before the skip check, so a skipped id in the error set is
                // still passed to removeNormalEventsFromDB after a successful upload, which
                // retries its delete.
                idList.add(temp.getId());
                //如果ID不为空而且存在删除错误的ID。则不需要上传
                if (temp.getId() != null && mDeleteErrorEventIds.size() > 0 && mDeleteErrorEventIds.contains(temp.getId())) {
                    list.remove(temp);
                    continue;
                }
                // Counts events per track type using its string form; types 1, 1 and 3 give {"1":
                // 2, "3": 1}. That map is serialised and sent as the second argument of
                // sendMultiEvent.
                String key = String.valueOf(temp.getTrackType());
                int count = 1;
                if (reportEventTypeMap.containsKey(key)) {
                    Integer value = reportEventTypeMap.get(key);
                    if (value != null) {
                        count = value + 1;
                    }
                }
                reportEventTypeMap.put(key, count);
            }
            ZLog.i(TAG, "uploadEvents slow " + list.size());
            RequestBody body = TrackerRetrofitManager.createReqBody(list);
            Response<ResponseBody> response = null;
            String eventTypeJson = null;
            try {
                eventTypeJson = ZMTrackerConfig.getInstance().objToString(reportEventTypeMap);
            } catch (Exception ignored) {
            }
            // If serialisation fails or yields an empty string, the event count alone is sent, for
            // example "7".
            if (TextUtils.isEmpty(eventTypeJson)) {
                eventTypeJson = String.valueOf(list.size());
            }
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance().fetchSendApi()
                    .sendMultiEvent(body, eventTypeJson);
            try {
                // A synchronous call on this worker thread. A network exception leaves response
                // null, which makes result false and keeps the rows.
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadEvents onError: " + e.toString());
            }
            // Rows are deleted when response.code() is 200 or isErrorCodeToBeRemoved accepts the
            // response. Any other outcome leaves them in the table for a later try.
            boolean result = response != null && (response.code() == 200 || isErrorCodeToBeRemoved(response));
            if (result && ZLog.isDebug() && response.code() == 200) {
                ZLog.d(TAG, "uploadEvents, OK.");
            }
            if (result) {
                removeNormalEventsFromDB(idList);
            }
            // Clearing the flag also schedules clearCacheList, which writes the events diverted
            // during the request into the table.
            setUploading(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting on the exception path keeps a failure from leaving insert in diverting
            // mode for good.
            setUploading(false);
        }
    }

    /**
     * 从数据库取一批快速事件上传, 成功后从数据库删除
     */
    private void uploadEventsQuick() {
        // Quick-event counterpart of uploadEvents, built on the quick DAO,
        // mDeleteErrorQuickEventIds, the uploadingQuick flag and createReqBodyQuick.
        try {
            if (!NetworkHelper.isNetworkConnected()) {
                return;
            }
            if (uploadingQuick) {
                ZLog.d(TAG, "uploadEventsQuick, uploading...");
                return;
            }
            // As in uploadEvents, failed deletes are retried before fetching, so those rows are
            // not sent again.
            if (mDeleteErrorQuickEventIds.size() > 0) {
                removeQuickEventsFromDB(mDeleteErrorQuickEventIds);
            }
            List<TrackEventQuick> list = TrackDatabase.getInstance().getTrackEventQuickDao().fetchEventsFromDB(mUploadBatchSize);
            int size = list.size();
            if (size == 0) {
                return;
            }
            if (size > DB_ERROR_MAX_COUNT) {
                ZLog.d(TAG, "uploadEventsQuick, ERROR_MAX_COUNT, clear");
                TrackDatabase.getInstance().getTrackEventQuickDao().deleteAll();
                mQuickEventCountInDB.set(0);
                return;
            }
            setUploadingQuick(true);
            ArrayList<Long> idList = new ArrayList<>(size);
            HashMap<String, Integer> reportEventTypeMap = new HashMap<>();
            for (TrackEventQuick temp : new ArrayList<>(list)) {
                idList.add(temp.getId());
                //如果ID不为空而且存在删除错误的ID。则不需要上传
                if (temp.getId() != null && mDeleteErrorQuickEventIds.size() > 0 && mDeleteErrorQuickEventIds.contains(temp.getId())) {
                    list.remove(temp);
                    continue;
                }
                String key = String.valueOf(temp.getTrackType());
                int count = 1;
                if (reportEventTypeMap.containsKey(key)) {
                    Integer value = reportEventTypeMap.get(key);
                    if (value != null) {
                        count = value + 1;
                    }
                }
                reportEventTypeMap.put(key, count);
            }
            ZLog.i(TAG, "uploadEventsQuick quick " + list.size());
            // The quick path builds its body with createReqBodyQuick, while the drain uploader
            // uploadQuickEvents uses createReqBody.
            RequestBody body = TrackerRetrofitManager.createReqBodyQuick(list);
            Response<ResponseBody> response = null;
            String eventTypeJson = null;
            try {
                eventTypeJson = ZMTrackerConfig.getInstance().objToString(reportEventTypeMap);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(eventTypeJson)) {
                eventTypeJson = String.valueOf(list.size());
            }
            Call<ResponseBody> call = TrackerRetrofitManager.getInstance().fetchSendApi()
                    .sendMultiEvent(body, eventTypeJson);
            try {
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadEventsQuick onError: " + e.toString());
            }
            boolean result = response != null && (response.code() == 200 || isErrorCodeToBeRemoved(response));
            if (result && ZLog.isDebug() && response.code() == 200) {
                ZLog.d(TAG, "uploadEventsQuick, OK.");
            }
            if (result) {
                removeQuickEventsFromDB(idList);
            }
            setUploadingQuick(false);
        } catch (Exception e) {
            e.printStackTrace();
            setUploadingQuick(false);
        }
    }

    /**
     * Starts the count sync and then a one-second Observable.interval whose ticks are observed on
     * the main thread. Each call subscribes a new ticker and replaces the stored disposable.
     */
    void init() {
        try {
            forceSyncDbCountJob();
            // The main thread only checks sizes and schedules jobs; the flush and drain jobs do
            // their database and network work through asyncExecute.
            Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    // The first emission is 0, about one second after subscribing. Skipping it
                    // means that with a 5-second interval the first check happens at tick 5, about
                    // six seconds after init.
                    if (aLong == 0) {
                        return;
                    }
                    // Tick modulo interval: with quick 5 and normal 20, quick checks run at ticks
                    // 5, 10, 15, 20 and normal checks at 20, 40, so both pipelines run on tick 20.
                    boolean isTimeToUploadQuick = aLong % mUploadQuickTimeInterval == 0;
                    boolean isTimeToUpload = aLong % mUploadNormalTimeInterval == 0;
                    if (isTimeToUploadQuick) {
                        // The cache is flushed first and the table drained second; each call
                        // returns early if its job is already busy.
                        if (mQuickEventsCache.size() > 0) {
                            flushQuickEventsCacheJob();
                        }
                        if (mQuickEventCountInDB.get() > 0) {
                            clearQuickEventsFromDbJob();
                        }
                    }
                    if (isTimeToUpload) {
                        if (mNormalEventsCache.size() > 0) {
                            flushNormalEventsCacheJob();
                        }
                        if (mEventCountInDB.get() > 0) {
                            clearNormalEventsFromDbJob();
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // After an error the ticker is disposed and not resubscribed, so periodic
                    // flushes stop until init is called again.
                    Log.e(TAG, "interval onError " + e.getLocalizedMessage());

                    if (disposable != null) disposable.dispose();
                }

                @Override
                public void onComplete() {
                    if (disposable != null) disposable.dispose();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "interval error  "+e.getLocalizedMessage());
        }
    }

    /**
     * Queues one event and flushes once the queue reaches mUploadBuffSize. Above the cap, the
     * event bypasses the queue and is written straight to the table, and a flush is requested as
     * well.
     */
    void cacheNormalEvents(TrackEvent event) {
        if (event != null) {
            ZLog.d(TAG, "cacheNormalEvents: "+event );
            // The cap check is <=, so the queue can reach mCacheQueueSize + 1: at a cap of 1000
            // and a size of 1000, the add gives 1001.
            if (mNormalEventsCache.size() <= mCacheQueueSize) {
                mNormalEventsCache.add(event);
                if (mNormalEventsCache.size() >= mUploadBuffSize) {
                    flushNormalEventsCacheJob();
                }
            } else {
                forceStoreNormalEventsInDbJob(event);
                flushNormalEventsCacheJob();
            }
        }
    }

    /**
     * List version of cacheNormalEvents. Only the size before addAll is compared with the cap.
     */
    void cacheNormalEvents(ArrayList<TrackEvent> trackEventArrayList) {
        if (trackEventArrayList != null && trackEventArrayList.size() > 0) {
            ZLog.d(TAG, "cacheNormalEvents: list.size = " + trackEventArrayList.size());
            // One call can overshoot the cap by the whole list: at a size of 990, adding 50 events
            // gives 1040.
            if (mNormalEventsCache.size() <= mCacheQueueSize) {
                mNormalEventsCache.addAll(trackEventArrayList);
                if (mNormalEventsCache.size() >= mUploadBuffSize) {
                    flushNormalEventsCacheJob();
                }
            } else {
                forceStoreNormalEventsInDbJob(trackEventArrayList);
                flushNormalEventsCacheJob();
            }
        }
    }

    /**
     * Drains the normal cache into the table on a worker, then starts a table drain. The empty and
     * busy checks run on the caller's thread before the flag is set.
     */
    private void flushNormalEventsCacheJob() {
        if (mNormalEventsCache.size() <= 0) {
            ZLog.d(TAG, "flushNormalEventsCacheJob: mNormalEventsCache is empty.");
            return;
        }
        if (mIsClearingNormalEventsCache) {
            ZLog.d(TAG, "flushNormalEventsCacheJob: clearing.");
            return;
        }
        ZLog.d(TAG, "flushNormalEventsCacheJob: " );
        // Set before scheduling, so a second request that arrives while this runnable waits in the
        // executor already returns early.
        mIsClearingNormalEventsCache = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNormalEventsCache.size() > 0) {
                        ZLog.d(TAG, "flushNormalEventsCacheJob: mNormalEventsCache.size = "+mNormalEventsCache.size());
                        // The cache is drained into a list. Events added meanwhile stay in the
                        // cache for the next flush.
                        ArrayList<TrackEvent> trackEvents = new ArrayList<>();
                        mNormalEventsCache.drainTo(trackEvents);
                        // Syncing before storing means countNormalEvents adds to a counter loaded
                        // from the database rather than an unsynced zero.
                        syncNormalEventCount();
                        storeNormalEventsInDb(trackEvents);
                        // Returns at once if a drain is already running; the rows written just
                        // above are then sent by a later drain.
                        clearNormalEventsFromDbJob();
                        ZLog.d(TAG, "flushNormalEventsCacheJob: end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so an exception inside the flush cannot leave the flag set and
                    // block every later flush.
                    mIsClearingNormalEventsCache = false;
                }
            }
        });
    }

    /**
     * Writes an over-cap event on a worker without touching the cache flags. A failed insert still
     * puts it back into the cache.
     */
    private void forceStoreNormalEventsInDbJob(final TrackEvent event) {
        ZLog.d(TAG, "forceStoreNormalEventsInDbJob: ");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                storeNormalEventsInDb(event);
            }
        });
    }
    private void forceStoreNormalEventsInDbJob(final ArrayList<TrackEvent> eventArrayList) {
        ZLog.d(TAG, "forceStoreNormalEventsInDbJob: list");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                storeNormalEventsInDb(eventArrayList);
            }
        });
    }

    /**
     * An id above 0 counts as inserted and goes through countNormalEvents, which may start a drain
     * or wipe the table. Any other result, including an exception, puts the event back into the
     * cache for the next flush.
     */
    private void storeNormalEventsInDb(final TrackEvent event) {
        if (event == null) {
            ZLog.d(TAG, "storeNormalEventsInDb: event is empty.");
            return;
        }
        long id = 0;
        try {
            id = TrackDatabase.getInstance().getTrackEventDao().insertEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only positive row ids count as inserted; 0, which is also the value left after an
        // exception, sends the event back to the cache.
        if (id > 0) {
            ZLog.d(TAG, "storeNormalEventsInDb: single, insertEvent to db, success. id = " + id + event.mark());
            countNormalEvents(1);
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: single, insertEvent to db, failed." + event.mark());
            mNormalEventsCache.add(event);
        }
    }

    /**
     * Batch insert that counts only the positive ids returned. If none are positive the whole list
     * goes back into the cache. If some are, only that count is added and the rest are not
     * re-queued: ids {5, 0, 7} add 2 and re-queue nothing.
     */
    private void storeNormalEventsInDb(final ArrayList<TrackEvent> events) {
        if (events == null || events.size() < 1) {
            ZLog.d(TAG, "storeNormalEventsInDb: list is empty.");
            return;
        }

        long[] ids = null;
        try {
            ids = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(events);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The debug listing calls mark() on every event, so it is built only when ZLog.isDebug is
        // true.
        StringBuilder stringBuilder = null;
        if (ZLog.isDebug()) {
            stringBuilder = new StringBuilder();
            for (TrackEvent event : events) {
                stringBuilder.append(event.mark()).append('|');
            }
        }

        // count stays 0 when ids is null, empty, or holds no positive value, which is the case
        // that re-queues the whole list.
        int count = 0;
        if (ids != null && ids.length > 0) {
            for (long elem : ids) {
                if (elem > 0) {
                    count++;
                }
            }
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertEvents to db, success, count = "+count+(stringBuilder != null ? stringBuilder.toString() : ""));
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertEvents to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
        }
        // Re-queueing on total failure keeps the events in memory until a later flush retries
        // them.
        if (count <= 0) {
            mNormalEventsCache.addAll(events);
        } else {
            countNormalEvents(count);
        }
    }

    /**
     * Runs after each single-batch upload ends and writes the events diverted by insert into the
     * table. It adds ids.length to the counter without checking the individual ids, then may start
     * another single-batch upload.
     */
    private void clearCacheList() {
        ZLog.d(TAG, "clearCacheList" );
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mNormalEventsCache.size() > 0) {
                        ZLog.d(TAG, "clearCacheList: mEventsWhenUploading.size = "+mNormalEventsCache.size() );
                        // The sync must come before addAndGet below, otherwise the increment would
                        // be applied to a counter that has not been loaded.
                        syncNormalEventCount();

                        final ArrayList<TrackEvent> events = new ArrayList<>();
                        mNormalEventsCache.drainTo(events);

                        long[] ids = null;
                        try {
                            ids = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(events);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder stringBuilder = null;
                        if (ZLog.isDebug()) {
                            stringBuilder = new StringBuilder();
                            for (TrackEvent event : events) {
                                stringBuilder.append(event.mark()).append('|');
                            }
                        }

                        // On failure the drained events go back into the queue, so nothing is
                        // lost, but the queue keeps growing until an insert succeeds.
                        if (ids != null && ids.length > 0) {
                            ZLog.d(TAG, "clearCacheList: insert cache events to db, success. count = "+ids.length+", "+(stringBuilder != null ? stringBuilder.toString() : ""));
                            mEventCountInDB.addAndGet(ids.length);
                            // May call uploadEvents on this same worker. That pass ends in
                            // setUploading(false) again, so the cycle repeats while the counter
                            // stays at or above mUploadBuffSize.
                            countReadyUpload(false);
                        } else {
                            ZLog.d(TAG, "clearCacheList: insert cache events to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
                            mNormalEventsCache.addAll(events);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drain job: sends the normal table in batches until the counted rows are covered. The flag is
     * set before scheduling and cleared in finally, so the early returns inside the runnable also
     * release it.
     */
    private void clearNormalEventsFromDbJob() {
        if (mIsClearingNormalEventsDb ) {
            ZLog.d(TAG, "clearNormalEventsFromDbJob, clearing.");
            return;
        }

        ZLog.d(TAG, "clearNormalEventsFromDbJob: "  );
        // Set on the caller's thread before scheduling, so concurrent requests from the ticker, a
        // flush or countNormalEvents collapse into one job.
        mIsClearingNormalEventsDb = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a network nothing is fetched, and the counter and error set are left
                    // untouched.
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "clearNormalEventsFromDbJob, net error.");
                        return;
                    }

                    // Syncing first can wipe an oversized table, after which count reads 0 and the
                    // loop is skipped.
                    syncNormalEventCount();
                    // Retries failed deletes before fetching, so rows already accepted by the
                    // server are removed rather than fetched again.
                    clearDeleteErrorNormalEventsIds();

                    int count = mEventCountInDB.get();
                    if (count <= 0) {
                        return;
                    }
                    // Integer division plus one covers the remainder: a count of 250 with a batch
                    // of 100 gives 3 loops, and 200 also gives 3, with the last fetch empty. When
                    // an upload fails the rows stay, so the next iteration fetches and sends the
                    // same rows again.
                    int loop = count / mUploadBatchSize  + 1;
                    ZLog.d(TAG, "clearNormalEventsFromDbJob, start, count = " + count + ", loop = " + loop);

                    for (int i = 0; i < loop; i++) {

                        List<TrackEvent> list =
                                TrackDatabase.getInstance().getTrackEventDao().fetchEventsFromDB(mUploadBatchSize);

                        // continue instead of break, so the remaining iterations still fetch,
                        // which picks up rows inserted while the loop runs.
                        if (list == null || list.size() < 1) {
                            ZLog.d(TAG, "clearNormalEventsFromDbJob, eventSize == 0");
                            continue;
                        }

                        ZLog.d(TAG, "clearNormalEventsFromDbJob: upload start, i = " + i);
                        // Filled by uploadNormalEvents in list order; the slot of an event with a
                        // null id stays null.
                        Long[] idArray = new Long[list.size()];
                        boolean result = uploadNormalEvents(list, idArray);
                        if (result) {
                            removeNormalEventsFromDB(idArray);
                        }
                        ZLog.d(TAG, "clearNormalEventsFromDbJob: upload end, i = " + i);
                    }
                    ZLog.d(TAG, "clearNormalEventsFromDbJob, end...");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsClearingNormalEventsDb = false;
                }
            }
        });
    }

    /**
     * Sends one batch and reports whether its rows may be deleted. It fills idArray index-aligned
     * with the list as passed, and removes events whose ids are in mDeleteErrorEventIds from the
     * list so they are not resent. Their ids stay in idArray, so a successful send also deletes
     * them. It returns false on an empty list, no network, an exception, or a status other than
     * 200 that isErrorCodeToBeRemoved rejects.
     */
    private boolean uploadNormalEvents(List<TrackEvent> list, Long[] idArray) {
        ZLog.d(TAG, "uploadNormalEvents");
        if (list == null || list.size() < 1) {
            ZLog.d(TAG, "uploadNormalEvents, list is null.");
            return false;
        }

        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadNormalEvents, net error.");
                return false;
            }

            int listSize = list.size();
            boolean isNeedUpload = true;
            HashMap<String, Integer> reportEventTypeMap = new HashMap<>();
            // list.remove below shifts positions; iterating a snapshot keeps i matching the
            // original order, so idArray[i] belongs to the i-th fetched event.
            List<TrackEvent> snapshot = new ArrayList<>(list);
            for (int i = 0; i < listSize; i++) {
                TrackEvent temp = snapshot.get(i);
                // Every id is recorded, whether or not the event is sent, so a successful call
                // also clears previously failed deletes.
                if (idArray != null && temp.getId() != null) {
                    idArray[i] = temp.getId();
                }
                isNeedUpload = true;
                //如果ID不为空而且存在删除错误的ID。则不需要上传
                if (temp.getId() != null && mDeleteErrorEventIds.size() > 0 && mDeleteErrorEventIds.contains(temp.getId())) {
                    // Removed from the caller's list, which changes what createReqBody serialises
                    // below.
                    isNeedUpload = false;
                    list.remove(temp);
                }
                if (isNeedUpload) {
                    String key = String.valueOf(temp.getTrackType());
                    int count = 1;
                    if (reportEventTypeMap.containsKey(key)) {
                        Integer value = reportEventTypeMap.get(key);
                        if (value != null) {
                            count = value + 1;
                        }
                    }
                    reportEventTypeMap.put(key, count);
                }
            }

            Response<ResponseBody> response = null;

            String eventTypeJson = "";
            try {
                //将各事件类型的数量转成json字符串
                eventTypeJson = ZMTrackerConfig.getInstance().objToString(reportEventTypeMap);
            } catch (Exception ignored) {
            }
            //如果转换错误或者为空。直接赋值list的大小
            if (TextUtils.isEmpty(eventTypeJson)) {
                eventTypeJson = String.valueOf(list.size());
            }

            // listSize is the count before removals, so the log can be larger than the number of
            // events actually sent.
            ZLog.i(TAG, "uploadNormalEvents: " + listSize);
            Call<ResponseBody> call;
            RequestBody body = TrackerRetrofitManager.createReqBody(list);
            call = TrackerRetrofitManager.getInstance().fetchSendApi()
                    .sendMultiEvent(body, eventTypeJson);
            try {
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadNormalEvents onError: " + e.toString());
            }

            //通过是否为空。和错误码状态，来判断是否成功发送。
            boolean result = response != null && (response.code() == 200 || isErrorCodeToBeRemoved(response));

            ZLog.d(TAG, "uploadNormalEvents, result = "+result);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Array overload used by the drain jobs and the error-id retry. If no row is affected,
     * including after an exception, every id joins the error set. Otherwise the counter drops
     * through countNormalEvents, whose zero clamp applies. Unlike the Collection overload, it does
     * not sync the counter first.
     */
    private void removeNormalEventsFromDB(Long[] idArray) {
        ZLog.d(TAG, "removeNormalEventsFromDB.");
        if (idArray == null || idArray.length < 1) {
            ZLog.d(TAG, "removeNormalEventsFromDB, ids are null.");
            return;
        }
        int rows = 0;
        try {
            rows = TrackDatabase.getInstance().getTrackEventDao().deleteTrackEventsByIds(idArray);
        }catch (Exception e){
            ZLog.e(TAG,"removeNormalEventsFromDB onError "+ e.getLocalizedMessage());
        }

        if (ZLog.isDebug()) {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, "+(rows > 0 ? "success." : "failed.")+" idArray = " + Arrays.toString(idArray));
        }

        // rows <= 0 covers both a delete that matched nothing and a caught exception; either way
        // the ids are retried on the next pass.
        if (rows <= 0) {
            Collections.addAll(mDeleteErrorEventIds, idArray);
        } else {
            countNormalEvents(-rows);
        }
    }

    /**
     * Collection overload, used by uploadEvents with its local id list and with the shared error
     * set. It syncs the counter, copies the ids and empties the passed collection before deleting.
     * The counter is adjusted directly with its own zero clamp, so unlike the array overload it
     * never starts a drain.
     */
    private void removeNormalEventsFromDB(Collection<Long> idList) {
        ZLog.d(TAG, "removeNormalEventsFromDB.");
        if (idList == null || idList.size() < 1) {
            ZLog.d(TAG, "removeNormalEventsFromDB, ids are null.");
            return;
        }

        // Makes sure the subtraction below applies to a counter loaded from the table.
        syncNormalEventCount();

        Long[] idArray = new Long[idList.size()];
        idList.toArray(idArray);
        // When the collection is mDeleteErrorEventIds, clearing it here empties the shared set; a
        // failed delete below puts the same ids back.
        idList.clear();

        int rows = 0;
        try {
            rows = TrackDatabase.getInstance().getTrackEventDao().deleteTrackEventsByIds(idArray);
        }catch (Exception e){
            ZLog.e(TAG,"removeNormalEventsFromDB onError "+ e.getLocalizedMessage());
        }

        // A partial delete still counts as success, so ids of rows left undeleted are not added to
        // the error set.
        if (rows > 0) {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, success, rows = "+rows+",idArray = "+ Arrays.toString(idArray));
            mEventCountInDB.addAndGet(-rows);
            if (mEventCountInDB.get() < 0) {
                mEventCountInDB.set(0);
            }
        } else {
            ZLog.d(TAG, "removeNormalEventsFromDB, delete db, failed.,idArray = "+ Arrays.toString(idArray));
            Collections.addAll(mDeleteErrorEventIds, idArray);
        }
    }

    /**
     * Takes a copy of the error set, clears it and retries the delete through the array overload,
     * which puts the ids back if it fails again.
     */
    private void clearDeleteErrorNormalEventsIds() {
        if (mDeleteErrorEventIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorNormalEventsIds: ");
            Long[] idArray = new Long[mDeleteErrorEventIds.size()];
            mDeleteErrorEventIds.toArray(idArray);
            mDeleteErrorEventIds.clear();
            removeNormalEventsFromDB(idArray);
        }
    }

    /**
     * Sends one caller-supplied H5 payload directly, with no database fallback. The callback, if
     * present, always runs from finally with the HTTP status, or with 0 when there is no network,
     * the input is empty or the request throws.
     */
    void uploadH5EventDirectly(String json, final ZMTrackAgent.EventForH5Callback callback) {
        ZLog.d(TAG, "uploadH5EventDirectly");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                int errCode = 0;
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadH5EventDirectly, net error.");
                        return;
                    }
                    if (TextUtils.isEmpty(json)) {
                        ZLog.d(TAG, "uploadH5EventDirectly, h5Value is empty.");
                        return;
                    }
                    Call<ResponseBody> call;
                    // Default type-count header, used unless the input splits into exactly two
                    // parts.
                    String h5Value = json, eventTypeJson = "{\"5\": 1}";
                    // Split on '^': "abc^{\"5\":2}" gives body "abc" and header {"5":2}. "a^b^c"
                    // has three parts and "abc^" has one, because split drops trailing empty
                    // strings, so in both cases the whole string is sent as the body.
                    String[] values = json.split("\\^");
                    if (values.length == 2) {
                        h5Value = values[0];
                        eventTypeJson = values[1];
                    }
                    RequestBody body = TrackerRetrofitManager.createReqBodyFromString(h5Value);
                    call = TrackerRetrofitManager.getInstance().fetchSendApi()
                            .sendMultiEvent(body, eventTypeJson);
                    Response<ResponseBody> response = null;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventDirectly onError " + e.toString());
                    }
                    // No response keeps errCode at 0, so the callback cannot tell a network
                    // exception from the early returns.
                    errCode = response != null ? response.code() : errCode;
                    if (errCode == 200 && ZLog.isDebug()) {
                        ZLog.d(TAG, "uploadH5EventDirectly, ok.");
                    }
                } catch (Exception e) {
                    ZLog.e(TAG, "uploadH5EventDirectly, error message: " + e.toString());
                } finally {
                    try {
                        // The callback runs on the worker thread, not the caller's, and any
                        // exception it throws is caught and logged.
                        if (callback != null) {
                            ZLog.d(TAG, "uploadH5EventDirectly, resultCode = " + errCode);
                            callback.onResult(errCode);
                        }
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventDirectly, error message: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Same flow as uploadH5EventDirectly (split on '^', default header, direct send, callback from
     * finally with the status or 0), with its own log tags.
     */
    void uploadH5EventsDirectlyJob(final String json, final ZMTrackAgent.EventForH5Callback callback) {
        ZLog.d(TAG, "uploadH5EventsDirectlyJob");
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                int errCode = 0;
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, net error.");
                        return;
                    }
                    if (TextUtils.isEmpty(json)) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, h5Value is empty.");
                        return;
                    }
                    Call<ResponseBody> call;
                    String h5Value = json, eventTypeJson = "{\"5\": 1}";
                    String[] values = json.split("\\^");
                    if (values.length == 2) {
                        h5Value = values[0];
                        eventTypeJson = values[1];
                    }
                    RequestBody body = TrackerRetrofitManager.createReqBodyFromString(h5Value);
                    call = TrackerRetrofitManager.getInstance().fetchSendApi()
                            .sendMultiEvent(body, eventTypeJson);
                    Response<ResponseBody> response = null;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventsDirectlyJob onError " + e.toString());
                    }
                    errCode = response != null ? response.code() : errCode;
                    if (errCode == 200 && ZLog.isDebug()) {
                        ZLog.d(TAG, "uploadH5EventsDirectlyJob, ok.");
                    }
                } catch (Exception e) {
                    ZLog.e(TAG, "uploadH5EventsDirectlyJob, error message: " + e.toString());
                } finally {
                    try {
                        if (callback != null) {
                            ZLog.d(TAG, "uploadH5EventsDirectlyJob, resultCode = " + errCode);
                            callback.onResult(errCode);
                        }
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadH5EventsDirectlyJob, error message: " + e.toString());
                    }
                }
            }
        });
    }


    /////// Quick Events ////////

    private void flushQuickEventsCacheJob() {
        // Quick-event counterpart of flushNormalEventsCacheJob: it drains mQuickEventsCache on a
        // worker, syncs the quick counter, stores the events and starts the quick drain job, and
        // clears its flag in finally.
        if (mQuickEventsCache.size() <= 0) {
            ZLog.d(TAG, "flushQuickEventsCacheJob: mQuickEventsCache is empty.");
            return;
        }
        if (mIsClearingQuickEventsCache) {
            ZLog.d(TAG, "flushQuickEventsCacheJob: clearing.");
            return;
        }
        ZLog.d(TAG, "flushQuickEventsCacheJob: " );
        mIsClearingQuickEventsCache = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mQuickEventsCache.size() > 0) {
                        ZLog.d(TAG, "flushQuickEventsCacheJob: mQuickEventsCache.size = "+mQuickEventsCache.size());
                        final ArrayList<TrackEventQuick> events = new ArrayList<>();
                        mQuickEventsCache.drainTo(events);
                        // As in the normal flush, the sync must precede the store so
                        // countQuickEvents adds to a loaded counter.
                        syncQuickEventCount();
                        storeQuickEventsInDb(events);
                        clearQuickEventsFromDbJob();
                        ZLog.d(TAG, "flushQuickEventsCacheJob: end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsClearingQuickEventsCache = false;
                }
            }
        });
    }

    /**
     * Quick-event counterpart of the single storeNormalEventsInDb: a positive id calls
     * countQuickEvents(1), which may start a drain or wipe the table, and any other result sends
     * the event back to mQuickEventsCache.
     */
    private void storeQuickEventsInDb(final TrackEventQuick event) {
        if (event == null) {
            ZLog.d(TAG, "storeNormalEventsInDb: event is empty.");
            return;
        }
        long id = 0;
        try {
            id = TrackDatabase.getInstance().getTrackEventQuickDao().insertEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id > 0) {
            ZLog.d(TAG, "storeQuickEventsInDb: single, insertEvent to db, success. id = " + id + event.mark());
            countQuickEvents(1);
        } else {
            ZLog.d(TAG, "storeQuickEventsInDb: single, insertEvent to db, failed." + event.mark());
            mQuickEventsCache.add(event);
        }
    }

    private void storeQuickEventsInDb(List<TrackEventQuick> events) {
        // Batch quick insert. As with the normal list, only positive ids are counted, the whole
        // list is re-queued only when none is positive, and a partial success re-queues nothing.
        if (events == null || events.size() < 1) {
            ZLog.d(TAG, "storeQuickEventsInDb: list is empty.");
            return;
        }

        long[] ids = null;
        try {
            ids = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(events);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder stringBuilder = null;
        if (ZLog.isDebug()) {
            stringBuilder = new StringBuilder();
            for (TrackEventQuick e : events) {
                stringBuilder.append(e.mark()).append('|');
            }
        }

        int count = 0;
        if (ids != null && ids.length > 0) {
            ZLog.d(TAG, "storeQuickEventsInDb: list, insertQuickEvents to db, success."+(stringBuilder != null ? stringBuilder.toString() : ""));
            for (long elem : ids) {
                if (elem > 0) {
                    count++;
                }
            }
        } else {
            ZLog.d(TAG, "storeNormalEventsInDb: list, insertQuickEvents to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
        }
        if (count <= 0) {
            mQuickEventsCache.addAll(events);
        } else {
            countQuickEvents(count);
        }
    }

    /**
     * Quick-event counterpart of clearCacheList. It moves quick events diverted during an upload
     * into the table, adds ids.length to the quick counter and may start another single-batch
     * quick upload.
     */
    private void clearQuickCacheList() {
        ZLog.d(TAG, "clearQuickCacheList" );
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mQuickEventsCache.size() > 0) {
                        ZLog.d(TAG, "clearQuickCacheList: mQuickEventsWhenUploading.size = "+mQuickEventsCache.size() );
                        syncQuickEventCount();
                        final ArrayList<TrackEventQuick> events = new ArrayList<>();
                        mQuickEventsCache.drainTo(events);
                        long[] ids = null;
                        try {
                            ids = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(events);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder stringBuilder = null;
                        if (ZLog.isDebug()) {
                            stringBuilder = new StringBuilder();
                            for (TrackEventQuick event : events) {
                                stringBuilder.append(event.mark()).append('|');
                            }
                        }

                        // On failure the drained events go back into mQuickEventsCache for a later
                        // flush or move.
                        if (ids != null && ids.length > 0) {
                            ZLog.d(TAG, "clearQuickCacheList: insert cache quick events to db, success. count = "+ids.length+", "+(stringBuilder != null ? stringBuilder.toString() : ""));
                            mQuickEventCountInDB.addAndGet(ids.length);
                            countReadyUpload(true);
                        } else {
                            ZLog.d(TAG, "clearCacheList: insert cache quick events to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
                            mQuickEventsCache.addAll(events);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Quick-event drain job, structured like clearNormalEventsFromDbJob: network check, sync,
     * retry of failed deletes, then count / batch + 1 fetch-and-upload rounds, with the busy flag
     * released in finally.
     */
    private void clearQuickEventsFromDbJob() {
        if (mIsClearingQuickEventsDb ) {
            ZLog.d(TAG, "clearQuickEventsFromDbJob, clearing.");
            return;
        }

        ZLog.d(TAG, "clearQuickEventsFromDbJob: "  );
        mIsClearingQuickEventsDb = true;
        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "clearQuickEventsFromDbJob, net error.");
                        return;
                    }

                    syncQuickEventCount();
                    clearDeleteErrorQuickEventsIds();

                    int count = mQuickEventCountInDB.get();
                    if (count <= 0) {
                        return;
                    }
                    // With a count of 250 and a batch of 100 this gives 3 rounds; a failed round
                    // leaves its rows, so the next round fetches them again.
                    int loop = count / mUploadBatchSize  + 1;
                    ZLog.d(TAG, "clearQuickEventsFromDbJob, start, count = " + count + ", loop = " + loop);


                    for (int i = 0; i < loop; i++) {

                        List<TrackEventQuick> list =
                                TrackDatabase.getInstance().getTrackEventQuickDao().fetchEventsFromDB(mUploadBatchSize);

                        if (list == null || list.size() < 1) {
                            ZLog.d(TAG, "clearQuickEventsFromDbJob, eventSize == 0");
                            continue;
                        }

                        ZLog.d(TAG, "clearQuickEventsFromDbJob: upload start, i = " + i);
                        Long[] idArray = new Long[list.size()];
                        boolean result = uploadQuickEvents(list, idArray);
                        if (result) {
                            removeQuickEventsFromDB(idArray);
                        }
                        ZLog.d(TAG, "clearQuickEventsFromDbJob: upload end, i = " + i);
                    }
                    ZLog.d(TAG, "clearQuickEventsFromDbJob, end...");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsClearingQuickEventsDb = false;
                }
            }
        });
    }

    /**
     * Sends one quick batch and fills idArray the same way as uploadNormalEvents. With a null
     * idArray, as passed by uploadQuickEventsDirectlyJob, no ids are collected and only the send
     * result matters.
     */
    private boolean uploadQuickEvents(List<TrackEventQuick> list, Long[] idArray) {
        ZLog.d(TAG, "uploadQuickEvents");
        if (list == null || list.size() < 1) {
            ZLog.d(TAG, "uploadQuickEvents, list is null.");
            return false;
        }

        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadQuickEvents, net error.");
                return false;
            }

            int listSize = list.size();
            boolean isNeedUpload = true;
            HashMap<String, Integer> reportEventTypeMap = new HashMap<>();
            // The snapshot keeps idArray positions aligned with the original order while
            // list.remove shifts the caller's list.
            List<TrackEventQuick> snapshot = new ArrayList<>(list);
            for (int i = 0; i < listSize; i++) {
                TrackEventQuick temp = snapshot.get(i);
                if (idArray != null && temp.getId() != null) {
                    idArray[i] = temp.getId();
                }
                isNeedUpload = true;
                //如果ID不为空而且存在删除错误的ID。则不需要上传
                if (temp.getId() != null && mDeleteErrorQuickEventIds.size() > 0 && mDeleteErrorQuickEventIds.contains(temp.getId())) {
                    isNeedUpload = false;
                    list.remove(temp);
                }
                if (isNeedUpload) {
                    String key = String.valueOf(temp.getTrackType());
                    int count = 1;
                    if (reportEventTypeMap.containsKey(key)) {
                        Integer value = reportEventTypeMap.get(key);
                        if (value != null) {
                            count = value + 1;
                        }
                    }
                    reportEventTypeMap.put(key, count);
                }
            }

            Response<ResponseBody> response = null;

            String eventTypeJson = "";
            try {
                //将各事件类型的数量转成json字符串
                eventTypeJson = ZMTrackerConfig.getInstance().objToString(reportEventTypeMap);
            } catch (Exception ignored) {
            }
            //如果转换错误或者为空。直接赋值list的大小
            if (TextUtils.isEmpty(eventTypeJson)) {
                eventTypeJson = String.valueOf(list.size());
            }

            ZLog.i(TAG, "uploadQuickEvents: " + listSize);
            Call<ResponseBody> call;
            // The body is built with createReqBody on the list cast to Object, not with
            // createReqBodyQuick as in uploadEventsQuick.
            RequestBody body = TrackerRetrofitManager.createReqBody((Object) list);
            call = TrackerRetrofitManager.getInstance().fetchSendApi()
                    .sendMultiEvent(body, eventTypeJson);
            try {
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadQuickEvents onError: " + e.toString());
            }

            //通过是否为空。和错误码状态，来判断是否成功发送。
            boolean result = response != null && (response.code() == 200 || isErrorCodeToBeRemoved(response));

            ZLog.d(TAG, "uploadQuickEvents, result = "+result);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Array overload for quick ids. A delete that affects nothing joins the error set; otherwise
     * the counter drops through countQuickEvents.
     */
    private void removeQuickEventsFromDB(Long[] idArray) {
        ZLog.d(TAG, "removeQuickEventsFromDB.");
        if (idArray == null || idArray.length < 1) {
            ZLog.d(TAG, "removeQuickEventsFromDB, ids are null.");
            return;
        }
        int rows = 0;
        try {
            rows = TrackDatabase.getInstance().getTrackEventQuickDao().deleteTrackEventsByIds(idArray);
        }catch (Exception e){
            ZLog.e(TAG,"removeQuickEventsFromDB onError "+ e.getLocalizedMessage());
        }

        if (ZLog.isDebug()) {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, "+(rows > 0 ? "success." : "failed.")+" idArray = " + Arrays.toString(idArray));
        }

        if (rows <= 0) {
            Collections.addAll(mDeleteErrorQuickEventIds, idArray);
        } else {
            countQuickEvents(-rows);
        }
    }

    /**
     * Collection overload for quick ids. It syncs the quick counter, empties the passed collection
     * before deleting, and on failure re-adds the ids to mDeleteErrorQuickEventIds.
     */
    private void removeQuickEventsFromDB(Collection<Long> idList) {
        ZLog.d(TAG, "removeQuickEventsFromDB.");
        if (idList == null || idList.size() < 1) {
            ZLog.d(TAG, "removeQuickEventsFromDB, ids are null.");
            return;
        }

        syncQuickEventCount();

        Long[] idArray = new Long[idList.size()];
        idList.toArray(idArray);
        idList.clear();

        int rows = 0;
        try {
            rows = TrackDatabase.getInstance().getTrackEventQuickDao().deleteTrackEventsByIds(idArray);
        }catch (Exception e){
            ZLog.e(TAG,"removeQuickEventsFromDB onError "+ e.getLocalizedMessage());
        }

        if (rows > 0) {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, success, rows = "+rows+",idArray = "+ Arrays.toString(idArray));
            mQuickEventCountInDB.addAndGet(-rows);
            if (mQuickEventCountInDB.get() < 0) {
                mQuickEventCountInDB.set(0);
            }
        } else {
            ZLog.d(TAG, "removeQuickEventsFromDB, delete db, failed.,idArray = "+ Arrays.toString(idArray));
            Collections.addAll(mDeleteErrorQuickEventIds, idArray);
        }
    }

    /**
     * Copies and clears the quick error set, then retries the delete; the array overload re-adds
     * any ids whose delete fails again.
     */
    private void clearDeleteErrorQuickEventsIds() {
        if (mDeleteErrorQuickEventIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorQuickEventsIds: ");
            Long[] idArray = new Long[mDeleteErrorQuickEventIds.size()];
            mDeleteErrorQuickEventIds.toArray(idArray);
            mDeleteErrorQuickEventIds.clear();
            removeQuickEventsFromDB(idArray);
        }
    }

    /**
     * Public entry for a single normal event. While an upload is in flight, the event only joins
     * the cache, and clearCacheList writes it once the upload ends. Otherwise a worker syncs the
     * counter, inserts the event and may start a single-batch upload. The cache cap is not checked
     * on either path.
     */
    public void insert(TrackEvent event) {
        ZLog.d(TAG, "insert: single" );
        if (event == null) {
            ZLog.d(TAG, "insert: single, event is null.");
            return;
        }
        // This flag read is not synchronised with uploadEvents, so an event can also take the
        // direct-insert path while a request is being sent.
        if (uploading) {
            ZLog.d(TAG, "insert: single, uploading."+event.mark());
            mNormalEventsCache.add(event);
            return;
        } else {
            // The counter increments by exactly one and countReadyUpload runs on this worker; a
            // failed insert leaves the event in the cache for the ticker's next flush.
            asyncExecute(new Runnable() {
                @Override
                public void run() {
                    try {
                        syncNormalEventCount();
                        long id = 0;
                        try {
                            id = TrackDatabase.getInstance().getTrackEventDao().insertEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only positive ids count as inserted, matching the rule in
                        // storeNormalEventsInDb.
                        if (id > 0) {
                            ZLog.d(TAG, "insert: single, insertEvent to db, success. id = " + id + event.mark());
                            mEventCountInDB.incrementAndGet();
                            countReadyUpload(false);
                        } else {
                            ZLog.d(TAG, "insert: single, insertEvent to db, failed."+event.mark());
                            mNormalEventsCache.add(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * List version of insert, with the same diverting rule. If ids is non-empty but holds no
     * positive entry, nothing is counted and nothing is re-queued; the list is re-queued only when
     * ids is null or empty.
     */
    void insert(ArrayList<TrackEvent> eventArrayList) {
        ZLog.d(TAG, "insert: list." );
        if (eventArrayList == null || eventArrayList.size() < 1) {
            ZLog.d(TAG, "insert: list is empty.");
            return;
        }
        // The whole list is diverted at once; clearCacheList later writes it with the other cached
        // events.
        if (uploading) {
            if (ZLog.isDebug()) {
                StringBuilder builder = new StringBuilder();
                for (TrackEvent event : eventArrayList) {
                    builder.append(event.mark()).append('|');
                }
                ZLog.d(TAG, "insert: list, uploading. size = "+eventArrayList.size()+", events: "+builder.toString());
            }
            mNormalEventsCache.addAll(eventArrayList);
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    syncNormalEventCount();
                    long[] ids = null;
                    try {
                        ids = TrackDatabase.getInstance().getTrackEventDao().insertMultiEvents(eventArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StringBuilder stringBuilder = null;
                    if (ZLog.isDebug()) {
                        stringBuilder = new StringBuilder();
                        for (TrackEvent event : eventArrayList) {
                            stringBuilder.append(event.mark()).append('|');
                        }
                    }

                    int count = 0;
                    // The counter grows by the number of positive ids only, and countReadyUpload
                    // then compares it with mUploadBuffSize.
                    if (ids != null && ids.length > 0) {
                        ZLog.d(TAG, "insert: list, insertEvents to db, success."+(stringBuilder != null ? stringBuilder.toString() : ""));
                        for (long elem : ids) {
                            if (elem > 0) {
                                count++;
                            }
                        }
                        mEventCountInDB.addAndGet(count);
                        countReadyUpload(false);
                    } else {
                        ZLog.d(TAG, "insert: list, insertEvents to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
                        mNormalEventsCache.addAll(eventArrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Quick-event counterpart of insert, reached only through the fallbacks of
     * uploadQuickEventDirectly. It diverts to mQuickEventsCache while uploadingQuick is set, and
     * otherwise inserts on a worker and may start a single-batch quick upload.
     */
    private void insertQuick(TrackEventQuick event) {
        ZLog.d(TAG, "insertQuick: single." );
        if (event == null) {
            ZLog.d(TAG, "insertQuick: single, event is null.");
            return;
        }
        // Diverted quick events are written to the table by clearQuickCacheList once
        // setUploadingQuick(false) runs.
        if (uploadingQuick) {
            ZLog.d(TAG, "insertQuick: single, uploading."+event.mark());
            mQuickEventsCache.add(event);
            return;
        } else {
            asyncExecute(new Runnable() {
                @Override
                public void run() {
                    try {
                        syncQuickEventCount();
                        long id = 0;
                        try {
                            id = TrackDatabase.getInstance().getTrackEventQuickDao().insertEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (id > 0) {
                            ZLog.d(TAG, "insertQuick: single, insertQuickEvent to db, success.id = " + id + event.mark());
                            mQuickEventCountInDB.incrementAndGet();
                            countReadyUpload(true);
                        } else {
                            ZLog.d(TAG, "insertQuick: single, insertQuickEvent to db, failed." + event.mark());
                            mQuickEventsCache.add(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * List version of insertQuick. As in insert(ArrayList), the list is re-queued only when ids is
     * null or empty.
     */
    private void insertQuick(ArrayList<TrackEventQuick> eventArrayList) {
        ZLog.d(TAG, "insertQuick: list." );
        if (eventArrayList == null || eventArrayList.size() < 1) {
            ZLog.d(TAG, "insertQuick: list is empty.");
            return;
        }
        if (uploadingQuick) {
            if (ZLog.isDebug()) {
                StringBuilder builder = new StringBuilder();
                for (TrackEventQuick event : eventArrayList) {
                    builder.append(event.mark()).append('|');
                }
                ZLog.d(TAG, "insertQuick: list, uploadingQuick. size = "+eventArrayList.size()+", events: "+builder.toString());
            }
            mQuickEventsCache.addAll(eventArrayList);
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    syncQuickEventCount();
                    long[] ids = null;
                    try {
                        ids = TrackDatabase.getInstance().getTrackEventQuickDao().insertMultiEvents(eventArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StringBuilder stringBuilder = null;
                    if (ZLog.isDebug()) {
                        stringBuilder = new StringBuilder();
                        for (TrackEventQuick e : eventArrayList) {
                            stringBuilder.append(e.mark()).append('|');
                        }
                    }

                    // An id array with no positive entry adds 0 and still calls countReadyUpload,
                    // which uploads only if the existing count already reaches mUploadBuffSize.
                    if (ids != null && ids.length > 0) {
                        ZLog.d(TAG, "insertQuick: list, insertQuickEvents to db, success."+(stringBuilder != null ? stringBuilder.toString() : ""));
                        int count = 0;
                        for (long elem : ids) {
                            if (elem > 0) {
                                count++;
                            }
                        }
                        mQuickEventCountInDB.addAndGet(count);
                        countReadyUpload(true);
                    } else {
                        ZLog.d(TAG, "insertQuick: list, insertQuickEvents to db, failed."+(stringBuilder != null ? stringBuilder.toString() : ""));
                        mQuickEventsCache.addAll(eventArrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 立即上传一条快速事件, 如果失败, 存数据库
     */
    void uploadQuickEventDirectly(TrackEventQuick event) {
        // Without a network, the event is handed to insertQuick. With a network it is sent alone
        // through sendEvent, and a null response, or a status other than 200 that
        // isErrorCodeToBeRemoved rejects, also sends it to insertQuick.
        ZLog.d(TAG, "uploadQuickEventDirectly, single.");

        if (event == null) {
            ZLog.d(TAG, "uploadQuickEventDirectly, single, event is null.");
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventDirectly, net error.");
                        insertQuick(event);
                        return;
                    }

                    // Built by concatenation: track type 3 gives {"3": 1}.
                    String eventJson = "{\"" + event.getTrackType() + "\": 1}";


                    Call<ResponseBody> call;
                    RequestBody body = TrackerRetrofitManager.createReqBodyQuick(event);
                    call = TrackerRetrofitManager.getInstance().fetchSendApi()
                            .sendEvent(body, eventJson);
                    Response<ResponseBody> response = null;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        ZLog.e(TAG, "uploadEventsQuickDirectly, single event, onError " + e.toString());
                    }
                    // needCache stays false for 200 and for a removable error status, so those
                    // events are neither stored nor resent.
                    boolean needCache = false;
                    if (response == null) {
                        needCache = true;
                    }else if (response.code() == 200) {
                        ZLog.d(TAG, "uploadQuickEventDirectly, ok.");
                    } else if (!isErrorCodeToBeRemoved(response)) {
                        needCache = true;
                    }

                    if (needCache) {
                        insertQuick(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splits the list into chunks of mUploadBatchSize and sends each through sendMultiEvent with
     * its own type-count header. A chunk that fails goes to insertQuick on its own, so chunks that
     * were already accepted are not resent. Without a network the whole list goes to insertQuick.
     */
    void uploadQuickEventDirectly(ArrayList<TrackEventQuick> events) {
        ZLog.d(TAG, "uploadQuickEventDirectly, list.");

        if (events == null || events.size() < 1) {
            ZLog.d(TAG, "uploadQuickEventDirectly, list is null.");
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventDirectly, list, net error.");
                        insertQuick(events);
                        return;
                    }

                    int size = events.size();
                    // Integer division plus one: 250 events with a batch of 100 give 3 chunks, and
                    // 200 events also give 3, with the last one empty.
                    int n = size/ mUploadBatchSize + 1;

                    ZLog.d(TAG, "uploadQuickEventDirectly, list, listSize = "+size+", count = "+n);

                    ArrayList<TrackEventQuick> temp = null;
                    Call<ResponseBody> call;
                    Response<ResponseBody> response;
                    RequestBody body;
                    int start = 0, end = 0;
                    boolean needCache = false;
                    HashMap<String, Integer> eventTypeMap = null;
                    String eventJson = "";
                    for (int i = 0; i < n; i++) {
                        eventJson = "";
                        needCache = false;

                        // end is inclusive here: for 250 events the ranges are 0..99, 100..199 and
                        // 200..249, the last end clamped from 299 to 249.
                        start = i * mUploadBatchSize;
                        end = start + mUploadBatchSize - 1;
                        if (end >= size) {
                            end = size - 1;
                        }

                        temp = new ArrayList<>();
                        eventTypeMap = new HashMap<>();
                        while (start <= end) {
                            TrackEventQuick q = events.get(start);
                            temp.add(q);
                            String key = String.valueOf(q.getTrackType());
                            int count = 1;
                            if (eventTypeMap.containsKey(key)) {
                                // containsKey guarantees a stored count, and only non-null counts
                                // are put, so unboxing cannot meet null.
                                count = eventTypeMap.get(key) + 1;
                            }
                            eventTypeMap.put(key, count);
                            start++;
                        }

                        // For 200 events the third chunk has start 200 and end clamped to 199, so
                        // the while loop adds nothing and the chunk is skipped.
                        if (temp.size() < 1) {
                            continue;
                        }

                        body = TrackerRetrofitManager.createReqBodyQuick(temp);

                        try {
                            eventJson = ZMTrackerConfig.getInstance().objToString(eventTypeMap);
                        } catch (Exception ignored) { }
                        //如果转换错误或者为空。直接赋值list的大小
                        if (TextUtils.isEmpty(eventJson)) {
                            eventJson = String.valueOf(temp.size());
                        }

                        call = TrackerRetrofitManager.getInstance().fetchSendApi()
                                .sendMultiEvent(body, eventJson);
                        response = null;
                        try {
                            response = call.execute();
                        } catch (Exception e) {
                            ZLog.e(TAG, "uploadEventsQuickDirectly, list, onError " + e.toString());
                        }
                        // A null response keeps the chunk for the table; a non-200 status keeps it
                        // only when isErrorCodeToBeRemoved rejects it.
                        needCache = response == null;
                        if (response != null) {
                            if (response.code() == 200) {
                                ZLog.d(TAG, "uploadQuickEventDirectly, list, ok, cycle =  "+i);
                            } else if (!isErrorCodeToBeRemoved(response)) {
                                needCache = true;
                            }
                        }

                        if (needCache) {
                            insertQuick(temp);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one quick event right away. Without a network, or if the send fails, the event is
     * written straight to the quick table through storeQuickEventsInDb instead of going through
     * insertQuick and the uploadingQuick check.
     */
    void uploadQuickEventsDirectlyJob(final TrackEventQuick event) {
        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, single.");

        if (event == null) {
            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, single, event is null.");
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, net error.");
                        // The sync precedes the store so countQuickEvents works on a loaded
                        // counter, and it may start a drain once the threshold is reached.
                        syncQuickEventCount();
                        storeQuickEventsInDb(event);
                        return;
                    }

                    // A status accepted by isErrorCodeToBeRemoved counts as success here, so such
                    // an event is dropped instead of stored.
                    boolean isUploadSuccess = uploadQuickEvents(event);

                    if (!isUploadSuccess) {
                        syncQuickEventCount();
                        storeQuickEventsInDb(event);
                    } else {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, ok.");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one quick event through sendEvent and returns true on 200 or an accepted error status.
     * It returns false for a null event, no network, an exception, or any other status.
     */
    private boolean uploadQuickEvents(TrackEventQuick event) {
        ZLog.d(TAG, "uploadQuickEvents");
        Call<ResponseBody> call;

        if (event == null) {
            ZLog.d(TAG, "uploadQuickEvents, event is null.");
            return false;
        }

        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadQuickEvents, net error.");
                return false;
            }

            // Single-type header with a count of 1, for example {"7": 1} for track type 7.
            String eventJson = "{\"" + event.getTrackType() + "\": 1}";


            RequestBody body = TrackerRetrofitManager.createReqBody(event);
            call = TrackerRetrofitManager.getInstance().fetchSendApi()
                    .sendEvent(body, eventJson);
            Response<ResponseBody> response = null;
            try {
                response = call.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadQuickEvents, single event, onError " + e.toString());
            }
            boolean result = response != null && (response.code()==200 || isErrorCodeToBeRemoved(response));
            ZLog.d(TAG, "uploadQuickEvents, single event, result = "+result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends a list of quick events in chunks through uploadQuickEvents and stores only the chunks
     * that fail in the quick table. Without a network, the whole list is stored directly.
     */
    void uploadQuickEventsDirectlyJob(final ArrayList<TrackEventQuick> events) {
        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list.");

        if (events == null || events.size() < 1) {
            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list is null.");
            return;
        }

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, net error.");
                        syncQuickEventCount();
                        storeQuickEventsInDb(events);
                        return;
                    }

                    int size = events.size();
                    // 250 events with a batch of 100 give 3 rounds; 200 events also give 3, and
                    // the third is empty.
                    int n = size/ mUploadBatchSize + 1;

                    ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, listSize = "+size+", count = "+n);

                    List<TrackEventQuick> temp = null;
                    int start = 0, end = 0;
                    boolean isUploadSuccess = false;

                    for (int i = 0; i < n; i++) {

                        start = i * mUploadBatchSize;
                        // subList的结束下标不包含在内
                        end = start + mUploadBatchSize;
                        if (end > size) {
                            end = size;
                        }

                        // A view over events, not a copy: for 250 events the views are [0,100),
                        // [100,200) and [200,250).
                        temp = events.subList(start, end);

                        if (temp.size() < 1) {
                            continue;
                        }

                        // A null idArray means no ids are collected; rows are created only by the
                        // store on failure below.
                        isUploadSuccess = uploadQuickEvents(temp, null);

                        if (!isUploadSuccess) {
                            syncQuickEventCount();
                            storeQuickEventsInDb(temp);
                        } else {
                            ZLog.d(TAG, "uploadQuickEventsDirectlyJob, list, ok, cycle =  " + i);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decides whether a failed response should be treated as done, so that callers delete or drop
     * its events instead of retrying them. It returns true for a null response and for HTTP 400
     * (Bad Request), 413 (Payload Too Large) and 417 (Expectation Failed). Any other code, for
     * example 500 or 503, returns false and the events are kept.
     */
    public static boolean isErrorCodeToBeRemoved(Response response) {
        ZLog.d(TAG, "isErrorCodeToBeRemoved" );
        if (response == null)
            return true;
        String msg = null;
        try{
            // Reading errorBody consumes it. If there is no error body, the exception is swallowed
            // and msg stays null, which suppresses the toast below.
            msg = response.errorBody().string();
        }catch (Exception ignored){}

        int errorCode = response.code();
        ZLog.d(TAG, "errorCode = "+errorCode);
        // For 400 and 417 the server's message text is passed to toastErrorMessageFAT; 413 returns
        // true without showing anything.
        if ((errorCode == 417 || errorCode == 400) && !TextUtils.isEmpty(msg)) {
            ZLog.d(TAG, "toastErrorMessageFAT, message: "+msg);
            ZMTrackerConfig.getInstance().toastErrorMessageFAT(msg);
        }
        // Callers only reach this after checking for 200, so in practice a true result means one
        // of these three client-error statuses.
        return errorCode == 400 || errorCode == 413
                || errorCode == 417;
    }

}
