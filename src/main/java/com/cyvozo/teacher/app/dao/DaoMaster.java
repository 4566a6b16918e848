/*
 * Binds the three DAO classes to a database at schema version 4. The constructors register each
 * DAO class's configuration, and newSession passes that configuration map to a new DaoSession.
 * createAllTables and dropAllTables call each DAO's static DDL method in the same order.
 * OpenHelper creates every table on first open. DeveloperOpenHelper handles any version change by
 * dropping all tables and creating them again, losing the stored rows; newDevSession opens the
 * database through that helper.
 */
package com.cyvozo.teacher.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the SQLite open helper; when a device holds a file with a lower version, opening it
     * runs onUpgrade.
     */
    public static final int schemaVersion = 4;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that are already present are skipped; with false, CREATE
        // fails on an existing table.
        BuriedPointInfoDao.createTable(db, ifNotExists);
        CommentDraftDao.createTable(db, ifNotExists);
        TopicDraftDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        BuriedPointInfoDao.dropTable(db, ifExists);
        CommentDraftDao.dropTable(db, ifExists);
        TopicDraftDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DeveloperOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's Database interface so both constructors end
        // in the same registration.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, schemaVersion);
        registerDaoClass(BuriedPointInfoDao.class);
        registerDaoClass(CommentDraftDao.class);
        registerDaoClass(TopicDraftDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice in one session gives back the same
        // object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, schemaVersion);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, schemaVersion);
        }


        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + schemaVersion);
            // false is enough here because onCreate only runs on a file that has no tables yet.
            createAllTables(db, false);
        }

    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DeveloperOpenHelper extends OpenHelper {
        public DeveloperOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DeveloperOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on a table that an older version never
            // had; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
