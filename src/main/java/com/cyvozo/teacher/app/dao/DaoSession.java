/*
 * Creates one DAO per table for a session. For each one it clones the shared DaoConfig from
 * DaoMaster, gives the clone an identity scope of the requested type, and registers the DAO under
 * its entity class. That registration is what lets class-based lookups such as getDao(clazz) in
 * DbUtils find it. clearAll empties those per-session caches without touching any rows.
 */
package com.cyvozo.teacher.app.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig buriedPointInfoConfig;
    private final DaoConfig commentDraftConfig;
    private final DaoConfig topicDraftConfig;

    private final BuriedPointInfoDao buriedPointInfoDao;
    private final CommentDraftDao commentDraftDao;
    private final TopicDraftDao topicDraftDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone gives this session its own cache, separate from other sessions built from the
        // same map.
        buriedPointInfoConfig = daoConfigMap.get(BuriedPointInfoDao.class).clone();
        buriedPointInfoConfig.initIdentityScope(type);

        commentDraftConfig = daoConfigMap.get(CommentDraftDao.class).clone();
        commentDraftConfig.initIdentityScope(type);

        topicDraftConfig = daoConfigMap.get(TopicDraftDao.class).clone();
        topicDraftConfig.initIdentityScope(type);


        buriedPointInfoDao = new BuriedPointInfoDao(buriedPointInfoConfig, this);
        commentDraftDao = new CommentDraftDao(commentDraftConfig, this);
        topicDraftDao = new TopicDraftDao(topicDraftConfig, this);

        registerDao(BuriedPointInfo.class, buriedPointInfoDao);
        registerDao(CommentDraft.class, commentDraftDao);
        // ImageRecord is the entity stored in TOPIC_DRAFT, so lookups by ImageRecord.class resolve
        // to topicDraftDao.
        registerDao(ImageRecord.class, topicDraftDao);
        
    }
    
    public void clearAll() {
        // Only clears cached objects; the next load reads fresh rows from the database.
        buriedPointInfoConfig.clearIdentityScope();
        commentDraftConfig.clearIdentityScope();
        topicDraftConfig.clearIdentityScope();
    }

    public BuriedPointInfoDao getBuriedPointInfoDao() {
        return buriedPointInfoDao;
    }

    public CommentDraftDao getCommentDraftDao() {
        return commentDraftDao;
    }

    public TopicDraftDao getTopicDraftDao() {
        return topicDraftDao;
    }
    
}
