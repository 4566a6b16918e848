/*
 * Lazily opens one SQLite file and keeps the greenDAO DaoMaster and DaoSession in static fields
 * shared by every caller. init must be given a Context before the first getDaoMaster or
 * getDaoSession call, otherwise getDaoMaster throws IllegalStateException. closeAll closes the
 * helper and drops the session, so the next getDaoSession reopens the file and builds a fresh
 * session.
 */
package com.cyvozo.teacher.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile DaoManager instance;

    private static final String dbName = "zmTeacher.db";
    private static DaoMaster.OpenHelper helper;
    private static DaoMaster daoMaster;
    private static SQLiteDatabase database;
    private Context context;

    private static DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoManager init(Context context) {
        this.context = context;
        // Returns the shared instance so callers can chain, e.g.
        // DaoManager.getInstance().init(ctx).getDaoSession().
        return instance;
    }

    public void closeAll() {
        closeHelper();
        closeSession();
    }

    public void closeHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
            // the master wraps the database that was just closed
            daoMaster = null;
        }
    }

    public DaoMaster getDaoMaster() {
        if (context == null) {
            throw new IllegalStateException(DaoManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        if (daoMaster != null) {
            return daoMaster;
        }
        // Opening the writable database here is what creates or upgrades the file on first use.
        helper = new UpgradeOpenHelper(context, dbName, null,
                TopicDraftDao.class,
                BuriedPointInfoDao.class);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // Covers a session dropped by closeSession while the master still exists: the existing
            // master is reused and only a new session is built.
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    public void closeSession() {
        if (daoSession != null) {
            // Empties the identity-scope caches first, so no entity objects from this session can
            // be handed out after the file is reopened.
            daoSession.clearAll();
            daoSession = null;
        }
    }
}
