/*
 * Holds one session's TrackerEventDao. It clones the master's config so that this session gets its
 * own identity scope of the requested type. It also registers the DAO so that the session's
 * generic entity calls for TrackerEvent reach it.
 */
package com.cyvozo.tracker2.am.base.dao;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds the DAOs of one session. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackerEventDaoConfig;
    private final TrackerEventDao trackerEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's entity cache apart from the master's shared config and
        // from other sessions.
        trackerEventDaoConfig = daoConfigMap.get(TrackerEventDao.class).clone();
        trackerEventDaoConfig.initIdentityScope(type);

        trackerEventDao = new TrackerEventDao(trackerEventDaoConfig, this);

        registerDao(TrackerEvent.class, trackerEventDao);
    }

    public void clear() {
        // Empties only this session's cached entities; rows in the database stay as they are.
        trackerEventDaoConfig.clearIdentityScope();
    }

    public TrackerEventDao getTrackerEventDao() {
        return trackerEventDao;
    }
}
