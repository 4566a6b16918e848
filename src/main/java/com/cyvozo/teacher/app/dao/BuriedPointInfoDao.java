/*
 * Maps BuriedPointInfo objects to and from rows of the BURIED_POINT_INFO SQLite table for
 * greenDAO. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into a statement, and readKey and the readEntity methods copy a cursor row back.
 * All of these share one column order, from _id at position 0 to ACTION_VALUE at 10, which the
 * Properties ordinals also follow, so a new column must go in the same place in every method.
 * After an insert, updateKeyAfterInsert stores the generated row id on the entity, and getKey and
 * hasKey read it from there.
 */
package com.cyvozo.teacher.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BURIED_POINT_INFO".
*/
public class BuriedPointInfoDao extends AbstractDao<BuriedPointInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; if only one changes, the
     * statements refer to different tables.
     */
    public static final String TABLENAME = "BURIED_POINT_INFO";

    /**
     * Properties of entity BuriedPointInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's place in createTable and its cursor offset in
         * readEntity, so id at ordinal 0 is read at offset + 0 and bound at parameter 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property platform = new Property(2, String.class, "platform", false, "PLATFORM");
        public final static Property userId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property userName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property userMobile = new Property(5, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property function1 = new Property(6, String.class, "function1", false, "FUNCTION1");
        public final static Property function2 = new Property(7, String.class, "function2", false, "FUNCTION2");
        public final static Property function3 = new Property(8, String.class, "function3", false, "FUNCTION3");
        public final static Property actionName = new Property(9, String.class, "actionName", false, "ACTION_NAME");
        public final static Property actionValue = new Property(10, int.class, "actionValue", false, "ACTION_VALUE");
    }


    public BuriedPointInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BuriedPointInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "BURIED_POINT_INFO"
        // (...), so a repeat call does nothing; with false, a second call fails because the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns here are the ones bindValues binds without a null check; the plain
        // TEXT columns are the ones it skips when null.
        db.execSQL("CREATE TABLE " + constraint + "\"BURIED_POINT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
                "\"PLATFORM\" TEXT NOT NULL ," + // 2: platform
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"USER_MOBILE\" TEXT," + // 5: userMobile
                "\"FUNCTION1\" TEXT," + // 6: function1
                "\"FUNCTION2\" TEXT," + // 7: function2
                "\"FUNCTION3\" TEXT," + // 8: function3
                "\"ACTION_NAME\" TEXT NOT NULL ," + // 9: actionName
                "\"ACTION_VALUE\" INTEGER NOT NULL );"); // 10: actionValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "BURIED_POINT_INFO", which does
        // nothing on a missing table; with false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BURIED_POINT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BuriedPointInfo entity) {
        // Clearing first resets every parameter to NULL; without it, a field skipped below for
        // being null would keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // Parameters are 1-based, so ordinal N is bound at N + 1. A null row id is left unbound,
        // so _id gets NULL, SQLite assigns the next AUTOINCREMENT value, and updateKeyAfterInsert
        // stores it on the entity.
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
        // Bound without a null check because PLATFORM is NOT NULL, so getPlatform must return a
        // value.
        stmt.bindString(3, entity.getPlatform());
        stmt.bindLong(4, entity.getUserId());
 
        // Nullable columns are bound only when set; otherwise they stay NULL from clearBindings.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(6, userMobile);
        }
 
        String function1 = entity.getFunction1();
        if (function1 != null) {
            stmt.bindString(7, function1);
        }
 
        String function2 = entity.getFunction2();
        if (function2 != null) {
            stmt.bindString(8, function2);
        }
 
        String function3 = entity.getFunction3();
        if (function3 != null) {
            stmt.bindString(9, function3);
        }
        // The last two parameters, 10 and 11, hold ordinals 9 and 10; ACTION_NAME is NOT NULL, so
        // getActionName must return a value.
        stmt.bindString(10, entity.getActionName());
        stmt.bindLong(11, entity.getActionValue());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuriedPointInfo entity) {
        // Binds the same values as the DatabaseStatement overload, but to the raw Android
        // statement; the two must stay in step so a row is the same whichever path writes it.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on null, so here
        // getPlatform, and getActionName below, must not return null.
        stmt.bindString(3, entity.getPlatform());
        stmt.bindLong(4, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(6, userMobile);
        }
 
        String function1 = entity.getFunction1();
        if (function1 != null) {
            stmt.bindString(7, function1);
        }
 
        String function2 = entity.getFunction2();
        if (function2 != null) {
            stmt.bindString(8, function2);
        }
 
        String function3 = entity.getFunction3();
        if (function3 != null) {
            stmt.bindString(9, function3);
        }
        stmt.bindString(10, entity.getActionName());
        stmt.bindLong(11, entity.getActionValue());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key can be read
        // from the middle of a wider row; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuriedPointInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row. Each offset + N reads the column with ordinal N, and
        // only nullable columns and the key are checked with isNull first.
        BuriedPointInfo entity = new BuriedPointInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timestamp
            cursor.getString(offset + 2), // platform
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userMobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // function1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // function2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // function3
            cursor.getString(offset + 9), // actionName
            cursor.getInt(offset + 10) // actionValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuriedPointInfo entity, int offset) {
        // Overwrites an existing entity in place, using the same offsets as the other readEntity;
        // a NULL _id sets the row id to null.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setPlatform(cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFunction1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFunction2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFunction3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActionName(cursor.getString(offset + 9));
        entity.setActionValue(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BuriedPointInfo entity, long rowId) {
        // Writes the new row id back, so later updates, deletes and hasKey see a stored entity; in
        // a new table the first insert gets rowId 1 from AUTOINCREMENT.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BuriedPointInfo entity) {
        // A null entity gives null here instead of an exception.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write changes to existing rows of this entity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BuriedPointInfo entity) {
        // A null row id means the entity has no row yet; the entity itself must be non-null, since
        // getRowId is called on it without a check.
        return entity.getRowId() != null;
    }

}
