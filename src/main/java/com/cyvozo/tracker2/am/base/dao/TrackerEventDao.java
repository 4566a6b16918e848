/*
 * Maps TrackerEvent objects to rows of the SQLite table TRACKER_EVENT through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's 36 fields into an insert or update statement, and
 * readEntity and readKey rebuild objects from a Cursor. All of these rely on one fixed column
 * order: the Properties ordinal equals the cursor offset, and the statement bind index is that
 * ordinal plus one. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity so later updates and deletes reach the same row.
 */
package com.cyvozo.tracker2.am.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACKER_EVENT".
 */
public class TrackerEventDao extends AbstractDao<TrackerEvent, Long> {

    /**
     * Table name for callers that build raw SQL or queries; the CREATE and DROP statements below
     * spell the same name out literally, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TRACKER_EVENT";

    /**
     * Properties of entity TrackerEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property: ordinal 0 is the cursor offset that readKey uses, and the column
         * is named _id rather than ID; the type is Long so the key can be null before the first
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LibVersion = new Property(1, String.class, "libVersion", false, "LIB_VERSION");
        /**
         * The only primitive property: its column is NOT NULL, both bindValues overloads always
         * bind it, and both readEntity methods read it without a null check.
         */
        public final static Property TrackerType = new Property(2, int.class, "trackerType", false, "TRACKER_TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property AppId = new Property(5, String.class, "appId", false, "APP_ID");
        public final static Property SessionId = new Property(6, String.class, "sessionId", false, "SESSION_ID");
        public final static Property EventTimeStart = new Property(7, String.class, "eventTimeStart", false, "EVENT_TIME_START");
        /**
         * Ordinal 8 ties this property to cursor offset 8 in readEntity and to bind index 9 in
         * bindValues, the pattern every property in this list follows.
         */
        public final static Property EventId = new Property(8, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventType = new Property(9, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventValue = new Property(10, String.class, "eventValue", false, "EVENT_VALUE");
        public final static Property EventPara = new Property(11, String.class, "eventPara", false, "EVENT_PARA");
        public final static Property Platform = new Property(12, String.class, "platform", false, "PLATFORM");
        public final static Property ChannelId = new Property(13, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property TimeStart = new Property(14, String.class, "timeStart", false, "TIME_START");
        public final static Property TimeEnd = new Property(15, String.class, "timeEnd", false, "TIME_END");
        public final static Property Os = new Property(16, String.class, "os", false, "OS");
        public final static Property OsVersion = new Property(17, String.class, "osVersion", false, "OS_VERSION");
        public final static Property OsLanguage = new Property(18, String.class, "osLanguage", false, "OS_LANGUAGE");
        public final static Property ScreenWidth = new Property(19, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(20, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property NetworkType = new Property(21, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property NetworkIP = new Property(22, String.class, "networkIP", false, "NETWORK_IP");
        public final static Property AppVersion = new Property(23, String.class, "appVersion", false, "APP_VERSION");
        public final static Property DeviceManufacturer = new Property(24, String.class, "deviceManufacturer", false, "DEVICE_MANUFACTURER");
        public final static Property DeviceModel = new Property(25, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property ScreenName = new Property(26, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property PageId = new Property(27, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageName = new Property(28, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ReferPageId = new Property(29, String.class, "referPageId", false, "REFER_PAGE_ID");
        public final static Property ReferPageName = new Property(30, String.class, "referPageName", false, "REFER_PAGE_NAME");
        public final static Property Duration = new Property(31, String.class, "duration", false, "DURATION");
        public final static Property Content = new Property(32, String.class, "content", false, "CONTENT");
        public final static Property LinkUrl = new Property(33, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Expand = new Property(34, String.class, "expand", false, "EXPAND");
        /**
         * Highest ordinal, 35, so a row has 36 columns and the last bind index is 36; a new
         * property would take ordinal 36 and be appended at the end of the table string, both
         * bindValues overloads and both readEntity methods.
         */
        public final static Property SdkVersion = new Property(35, String.class, "sdkVersion", false, "SDK_VERSION");
    }


    /**
     * Hands the column and statement configuration to AbstractDao without attaching a DaoSession.
     */
    public TrackerEventDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant used when the DAO belongs to a DaoSession; the session is passed on to the base
     * class along with the configuration.
     */
    public TrackerEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the prefix sit between CREATE TABLE and the quoted name; with
        // ifNotExists true, running this against an existing table leaves it untouched instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert that leaves id unbound gets a new rowid, and SQLite does not
        // hand out an old one again after deletes. TRACKER_TYPE is the only column declared NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKER_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIB_VERSION\" TEXT," + // 1: libVersion
                "\"TRACKER_TYPE\" INTEGER NOT NULL ," + // 2: trackerType
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"APP_ID\" TEXT," + // 5: appId
                "\"SESSION_ID\" TEXT," + // 6: sessionId
                "\"EVENT_TIME_START\" TEXT," + // 7: eventTimeStart
                "\"EVENT_ID\" TEXT," + // 8: eventId
                "\"EVENT_TYPE\" TEXT," + // 9: eventType
                "\"EVENT_VALUE\" TEXT," + // 10: eventValue
                "\"EVENT_PARA\" TEXT," + // 11: eventPara
                "\"PLATFORM\" TEXT," + // 12: platform
                "\"CHANNEL_ID\" TEXT," + // 13: channelId
                "\"TIME_START\" TEXT," + // 14: timeStart
                "\"TIME_END\" TEXT," + // 15: timeEnd
                "\"OS\" TEXT," + // 16: os
                "\"OS_VERSION\" TEXT," + // 17: osVersion
                "\"OS_LANGUAGE\" TEXT," + // 18: osLanguage
                "\"SCREEN_WIDTH\" TEXT," + // 19: screenWidth
                "\"SCREEN_HEIGHT\" TEXT," + // 20: screenHeight
                "\"NETWORK_TYPE\" TEXT," + // 21: networkType
                "\"NETWORK_IP\" TEXT," + // 22: networkIP
                "\"APP_VERSION\" TEXT," + // 23: appVersion
                "\"DEVICE_MANUFACTURER\" TEXT," + // 24: deviceManufacturer
                "\"DEVICE_MODEL\" TEXT," + // 25: deviceModel
                "\"SCREEN_NAME\" TEXT," + // 26: screenName
                "\"PAGE_ID\" TEXT," + // 27: pageId
                "\"PAGE_NAME\" TEXT," + // 28: pageName
                "\"REFER_PAGE_ID\" TEXT," + // 29: referPageId
                "\"REFER_PAGE_NAME\" TEXT," + // 30: referPageName
                "\"DURATION\" TEXT," + // 31: duration
                "\"CONTENT\" TEXT," + // 32: content
                "\"LINK_URL\" TEXT," + // 33: linkUrl
                "\"EXPAND\" TEXT," + // 34: expand
                "\"SDK_VERSION\" TEXT);"); // 35: sdkVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL; with true, the statement succeeds whether or not the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKER_EVENT\"";
        // Removes the table together with every stored event row; nothing here copies the rows
        // anywhere first.
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction;
     * indices and null handling must stay identical to the SQLiteStatement overload below, because
     * either one may fill the statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackerEvent entity) {
        // Statements are reused across entities, so clearing comes first: without it, a field that
        // is null now would keep the value bound for the previous entity instead of becoming SQL
        // NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the insert lets SQLite assign _id; a non-null id is bound
        // as given and becomes the row's key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Every nullable String follows this pattern: bind at ordinal plus one when present,
        // otherwise leave the slot cleared so the column stores NULL. An empty string is still
        // bound and is stored as empty text, not NULL.
        String libVersion = entity.getLibVersion();
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // Bound without a check because getTrackerType returns an int, which always satisfies the
        // NOT NULL constraint on TRACKER_TYPE.
        stmt.bindLong(3, entity.getTrackerType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }

        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }

        // eventType has ordinal 9, so it binds at index 10 here and is read back from cursor
        // offset 9 in readEntity.
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }

        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }

        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }

        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }

        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }

        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }

        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }

        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }

        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }

        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }

        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }

        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }

        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(23, networkIP);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }

        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(25, deviceManufacturer);
        }

        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(26, deviceModel);
        }

        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(27, screenName);
        }

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }

        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }

        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }

        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(32, duration);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(33, content);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(34, linkUrl);
        }

        String expand = entity.getExpand();
        if (expand != null) {
            stmt.bindString(35, expand);
        }

        // The last field, ordinal 35, binds at index 36; an index out of step with the Properties
        // order would put a value into the wrong column without any error.
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(36, sdkVersion);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; keep its indices and null checks in step
     * with the Database overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackerEvent entity) {
        // Cleared for the same reason as in the overload above, so stale values from a reused
        // statement never reach nullable columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String libVersion = entity.getLibVersion();
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // Always bound, matching the NOT NULL column, exactly as in the Database overload.
        stmt.bindLong(3, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }
 
        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(23, networkIP);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(25, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(26, deviceModel);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(27, screenName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(32, duration);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(33, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(34, linkUrl);
        }
 
        String expand = entity.getExpand();
        if (expand != null) {
            stmt.bindString(35, expand);
        }
 
        // Ends at index 36 like the other overload; a new column must be appended to both methods.
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(36, sdkVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when _id is NULL; the
        // offset lets the base class read a key from a row whose columns for this entity do not
        // start at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackerEvent readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 36 columns starting at offset and turns SQL NULL into Java
        // null for every column except trackerType. The constructor's argument order must match
        // the Properties ordinals. With offset 5, for example, libVersion comes from cursor column
        // 6 and sdkVersion from column 40.
        TrackerEvent entity = new TrackerEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // libVersion
            cursor.getInt(offset + 2), // trackerType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventTimeStart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eventType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eventValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // eventPara
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // platform
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // channelId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timeStart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // timeEnd
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // os
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // osVersion
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // osLanguage
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenWidth
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // screenHeight
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // networkType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // networkIP
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appVersion
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deviceManufacturer
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceModel
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // screenName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pageId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pageName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // referPageId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // referPageName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // duration
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // content
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // linkUrl
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // expand
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // sdkVersion
        );
        // The returned object is fresh; the cursor is neither advanced nor closed here, so its
        // position and lifetime stay with the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackerEvent entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, so a column that is
        // NULL in the database sets the field to null instead of keeping its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLibVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read directly as an int with no isNull check, matching the NOT NULL declaration of
        // TRACKER_TYPE.
        entity.setTrackerType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventTimeStart(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEventId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEventPara(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlatform(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChannelId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimeStart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeEnd(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOsVersion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOsLanguage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScreenWidth(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScreenHeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNetworkType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNetworkIP(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAppVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeviceManufacturer(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceModel(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScreenName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPageId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPageName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReferPageId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReferPageName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDuration(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setContent(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLinkUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setExpand(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Last column, offset 35; this setter list must keep the same order as the constructor
        // call above and the bind indices minus one.
        entity.setSdkVersion(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrackerEvent entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so a later update or delete
        // through this object targets the same row; the returned value gives the base class the
        // same key.
        entity.setId(rowId);
        // Returned as Long through autoboxing, matching the DAO's key type.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackerEvent entity) {
        // Returns null for a null entity instead of throwing; a non-null entity whose id was never
        // set or assigned by an insert also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TrackerEvent entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null;
        // false means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type; they fill
        // the statement through bindValues and find the row by the key from getKey.
        return true;
    }
    
}
