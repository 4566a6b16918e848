/*
 * Migrates the tables of the given DAOs in three passes: it copies each existing table into a
 * _TEMP table, has the listener drop and recreate the schema, then inserts the shared columns back
 * and drops each copy. createTables and dropTables call each DAO's static createTable or dropTable
 * by reflection.
 */
package com.cyvozo.teacher.app.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rows of the given tables across a schema upgrade: copies each table aside, lets the
 * listener drop and create the tables, then copies back the columns the old and new table share.
 */
public final class MigrationHelper {

    /**
     * The listener decides which tables are dropped and created. migrate calls drop and then
     * create once, between the copy pass and the restore pass.
     */
    public interface MigrationListener {
        void onCreateTables(Database db, boolean ifNotExists);

        void onDropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Removes any _TEMP table already under this name, because the CREATE below would
                // fail on it.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                // CREATE TABLE AS SELECT copies the rows and column names but not keys or
                // constraints, which is enough for a copy that is dropped afterwards.
                db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        listener.onDropTables(db, true);
        listener.onCreateTables(db, false);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            // Tables that did not exist before the upgrade have no copy, so they are left empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> shared = new ArrayList<>();
            // Only columns present in both tables are copied. For example, old A, B, C into new A,
            // C, D inserts A and C; D gets its default or NULL, and B's data is lost.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String list = TextUtils.join(",", shared);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            // The copy is dropped even when no column was shared.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    @SafeVarargs
    public static void createTables(Database db, boolean ifNotExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        callStatic("createTable", db, ifNotExists, daoClasses);
    }

    @SafeVarargs
    public static void dropTables(Database db, boolean ifExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        callStatic("dropTable", db, ifExists, daoClasses);
    }

    /** Every generated DAO has static createTable(Database, boolean) and dropTable(Database, boolean). */
    private static void callStatic(String method, Database db, boolean flag, Class<?>[] daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                // The receiver is null because the methods are static. A missing method, or one
                // that throws, surfaces as an IllegalStateException naming the class and method.
                daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(daoClass.getName() + "." + method, e);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        // Looks the name up in sqlite_master, bound as a query parameter.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still reports the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
