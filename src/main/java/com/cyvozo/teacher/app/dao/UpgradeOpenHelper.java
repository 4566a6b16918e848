/*
 * Opens the database with the table entity classes given at construction. When the version goes
 * up, it hands those classes to MigrationHelper, and the listener's callbacks create and drop
 * tables for the same classes.
 */
package com.cyvozo.teacher.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * 数据库更新帮助类.
 */
public class UpgradeOpenHelper extends DaoMaster.OpenHelper {
    Class<? extends AbstractDao<?, ?>>[] entityClasses;

    /**
     * 带多参的构造方法，把数据库表实体类带进来.
     */
    public UpgradeOpenHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, Class<? extends AbstractDao<?, ?>>... entityClass) {
        super(context, name, factory);
        // Stores the varargs array itself, so every migration callback uses the same classes.
        this.entityClasses = entityClass;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent's upgrade step runs first, before any migration.
        super.onUpgrade(db, oldVersion, newVersion);

        // Migration runs only when the version increases; an equal or lower version skips it.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.MigrationListener() {
                @Override
                public void onCreateTables(Database db, boolean ifNotExists) {
                    MigrationHelper.createTables(db, ifNotExists, entityClasses);
                }

                @Override
                public void onDropTables(Database db, boolean ifExists) {
                    MigrationHelper.dropTables(db, ifExists, entityClasses);
                }
            }, entityClasses);
        }
    }
}
