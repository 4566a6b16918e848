/*
 * Maps ImageRecord objects to rows of the eight-column TOPIC_DRAFT table, keyed by an
 * autoincrement _id. createTable and dropTable issue the DDL. The two bindValues overloads fill
 * statement parameters 1 to 8 from the entity, and the two readEntity overloads read the same
 * columns back by cursor offset into a new or an existing ImageRecord. After an insert,
 * updateKeyAfterInsert writes the assigned row id into the entity, so hasKey and getKey see it
 * from then on.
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
 * DAO for table "TOPIC_DRAFT".
 */
public class TopicDraftDao extends AbstractDao<ImageRecord, Long> {

    public static final String TABLENAME = "TOPIC_DRAFT";

    /**
     * Properties of entity ImageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal: ordinal n is cursor offset n and
         * statement parameter n+1, e.g. TIME is ordinal 2, offset 2, parameter 3.
         */
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property time = new Property(2, String.class, "time", false, "TIME");
        public final static Property pictures = new Property(3, String.class, "pictures", false, "PICTURES");
        public final static Property topicTitle = new Property(4, String.class, "topicTitle", false, "TOPIC_TITLE");
        public final static Property topicContent = new Property(5, String.class, "topicContent", false, "TOPIC_CONTENT");
        public final static Property tagId = new Property(6, String.class, "tagId", false, "TAG_ID");
        public final static Property tagName = new Property(7, String.class, "tagName", false, "TAG_NAME");
    }


    public TopicDraftDao(DaoConfig config) {
        super(config);
    }

    public TopicDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "TOPIC_DRAFT"".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_DRAFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TIME\" TEXT NOT NULL ," + // 2: time
                "\"PICTURES\" TEXT," + // 3: pictures
                "\"TOPIC_TITLE\" TEXT," + // 4: topicTitle
                "\"TOPIC_CONTENT\" TEXT NOT NULL ," + // 5: topicContent
                "\"TAG_ID\" TEXT," + // 6: tagId
                "\"TAG_NAME\" TEXT);"); // 7: tagName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageRecord entity) {
        // The statement object is reused between entities, and a null field leaves its parameter
        // unbound; clearing first makes that parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getGroupId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        // Parameter positions follow column order: getTitle fills TIME (3), getContent PICTURES
        // (4), getAuthor TOPIC_TITLE (5), getCreatedAt TOPIC_CONTENT (6), getUpdatedAt TAG_ID (7)
        // and getRemark TAG_NAME (8).
        stmt.bindString(3, entity.getTitle());

        String pictures = entity.getContent();
        if (pictures != null) {
            stmt.bindString(4, pictures);
        }

        String topicTitle = entity.getAuthor();
        if (topicTitle != null) {
            stmt.bindString(5, topicTitle);
        }
        stmt.bindString(6, entity.getCreatedAt());

        String tagId = entity.getUpdatedAt();
        if (tagId != null) {
            stmt.bindString(7, tagId);
        }

        String tagName = entity.getRemark();
        if (tagName != null) {
            stmt.bindString(8, tagName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageRecord entity) {
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getGroupId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        // Android's SQLiteStatement.bindString rejects null with IllegalArgumentException, so an
        // ImageRecord with a null title cannot be written.
        stmt.bindString(3, entity.getTitle());

        String pictures = entity.getContent();
        if (pictures != null) {
            stmt.bindString(4, pictures);
        }

        String topicTitle = entity.getAuthor();
        if (topicTitle != null) {
            stmt.bindString(5, topicTitle);
        }
        stmt.bindString(6, entity.getCreatedAt());

        String tagId = entity.getUpdatedAt();
        if (tagId != null) {
            stmt.bindString(7, tagId);
        }

        String tagName = entity.getRemark();
        if (tagName != null) {
            stmt.bindString(8, tagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain query, higher when
        // the columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(ImageRecord entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public ImageRecord readEntity(Cursor cursor, int offset) {
        // Arguments go in column order 0 to 7; offsets 2 and 5 skip isNull because those columns
        // are NOT NULL.
        ImageRecord entity = new ImageRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictures
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topicTitle
                cursor.getString(offset + 5), // topicContent
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tagId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // tagName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageRecord entity, int offset) {
        // Refreshes an existing object in place, using the same column-to-setter pairing as
        // bindValues so a written record reads back unchanged.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.getString(offset + 5));
        entity.setUpdatedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public boolean hasKey(ImageRecord entity) {
        // A null record id means the entity has not been inserted yet.
        return entity.getRecordId() != null;
    }

    @Override
    protected final Long updateKeyAfterInsert(ImageRecord entity, long rowId) {
        // rowId is the value SQLite assigned; for example, the first insert into an empty
        // TOPIC_DRAFT table gives 1.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
