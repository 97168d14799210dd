/*
 * Gives one shared access point to stored usage records. The first getInstance call builds the
 * instance, which obtains the record DAO from the database manager's session, and later query
 * methods read through that DAO.
 */
package me.velnenia.sandbox.service;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.db.DatabaseManager;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.db.dao.RecordEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;

public class RecordManager {
    private static RecordManager instance;

    private RecordEntityDao recordDao = null;
    private DaoSession daoSession = null;
    private AppManager2 appManager = null;
    private PermissionRepository permissionRepository = null;

    private RecordManager() {
        initDao();
        appManager = AppManager2.getInstance();
        permissionRepository = PermissionRepository.getInstance();
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * Filters by app id and sorts by Time ascending.
     */
    public List<UsageRecord> queryByAppId(long id) {
        return recordDao.queryBuilder().where(RecordEntityDao.Properties.AppId.eq(id)).orderAsc(RecordEntityDao.Properties.Time).list();
    }

    public void initDao() {
        // The null check makes repeated calls reuse the first DAO instead of fetching a new
        // session.
        if (recordDao == null) {
            daoSession = DatabaseManager.getInstance().getDaoSession();
            recordDao = daoSession.getRecordEntityDao();
        }
    }

    /**
     * Keeps only records whose isMonitored() is true, in the same Time order; an app with no
     * records gives an empty list, not null.
     */
    public List<UsageRecord> queryEnabledByAppId(long appId) {
        List<UsageRecord> records = queryByAppId(appId);
        List<UsageRecord> enabledRecords = new ArrayList<>();
        if (records != null) {
            for (final UsageRecord record : records) {
                if (record.isMonitored()) {
                    enabledRecords.add(record);
                }
            }
        }

        return enabledRecords;
    }

    public List<UsageRecord> queryAll() {
        return recordDao.queryBuilder().list();
    }
}
