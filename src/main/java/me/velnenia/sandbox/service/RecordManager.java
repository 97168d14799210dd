package me.velnenia.sandbox.service;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.db.DatabaseManager;
import me.velnenia.sandbox.db.RecordEntity;
import me.velnenia.sandbox.db.dao.RecordEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;

/**
 * Lazily created singleton for reading record entities.
 */
public class RecordManager {
    private static RecordManager instance;

    private RecordEntityDao recordDao = null;
    private DaoSession daoSession = null;
    private AppManager2 sandboxConfig = null;
    private PermissionRepository sandboxHelper = null;

    private RecordManager() {
        // Must run before any query, because the query methods use recordDao without a null check.
        initDao();
        sandboxConfig = AppManager2.getInstance();
        sandboxHelper = PermissionRepository.getInstance();
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public List<RecordEntity> queryByAppId(long id) {
        // The query is built from the AppId and Time properties.
        return recordDao.f().a(RecordEntityDao.Properties.AppId.a(id)).a(RecordEntityDao.Properties.Time).d();
    }

    /**
     * Fetches the session and DAO only while recordDao is still null, so repeat calls change
     * nothing.
     */
    public void initDao() {
        if (recordDao == null) {
            daoSession = DatabaseManager.getInstance().getDaoSession();
            recordDao = daoSession.getRecordEntityDao();
        }
    }

    /**
     * Never returns null. With no records it returns an empty list, and it keeps the query order.
     */
    public List<RecordEntity> queryEnabledByAppId(long appId) {
        List<RecordEntity> records = queryByAppId(appId);
        List<RecordEntity> enabledRecords = new ArrayList<>();
        if (records != null) {
            for (final RecordEntity record : records) {
                if (record.isEnabled()) {
                    enabledRecords.add(record);
                }
            }
        }

        return enabledRecords;
    }

    public List<RecordEntity> queryAll() {
        return recordDao.f().d();
    }
}
