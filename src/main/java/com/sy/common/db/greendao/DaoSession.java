/*
 * Holds one DAO per entity for a single session, each built on its own copy of the master's
 * DaoConfig so identity caches belong to this session alone. The constructor clones each config,
 * sets its identity scope, builds the DAO linked to this session and registers it under the entity
 * class; clear() empties both caches.
 */
package com.sy.common.db.greendao;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.bean.LogRoData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig chatRecordBeanConfig;
    public final DaoConfig logRoDataConfig;

    public final ChatRecordBeanDao chatRecordBeanDao;
    public final LogRoDataDao logRoDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched for other sessions;
        // initIdentityScope must run before the DAO is built from this copy.
        chatRecordBeanConfig = daoConfigMap.get(ChatRecordBeanDao.class).clone();
        chatRecordBeanConfig.initIdentityScope(type);

        logRoDataConfig = daoConfigMap.get(LogRoDataDao.class).clone();
        logRoDataConfig.initIdentityScope(type);

        chatRecordBeanDao = new ChatRecordBeanDao(chatRecordBeanConfig, this);
        logRoDataDao = new LogRoDataDao(logRoDataConfig, this);

        registerDao(ChatRecordBean.class, chatRecordBeanDao);
        registerDao(LogRoData.class, logRoDataDao);
    }

    /**
     * Empties the cached objects so later reads go back to the database; stored rows are not
     * touched.
     */
    public void clear() {
        chatRecordBeanConfig.clearIdentityScope();
        logRoDataConfig.clearIdentityScope();
    }

    public ChatRecordBeanDao getChatRecordBeanDao() {
        return chatRecordBeanDao;
    }

    public LogRoDataDao getLogRoDataDao() {
        return logRoDataDao;
    }

}
