/*
 * Collects APM events in an in-memory queue, sends them in batches to a multi-event endpoint, and
 * keeps them in a local database when sending fails. cacheApmEvent starts an upload once the queue
 * holds 12 events. A main-thread timer retries the queue and drains the database every 30 seconds.
 * Background work runs on ThreadManager, and volatile flags stop a second upload or drain from
 * starting while one is running. mApmEventCountInDb follows the database row count: it is loaded
 * once from the table, then adjusted on each insert and delete, and a rise above 12 starts a
 * drain. Ids whose delete failed after a successful send are remembered, so those rows are deleted
 * rather than sent again.
 */
package com.cyvozo.track.event.apm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.DBStore;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.db.TrackDatabase;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

class ApmRepository {
    private static final String TAG = "ApmRepository";
    /**
     * Used twice: as the queue size that starts an upload, and as the tracked row count above
     * which growth starts a database drain.
     */
    private static final int APM_EVENT_CACHE_MAX_COUNT = 12;
    /**
     * Row limit for each database fetch, and so the largest batch the drain sends in one request.
     */
    private static final int APM_EVENT_UPLOAD_MAX_COUNT = 100;
    /**
     * Timer period in milliseconds (30 seconds); the first run also waits this long.
     */
    private static final int APM_EVENT_UPLOAD_TIME = 30 * 1000;

    /**
     * Set on the calling thread before the worker is queued and cleared in the worker's finally
     * block, so a failed run never leaves it stuck.
     */
    private volatile boolean mIsUploadingApmEventsCacheJob = false;
    private volatile boolean mIsClearingApmEventsDb = false;
    private LinkedBlockingQueue<ApmEvent> mApmEventCache = new LinkedBlockingQueue<>();
    /**
     * While false, mApmEventCountInDb has not been loaded from the table; syncApmEventsCount reads
     * the table only in that state.
     */
    private AtomicBoolean mIsApmEventCountSynced = new AtomicBoolean(false);
    private AtomicInteger mApmEventCountInDb = new AtomicInteger(0);
    /**
     * Concurrent set of row ids whose delete failed after their upload was accepted;
     * uploadApmEvent skips these rows and the next drain deletes them again.
     */
    private Set<Long> mDeleteErrorApmEventsIds = Collections.newSetFromMap(
            new ConcurrentHashMap<Long, Boolean>());
    private Handler mMainHandler;

    /**
     * The handler is tied to the main looper, so the timer runs there whichever thread builds the
     * repository; only the upload and drain work moves to ThreadManager.
     */
    public ApmRepository() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadApmEventCacheJob();
                clearApmEventsFromDbJob();
                // Posting the same runnable again makes the timer repeat; nothing here removes it.
                mMainHandler.postDelayed(this, APM_EVENT_UPLOAD_TIME);
            }
        }, APM_EVENT_UPLOAD_TIME);

        forceSyncApmEventCountJob();
    }

    /**
     * synchronized makes the check and set of the flag atomic between callers; the method returns
     * at once and the drain runs on a worker.
     */
    private synchronized void clearApmEventsFromDbJob() {
        if (mIsClearingApmEventsDb) {
            ZLog.d(TAG, "clearApmEventsFromDbJob: clearing..");
            return;
        }
        ZLog.d(TAG, "clearApmEventsFromDbJob: ");
        mIsClearingApmEventsDb = true;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This early return still reaches the finally block, so the flag is cleared.
                    if (!NetworkHelper.isNetworkConnected()) {
                        ZLog.d(TAG, "clearApmEventsFromDbJob, net error.");
                        return;
                    }
                    syncApmEventsCount();
                    // The set is emptied and its ids deleted before any fetch, so afterwards it
                    // holds only ids whose delete failed again.
                    clearDeleteErrorApmEventsIds(); //开启新一轮的数据库数据 删除之前先清除 失败id

                    int count = mApmEventCountInDb.get();

                    if (count <= 0) { //集合为空 执行后面的逻辑 没有意义
                        return;
                    }

                    // The loop count is fixed from the count at the start; for example, 250 rows
                    // give 250/100+1 = 3 fetches, and 100 rows give 2, where an empty second fetch
                    // is skipped.
                    int loopCount = (count / APM_EVENT_UPLOAD_MAX_COUNT) + 1;

                    ZLog.d(TAG, "clearApmEventsFromDbJob, start, count = " + count
                            + ", loop = " + loopCount);

                    for (int i = 0; i < loopCount; i++) {
                        List<ApmEvent> eventList = TrackDatabase.getInstance()
                                .getTrackApmDao().fetchApmEventsFromDB(APM_EVENT_UPLOAD_MAX_COUNT);
                        if (eventList == null || eventList.size() < 1) {
                            ZLog.d(TAG, "uploadApmEventsFromDbJob, eventSize == 0");
                            continue;
                        }

                        ZLog.d(TAG, "uploadApmEventsFromDbJob: upload start, i = " + i);
                        // Sized to the fetched list and filled by uploadApmEvent, including rows
                        // it skipped as known failed deletes, so one delete covers the whole
                        // batch.
                        Long[] idArray = new Long[eventList.size()];
                        boolean success = uploadApmEvent(eventList, idArray);
                        if (success) {
                            // Rows are removed only after the server accepted the batch; when
                            // sending fails they stay in the table for a later drain.
                            removeEventsFromDB(idArray);
                        }
                        ZLog.d(TAG, "uploadApmEventsFromDbJob: upload end, i = " + i);

                    }

                    ZLog.d(TAG, "clearApmEventsFromDbJob, end...");

                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsClearingApmEventsDb = false;
                }
            }
        });
    }

    /**
     * 每次新开启一轮数据库循环时清掉，重新删除已失败的 id
     */
    private void clearDeleteErrorApmEventsIds() {
        // The ids are copied and the set cleared before the delete, because removeEventsFromDB
        // adds the ids back if the delete fails.
        if (mDeleteErrorApmEventsIds.size() > 0) {
            ZLog.d(TAG, "clearDeleteErrorApmEventsIds: ");
            Long[] idArray = new Long[mDeleteErrorApmEventsIds.size()];
            mDeleteErrorApmEventsIds.toArray(idArray);
            mDeleteErrorApmEventsIds.clear();
            removeEventsFromDB(idArray); //检测如果是自己记录 失败id 直接删除
        }
    }

    /**
     * Joins the stored JSON strings as they are, without escaping; for example, {"a":1} and
     * {"b":2} give [{"a":1},{"b":2}]. The only caller passes a non-empty list, so the last
     * character removed is always the trailing comma.
     */
    private String combineJsonArray(List<ApmEvent> eventList) {
        ZLog.d(TAG, "combineJsonArray: ");
        StringBuilder sb = new StringBuilder();
        sb.append('[');

        for (ApmEvent apmEvent : eventList) {
            sb.append(apmEvent.getJsonData());
            sb.append(',');
        }

        sb.deleteCharAt(sb.length() - 1);
        sb.append(']');
        ZLog.d(TAG, "combineJsonArray: " + sb.toString());

        return sb.toString();
    }

    /**
     * 入库上传成功 数据数据量则会变化
     * 增加数据量 > 上限 清数据库
     */
    private void countApmEvents(int count) {
        // Inserts pass a positive count and deletes a negative one.
        mApmEventCountInDb.addAndGet(count);

        // Clamps at zero when deletes exceed the tracked count, for example when rows are deleted
        // before the count was loaded.
        if (count < 0 && mApmEventCountInDb.get() < 0) {
            mApmEventCountInDb.set(0);
        }

        // Only growth starts a drain; for example, 10 tracked rows plus 5 inserts give 15 > 12.
        if (count > 0 && mApmEventCountInDb.get() > APM_EVENT_CACHE_MAX_COUNT) {
            clearApmEventsFromDbJob();
        }
    }

    /**
     * 将缓存数据入库
     */
    private void flushApmEventCacheJob() {
        // Moves the whole queue into the database without trying the network first, then starts a
        // drain, which sends the rows if the device is online.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mApmEventCache.size() > 0) {
                        ZLog.d(TAG, "flushApmEventCacheJob: start");
                        ArrayList<ApmEvent> tempList = new ArrayList<>();
                        mApmEventCache.drainTo(tempList);
                        // The count is loaded before the insert so the later increment is added to
                        // the old row count; loading it afterwards would count the new rows twice.
                        syncApmEventsCount();
                        storeApmEventsInDb(tempList);
                        clearApmEventsFromDbJob();
                        ZLog.d(TAG, "flushApmEventCacheJob: end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A delete counts as done when the DAO reports at least one row; zero rows or an exception
     * puts every id into the failed-delete set.
     */
    private void removeEventsFromDB(Long[] idArray) {
        ZLog.d(TAG, "removeEventsFromDB.");
        if (idArray == null || idArray.length < 1) {
            ZLog.d(TAG, "removeEventsFromDB, ids are null.");
            return;
        }
        boolean success = false;
        int count = 0;

        try {
            count = TrackDatabase.getInstance().getTrackApmDao().deleteApmEventsByIds(idArray);
            if (count > 0) {
                success = true;
            }
        } catch (Exception e) {
            ZLog.e(TAG, "removeEventsFromDB onError " + e.getLocalizedMessage());
        }
        ZLog.d(TAG, "removeEventsFromDB, delete db, " + (success ? "success." : "failed.")
                + " idArray = " + Arrays.toString(idArray));

        if (!success) {
            Collections.addAll(mDeleteErrorApmEventsIds, idArray);
        } else {
            // On a partial delete, only the reported count is subtracted, and no id is kept for a
            // retry.
            countApmEvents(count * -1);
        }
    }

    /**
     * 事件入库，入库失败则放回缓存
     */
    private void storeApmEventsInDb(ArrayList<ApmEvent> eventList) {
        // Inserted ids above zero count as stored. Only when none are stored does the whole list
        // go back to the queue; after a partial insert nothing is queued again.
        if (eventList == null || eventList.size() < 1) {
            ZLog.d(TAG, "storeApmEventsInDb: list is empty.");
            return;
        }
        long[] insertIds = null;
        try {
            insertIds = TrackDatabase.getInstance().getTrackApmDao().insertApmEvents(eventList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int successCount = 0;
            if (insertIds != null && insertIds.length > 0) {
                ZLog.d(TAG, "storeApmEventsInDb: success, size = " + eventList.size());
                for (long id : insertIds) {
                    if (id > 0) {
                        successCount++;
                    }
                }
            } else {
                ZLog.d(TAG, "storeApmEventsInDb: failed.");
            }
            if (successCount <= 0) {
                mApmEventCache.addAll(eventList);
            } else {
                countApmEvents(successCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取数据库 所有SDK轨迹事件 剩余条数
     */
    private void syncApmEventsCount() {
        // Reads the table once, until forceSyncApmEventCountJob resets the flag; a negative row
        // count leaves the flag false, so the next call tries again.
        if (mIsApmEventCountSynced.get()) { //达成一致
            return;
        }
        try {
            ZLog.d(TAG, "syncApmEventsCount: ");
            int apmEventCount = TrackDatabase.getInstance().getTrackApmDao().fetchDBRowNumber();
            if (apmEventCount >= 0) {
                ZLog.d(TAG, "syncApmEventsCount: count = " + apmEventCount);
                mIsApmEventCountSynced.set(true);
                mApmEventCountInDb.set(apmEventCount);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传 所有SDK轨迹事件
     */
    private boolean uploadApmEvent(List<ApmEvent> events, Long[] idArray) {
        ZLog.d(TAG, "uploadApmEvent");
        if (events == null || events.size() < 1) {
            ZLog.d(TAG, "uploadApmEvent, events is null.");
            return false;
        }

        try {
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "uploadApmEvent, net error.");
                return false;
            }

            //for event_counts
            final int size = events.size();
            // The loop walks a copy because events shrinks as skipped rows are removed; the index
            // into the copy stays in line with idArray.
            final List<ApmEvent> snapshot = new ArrayList<>(events);
            Map<String, Integer> eventCountMap = new HashMap<>();

            for (int i = 0; i < size; i++) {
                ApmEvent apmEvent = snapshot.get(i);
                if (idArray != null && apmEvent.getId() != null) {
                    // Ids are recorded for skipped events too, so the caller's delete also removes
                    // those rows.
                    idArray[i] = apmEvent.getId(); //用于 匹配之前记录的失败 id 成功后进行删除
                }
                boolean canUpload = true;
                if (apmEvent.getId() != null && mDeleteErrorApmEventsIds.size() > 0
                        && mDeleteErrorApmEventsIds.contains(apmEvent.getId())) { //与失败id 匹配 进行删除
                    events.remove(apmEvent);
                    canUpload = false;
                }

                if (canUpload) {
                    // Counts uploadable events per track type; for example, types 1, 1 and 2 give
                    // {"1":2,"2":1}.
                    String type = String.valueOf(apmEvent.getTrackType());
                    if (eventCountMap.containsKey(type)) {
                        Integer count = eventCountMap.get(type);
                        if (count == null) {
                            count = 1;
                        } else {
                            count++;
                        }

                        eventCountMap.put(type, count);
                    } else {
                        eventCountMap.put(type, 1);
                    }
                }
            }

            // Every row of the batch was sent before and waits only for its delete.
            if (events.isEmpty()) {
                return true;
            }

            ZLog.i(TAG, "uploadApmEvent: " + size);

            /**
             * 数据合并 JSONArray
             */
            String jsonArray = combineJsonArray(events);
            if (TextUtils.isEmpty(jsonArray)) {
                ZLog.i(TAG, "uploadApmEvent: jsonArray is null.");
                return false;
            }

            Response<ResponseBody> ret = null;
            String eventCountStr = null;
            try {
                eventCountStr = ZMTrackerConfig.getInstance().objToString(eventCountMap);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(eventCountStr)) {
                // When serialization fails or is empty, the header falls back to the batch size
                // counted before skipped events were removed.
                eventCountStr = String.valueOf(size);
            }
            RequestBody reqBody = TrackerRetrofitManager.createReqBodyFromString(jsonArray);
            Call<ResponseBody> reqCall = TrackerRetrofitManager.getInstance()
                    .fetchSendApi().sendMultiEvent(reqBody, eventCountStr);
            try {
                // A blocking call on the worker thread; an exception leaves ret null, so the
                // method returns false.
                ret = reqCall.execute();
            } catch (Exception e) {
                ZLog.e(TAG, "uploadApmEvent, onError " + e.toString());
            }

            boolean result = false;
            if (ret != null) {
                // A response other than 200 still counts as success when
                // DBStore.isErrorCodeToBeRemoved returns true, and the caller then deletes or
                // drops those events.
                result = ret.code() == 200 || DBStore.isErrorCodeToBeRemoved(ret);
            }

            ZLog.d(TAG, "uploadApmEvent, result = " + result);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上传缓存的事件，上传失败则入库
     */
    private void uploadApmEventCacheJob() {
        // Both checks run on the calling thread; the worker checks the queue again because a flush
        // may have drained it in the meantime.
        if (mApmEventCache.size() <= 0) {
            ZLog.d(TAG, "uploadApmEventCacheJob: mApmEventCache is empty.");
            return;
        }

        if (mIsUploadingApmEventsCacheJob) {
            ZLog.d(TAG, "uploadApmEventCacheJob: uploading..");
            return;
        }

        ZLog.d(TAG, "uploadApmEventCacheJob: ");
        mIsUploadingApmEventsCacheJob = true;

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mApmEventCache.size() < 1) {
                        return;
                    }

                    ArrayList<ApmEvent> tempList = new ArrayList<>();
                    mApmEventCache.drainTo(tempList);

                    ZLog.d(TAG, "uploadApmEventCacheJob: start, list.size = " + tempList.size());
                    // No id array is passed because queued events are not yet rows in the table.
                    boolean success = uploadApmEvent(tempList, null);
                    if (!success) { //失败存库
                        // The count is loaded before the failed batch is stored; if the insert
                        // also fails, storeApmEventsInDb puts the events back in the queue.
                        syncApmEventsCount();
                        storeApmEventsInDb(tempList);
                    }
                    ZLog.d(TAG, "uploadApmEventCacheJob: end");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    mIsUploadingApmEventsCacheJob = false;
                }
            }
        });
    }

    /**
     * The queue has no bound; at 12 or more, each add tries to start an upload, and the flag turns
     * away calls made while one is running.
     */
    void cacheApmEvent(ApmEvent apmEvent) {
        mApmEventCache.add(apmEvent);
        if (mApmEventCache.size() >= APM_EVENT_CACHE_MAX_COUNT) {
            uploadApmEventCacheJob();
        }
    }

    void forceFlushApmEventsCache() {
        flushApmEventCacheJob();
    }

    /**
     * Clears the synced flag so the worker reloads the count from the table and replaces the
     * tracked value.
     */
    void forceSyncApmEventCountJob() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    mIsApmEventCountSynced.set(false);
                    syncApmEventsCount();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
