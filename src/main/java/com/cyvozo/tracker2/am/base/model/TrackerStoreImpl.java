/*
 * Buffers tracker events in a local greenDAO table and uploads them as JSON arrays. insert writes
 * to the table, or to an in-memory list while an upload is running, then starts an upload once the
 * table holds more than ten rows or the tracker is in debug mode; a 30-second timer also calls
 * upload. upload sends the whole table in one request when it holds at most 50 rows and in 50-row
 * batches otherwise, and empties the table only after every request returns 200. The uploading
 * flag blocks overlapping uploads, and clearing it moves the memory list into the table.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.DaoSession;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerStoreImpl implements TrackerStore {
    private static final String DATABASE_NAME = "zm_tracker3.db";
    /**
     * insert starts an upload when the row count exceeds this, so outside debug mode the eleventh
     * stored event triggers it.
     */
    private static final int BUFFER_SIZE = 10;
    private static final int BUFFER_TIME = 30;
    /**
     * Batch size for large uploads: 120 stored rows go out as batches of 50, 50 and 20.
     */
    private static final int BUFFER_UPLOAD_MAX_SIZE = 50;
    /**
     * Typed as the interface; init builds the single instance on its first call and ignores the
     * context passed to later calls.
     */
    private static volatile TrackerStore instance;
    private TrackerEventDao itemDao;
    private Disposable disposable;
    private CompositeDisposable mCompositeDisposable;


    /**
     * Holds events that arrive while uploading is true, keeping them out of the table so the
     * deleteAll after a successful upload cannot remove events that were not in the sent snapshot.
     */
    private List<TrackerEvent> list = new LinkedList<>();
    private boolean uploading = false;
    private Gson gson = new Gson();


    private TrackerStoreImpl(Context context) {
        try {
            //初始化数据库
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME);
            Database db = helper.getWritableDb();
            DaoSession daoSession = new DaoMaster(db).newSession();
            // If opening the database throws, itemDao stays null and the timer below is never
            // started.
            itemDao = daoSession.getTrackerEventDao();

            //30秒触发上报
            Observable.interval(BUFFER_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Long>() {
                        // The interval first fires 30 seconds after subscription and then every 30
                        // seconds; observeOn delivers ticks on the main thread, so each timed
                        // upload, including its database read, runs there. onSubscribe keeps the
                        // handle so the error and completion callbacks can dispose it.
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            ZMTrackerLog.d("timer start");
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long tick) {
                            ZMTrackerLog.d("timer ->" + tick);
                            timeReadyUpload();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (null != disposable) disposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            if (null != disposable) disposable.dispose();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void countReadyUpload() {
        // In debug mode every direct insert attempts an upload regardless of the row count.
        if (getItemCount() > BUFFER_SIZE || ZMTracker.getInstance().isDebug()) {
            ZMTrackerLog.d("readyUpload count ready");
            try {
                upload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ZMTrackerLog.d("readyUpload count not ready");
        }
    }

    /**
     * Called on each timer tick; upload itself returns early while another upload is running, so
     * overlapping ticks are harmless.
     */
    private void timeReadyUpload() {
        //30S
        ZMTrackerLog.d("readyUpload time ready");
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flushReadyUpload() {
        ZMTrackerLog.d("flush upload");
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TrackerStore init(Context context) {
        ZMTrackerLog.d("ZMTrackerStore init");
        if (instance == null) {
            synchronized (TrackerStoreImpl.class) {
                if (instance == null) {
                    instance = new TrackerStoreImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shares the object lock with upload, so an insert cannot run during upload's checks. While
     * uploading the event only joins the memory list; otherwise it is written to the table, any
     * leftover memory events follow it, and the count check may start an upload.
     */
    @Override
    public synchronized void insert(TrackerEvent event) {
        ZMTrackerLog.d("store insert");
        //判断当前状态
        if (uploading) {
            ZMTrackerLog.d("store insert db cache");
            list.add(event);
        } else {
            ZMTrackerLog.d("store insert db " + event.getTrackerType());
            try {
                itemDao.insert(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearCacheList();
            countReadyUpload();
        }
    }

    /**
     * Counts rows with a SQL count query instead of loading them.
     */
    private synchronized Long getItemCount() {
        return itemDao.queryBuilder().buildCount().count();
    }

    /**
     * Moves the memory list into the table in one transaction; the list is cleared even when that
     * insert throws, so those events are not kept anywhere afterwards.
     */
    private synchronized void clearCacheList() {
        if (list.size() > 0) {
            ZMTrackerLog.d("store clearCache " + list.size());
            try {
                itemDao.insertInTx(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.clear();
        }
    }

    /**
     * Returns without sending when an upload is already running, the network is down, or the table
     * is empty; over 10,000 rows the table is emptied and nothing is sent, capping stored events
     * at that size.
     */
    @Override
    public synchronized void upload() {
        ZMTrackerLog.d("store upload");
        //判断当前状态
        if (uploading) {
            return;
        }
        if (!NetworkHelper.isNetworkConnected()) {
            ZMTrackerLog.d("store upload - net error");
            return;
        }
        // This local list shadows the memory list field; it is the snapshot of every stored row to
        // be sent.
        List<TrackerEvent> list = itemDao.loadAll();
        ZMTrackerLog.d("store upload - size - " + list.size());
        if (list.size() == 0) {
            ZMTrackerLog.d("store upload - no data");
            return;
        }
        //数据太多，先删除
        if (list.size() > 10000) {
            try {
                itemDao.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZMTrackerLog.d("store max limit");
            return;
        }
        if (list.size() <= BUFFER_UPLOAD_MAX_SIZE) {
            String json = gson.toJson(list);
            // The flag is set before the request is enqueued, so events inserted meanwhile go to
            // the memory list and further upload calls return early.
            setUploading(true);
            ZMTrackerLog.d("store upload item:" + json);
            TrackerRetrofitApiWrapper.track(json).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only status 200 counts as success; any other code, such as 500, keeps the
                    // rows for the next attempt. deleteAll matches the snapshot because events
                    // inserted meanwhile were held in the memory list.
                    if (response.code() == 200) {
                        ZMTrackerLog.d("store upload ok");
                        try {
                            itemDao.deleteAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ZMTrackerLog.d("store upload ok - clear db");
                    } else {
                        ZMTrackerLog.d("store upload error - code!=200");
                    }
                    // Reset on both outcomes; setUploading(false) first moves held events into the
                    // table.
                    setUploading(false);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable e) {
                    //失败
                    e.printStackTrace();
                    ZMTrackerLog.d("store upload error->" + e.getMessage());
                    setUploading(false);
                }
            });
        } else {
            ZMTrackerLog.d("store bundle upload");
            setUploading(true);
            // The counters track confirmed rows across batches: with 120 rows, batches of 50, 50
            // and 20 add up to 120, and only then is the table cleared.
            totalSize = list.size();
            addSize = 0;
            addDisposable(Observable.fromIterable(list).buffer(BUFFER_UPLOAD_MAX_SIZE)
                    .flatMap(new Function<List<TrackerEvent>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(List<TrackerEvent> trackerEvents) {
                            ZMTrackerLog.d("store upload - bundle - " + trackerEvents.size());
                            // A bundle emits its size only on status 200. A failed bundle ends
                            // the stream with an error, so no rows are deleted.
                            return Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) {
                                    String bundleJson = gson.toJson(trackerEvents);
                                    ZMTrackerLog.d("store upload bundle item:" + bundleJson);
                                    TrackerRetrofitApiWrapper.track(bundleJson).enqueue(new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            if (response.code() == 200) {
                                                ZMTrackerLog.d("store upload ok");
                                                // Emits the batch size so the subscriber can add it
                                                // to addSize.
                                                emitter.onNext(trackerEvents.size());
                                            } else {
                                                ZMTrackerLog.d("store upload error - code!=200");
                                                // tryOnError does nothing if the stream has already
                                                // ended or been disposed, for example when another
                                                // batch failed first.
                                                emitter.tryOnError(new IllegalStateException("code " + response.code()));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable e) {
                                            //失败
                                            e.printStackTrace();
                                            ZMTrackerLog.d("store upload error->" + e.getMessage());
                                            emitter.tryOnError(e);
                                        }
                                    });
                                }
                            });
                        }
                    }).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer i) {
                            ZMTrackerLog.d("store upload bundle ok - " + i);
                            // The table is cleared only when the confirmed sizes add up to the
                            // snapshot size, i.e. after the last successful batch.
                            addSize += i;
                            if (totalSize == addSize) {
                                try {
                                    itemDao.deleteAll();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ZMTrackerLog.d("store upload bundle - clear db");
                                setUploading(false);
                                totalSize = 0;
                                addSize = 0;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // One failed batch ends the whole stream; rows from batches that did
                            // succeed stay in the table and are sent again on the next upload. The
                            // counters are not reset here but are reset when the next batched
                            // upload starts.
                            throwable.printStackTrace();
                            ZMTrackerLog.d("store upload error->" + throwable.getMessage());
                            setUploading(false);
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            setUploading(false);
                        }
                    }));
        }
    }

    /**
     * Counters for one batched upload only, reset at its start and after full success.
     */
    private int totalSize = 0;
    private int addSize = 0;

    /**
     * The memory list is flushed while the flag is still true, so an insert arriving in between
     * still goes to the list; insert's own clearCacheList call later moves any such event into the
     * table.
     */
    public void setUploading(boolean uploading) {
        if (!uploading) {
            clearCacheList();
        }
        this.uploading = uploading;
    }

    /**
     * 添加Disposable
     */
    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is created first.
        if (null == mCompositeDisposable || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * 清除Disposable
     */
    public void dispose() {
        // Cancels the batch upload subscriptions added so far; the 30-second timer is held
        // separately and is not affected.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
