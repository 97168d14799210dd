/*
 * Builds one DAO for each of the three entity tables over a single database and registers each
 * under its entity class, so the base session's generic calls can find it. Each DAO gets its own
 * clone of the shared config from daoConfigMap, set to the identity scope type passed in, so two
 * sessions never share an entity cache through those configs. The DAOs are handed this session,
 * and RecordEntityDao passes it on to the entities it attaches. daoConfigMap must hold a config
 * for all three DAO classes; a missing one makes get return null and clone throw a
 * NullPointerException.
 */
package me.velnenia.sandbox.db.helper;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.db.dao.AppInfoEntityDao;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.dao.RecordEntityDao;

/**
 * One session over the database: the three DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final AppInfoEntityDao appInfoEntityDao;
    private final AppPermissionEntityDao appPermissionEntityDao;
    private final RecordEntityDao recordEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning before initIdentityScope keeps the map's shared config unchanged, so the type
        // chosen here affects only this session.
        DaoConfig appInfoConfig = daoConfigMap.get(AppInfoEntityDao.class).clone();
        appInfoConfig.initIdentityScope(type);
        DaoConfig appPermissionConfig = daoConfigMap.get(AppPermissionEntityDao.class).clone();
        appPermissionConfig.initIdentityScope(type);
        DaoConfig recordConfig = daoConfigMap.get(RecordEntityDao.class).clone();
        recordConfig.initIdentityScope(type);

        appInfoEntityDao = new AppInfoEntityDao(appInfoConfig, this);
        appPermissionEntityDao = new AppPermissionEntityDao(appPermissionConfig, this);
        recordEntityDao = new RecordEntityDao(recordConfig, this);

        // Maps each entity class to its DAO for the base session's lookups; the getters below
        // return the same instances.
        registerDao(AppInfo.class, appInfoEntityDao);
        registerDao(AppPermission.class, appPermissionEntityDao);
        registerDao(UsageRecord.class, recordEntityDao);
    }

    public AppInfoEntityDao getAppInfoEntityDao() {
        return appInfoEntityDao;
    }

    public AppPermissionEntityDao getAppPermissionEntityDao() {
        return appPermissionEntityDao;
    }

    public RecordEntityDao getRecordEntityDao() {
        return recordEntityDao;
    }
}
