package me.velnenia.sandbox.db.helper;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import me.velnenia.sandbox.db.dao.AppInfoEntityDao;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.dao.RecordEntityDao;

/**
 * Master of the database schema: creates the tables and opens sessions.
 */
public class SandboxDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AppInfoEntityDao.createTable(db, ifNotExists);
        AppPermissionEntityDao.createTable(db, ifNotExists);
        RecordEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AppInfoEntityDao.dropTable(db, ifExists);
        AppPermissionEntityDao.dropTable(db, ifExists);
        RecordEntityDao.dropTable(db, ifExists);
    }

    public SandboxDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppInfoEntityDao.class);
        registerDaoClass(AppPermissionEntityDao.class);
        registerDaoClass(RecordEntityDao.class);
    }

    /**
     * The app keeps its sessions for long and writes through several of them, so its sessions
     * cache no entities: every read shows what the database holds.
     */
    public DaoSession createSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
