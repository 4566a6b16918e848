/*
 * Maps CommentDraft objects to and from rows of the COMMENT_DRAFT SQLite table for greenDAO, using
 * the same pattern as BuriedPointInfoDao. Schema methods create and drop the table, two bindValues
 * overloads write a row, and readKey and readEntity read one back. Columns keep one order, _id,
 * TOPIC_ID, REPLY_ID and CONTENT, at positions 0 to 3 in both statements and cursors. Only _id and
 * CONTENT may be NULL. After an insert the generated row id is stored on the entity.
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
 * DAO for table "COMMENT_DRAFT".
*/
public class CommentDraftDao extends AbstractDao<CommentDraft, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COMMENT_DRAFT";

    /**
     * Properties of entity CommentDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's place in createTable and its cursor offset; content at
         * ordinal 3 is read at offset + 3 and bound at parameter 4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property topicId = new Property(1, long.class, "topicId", false, "TOPIC_ID");
        public final static Property replyId = new Property(2, long.class, "replyId", false, "REPLY_ID");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
    }


    public CommentDraftDao(DaoConfig config) {
        super(config);
    }
    
    public CommentDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "COMMENT_DRAFT"
        // (...), which is safe to repeat; with false, an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_DRAFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 1: topicId
                "\"REPLY_ID\" INTEGER NOT NULL ," + // 2: replyId
                "\"CONTENT\" TEXT);"); // 3: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error; with true, it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_DRAFT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentDraft entity) {
        // Resets all four parameters to NULL so a null content skipped below cannot keep an
        // earlier draft's text.
        stmt.clearBindings();
 
        // A null row id stays unbound, so _id gets NULL and SQLite assigns the next AUTOINCREMENT
        // value.
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDraftKey());
        stmt.bindLong(3, entity.getTime());
 
        // CONTENT is the only nullable data column, so it is the only one bound behind a null
        // check.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentDraft entity) {
        // Must bind exactly as the DatabaseStatement overload does; the two are chosen by
        // statement type, not by entity.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDraftKey());
        stmt.bindLong(3, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given start offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentDraft readEntity(Cursor cursor, int offset) {
        // Builds a new draft from columns offset + 0 to offset + 3; only _id and content are
        // checked for NULL.
        CommentDraft entity = new CommentDraft(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // topicId
            cursor.getLong(offset + 2), // replyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentDraft entity, int offset) {
        // Refills an existing draft in place with the same offsets as the readEntity that builds a
        // new one.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Position 1 goes to setDraftKey and position 2 to setTime, the same values bindValues
        // writes at parameters 2 and 3, so a saved draft reads back with equal values.
        entity.setDraftKey(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommentDraft entity, long rowId) {
        // Stores the generated row id so the next save of this draft updates its row and hasKey
        // returns true.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentDraft entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets existing drafts be written back with update.
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CommentDraft entity) {
        // The entity must be non-null; only a null row id counts as having no key.
        return entity.getRowId() != null;
    }

}
