/*
 * A lazily built singleton, on the tracker configuration's context, owns three Dao objects, each
 * mapping its entity by reflection over its declared fields. onCreate has each Dao create its
 * table and unique index in the same database file. Any version change drops all three tables and
 * recreates them, losing stored rows. Callers insert, read oldest-first and delete by id through
 * the Dao, which opens the database through this helper on each call.
 */
package com.cyvozo.track.event.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvozo.track.event.ApmEvent;
import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.TrackEventQuick;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tracker's local store: one table per entity class (normal, quick and APM events), one column
 * per field, "id" as the auto-generated key and a unique index on the fields that identify an
 * event. A duplicate insert is ignored and reported as id -1.
 */
public class TrackDatabase extends SQLiteOpenHelper {

    /**
     * Raising DB_VERSION runs onUpgrade, which discards every stored event.
     */
    private static final String DB_NAME = "zm_track.db";
    private static final int DB_VERSION = 1;
    private static volatile TrackDatabase sInstance;

    /**
     * The unique names must be entity field names; they form the index that makes a repeat of the
     * same timeStamp, counter, deviceId and resourceType an ignored insert. APM rows are keyed
     * only by timeStamp and counter.
     */
    private final Dao<TrackEvent> trackEventDao = new Dao<>(TrackEvent.class, "timeStamp", "counter", "deviceId", "resourceType");
    private final Dao<TrackEventQuick> trackEventQuickDao = new Dao<>(TrackEventQuick.class, "timeStamp", "counter", "deviceId", "resourceType");
    private final Dao<ApmEvent> trackApmDao = new Dao<>(ApmEvent.class, "timeStamp", "counter");

    private TrackDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking on the volatile field builds the helper once; ZMTrackerConfig must
     * already hold a context.
     */
    public static TrackDatabase getInstance() {
        if (sInstance == null) {
            synchronized (TrackDatabase.class) {
                if (sInstance == null) {
                    sInstance = new TrackDatabase(ZMTrackerConfig.getInstance().getContext());
                }
            }
        }
        return sInstance;
    }

    public Dao<TrackEvent> getTrackEventDao() {
        return trackEventDao;
    }

    public Dao<TrackEventQuick> getTrackEventQuickDao() {
        return trackEventQuickDao;
    }

    public Dao<ApmEvent> getTrackApmDao() {
        return trackApmDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Dao<?> dao : Arrays.asList(trackEventDao, trackEventQuickDao, trackApmDao)) {
            dao.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Dao<?> dao : Arrays.asList(trackEventDao, trackEventQuickDao, trackApmDao)) {
            db.execSQL("DROP TABLE IF EXISTS " + dao.table);
        }
        onCreate(db);
    }

    /** Rows of one entity class, mapped field by field. */
    public class Dao<T> {
        /**
         * The table is named by the entity's simple class name, e.g. "TrackEvent" for TrackEvent.
         */
        final String table;
        private final Class<T> type;
        private final String[] unique;
        private final List<Field> fields = new ArrayList<>();

        Dao(Class<T> type, String... unique) {
            this.type = type;
            this.table = type.getSimpleName();
            this.unique = unique;
            // Static, transient and synthetic fields get no column; the remaining fields, in
            // getDeclaredFields order, are both the columns and what reads and writes touch.
            for (Field f : type.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
            for (Field f : fields) {
                // A field named id becomes the autoincrement key, a String becomes TEXT and any
                // other type, booleans and longs included, becomes INTEGER NOT NULL DEFAULT 0;
                // e.g. String eventId and long timeStamp give "eventId TEXT, timeStamp INTEGER NOT
                // NULL DEFAULT 0, ".
                sql.append(f.getName()).append(f.getName().equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        : f.getType() == String.class ? " TEXT, " : " INTEGER NOT NULL DEFAULT 0, ");
            }
            // Cuts the ", " left after the last column before closing the parenthesis.
            db.execSQL(sql.substring(0, sql.length() - 2) + ")");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_" + table + " ON " + table
                    + " (" + TextUtils.join(", ", unique) + ")");
        }

        public int fetchDBRowNumber() {
            return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
        }

        public int deleteAll() {
            // A where clause of "1" makes SQLite delete every row and still return how many were
            // removed.
            return getWritableDatabase().delete(table, "1", null);
        }

        /** The oldest rows first, at most limit of them. */
        public List<T> fetchEventsFromDB(int limit) {
            List<T> list = new ArrayList<>();
            // Ordered by id ascending, so the earliest inserted rows come first; the limit is
            // passed as a string.
            Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id", String.valueOf(limit));
            try {
                while (cursor.moveToNext()) {
                    // Each row needs an accessible no-argument constructor; reflection failures
                    // become IllegalStateException, and the finally still closes the cursor.
                    T row = type.newInstance();
                    for (Field f : fields) {
                        int i = cursor.getColumnIndex(f.getName());
                        // A missing or NULL column leaves the field as the constructor set it.
                        if (i < 0 || cursor.isNull(i)) {
                            continue;
                        }
                        Class<?> c = f.getType();
                        // Values are read back by field type: String as text, int as int, boolean
                        // as a nonzero int, anything else as long.
                        f.set(row, c == String.class ? cursor.getString(i) : c == int.class ? cursor.getInt(i)
                                : c == boolean.class ? (Object) (cursor.getInt(i) != 0) : (Object) cursor.getLong(i));
                    }
                    list.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return list;
        }

        public long insertEvent(T event) {
            ContentValues values = new ContentValues();
            try {
                for (Field f : fields) {
                    Object v = f.get(event);
                    // Nulls are written as SQL NULL, booleans as 1 or 0, numbers widened to long
                    // and any other object by its toString.
                    if (v == null) {
                        values.putNull(f.getName());
                    } else if (v instanceof Boolean) {
                        values.put(f.getName(), (Boolean) v ? 1 : 0);
                    } else if (v instanceof Number) {
                        values.put(f.getName(), ((Number) v).longValue());
                    } else {
                        values.put(f.getName(), v.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // CONFLICT_IGNORE keeps the existing row on a duplicate unique key and returns -1
            // instead of throwing.
            return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }

        public long[] insertMultiEvents(List<T> events) {
            long[] ids = new long[events.size()];
            SQLiteDatabase db = getWritableDatabase();
            // One transaction covers the batch; if an insert throws, ending without
            // setTransactionSuccessful rolls back every row of it. Duplicates do not throw; they
            // leave -1 in their slot.
            db.beginTransaction();
            try {
                // ids[i] is the row id of events.get(i), so callers can match results to events by
                // position.
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = insertEvent(events.get(i));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return ids;
        }

        public int deleteTrackEventsByIds(Long[] ids) {
            List<String> args = new ArrayList<>();
            for (Long id : ids) {
                // Null ids are skipped; an empty array or one of only nulls returns 0 without
                // touching the database.
                if (id != null) {
                    args.add(String.valueOf(id));
                }
            }
            if (args.isEmpty()) {
                return 0;
            }
            // Builds one placeholder per id: n NUL characters each become "?,", e.g. 3 ids give
            // "?,?,?," trimmed to "?,?,?".
            String marks = new String(new char[args.size()]).replace("\0", "?,");
            return getWritableDatabase().delete(table, "id IN (" + marks.substring(0, marks.length() - 1) + ")",
                    args.toArray(new String[0]));
        }

        /**
         * The APM-named methods delegate to the general ones, so APM rows follow the same order
         * and limit rules.
         */
        public List<T> fetchApmEventsFromDB(int limit) {
            return fetchEventsFromDB(limit);
        }

        public long[] insertApmEvents(List<T> events) {
            return insertMultiEvents(events);
        }

        public int deleteApmEventsByIds(Long[] ids) {
            return deleteTrackEventsByIds(ids);
        }
    }
}
