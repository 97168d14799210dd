/*
 * Lets greenDAO store AppInfo rows. One column order, from _id first to LAST_UPDATED last, is
 * shared by the Properties indexes, the CREATE TABLE text, the statement bindings and the cursor
 * reads. Statement parameters count from 1, while property indexes and cursor offsets count from
 * 0, so column n binds at n+1. Adding or moving a column means changing all four places together.
 */
package me.velnenia.sandbox.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.helper.DaoSession;

/**
 * DAO for table APP_INFO_ENTITY: one row per app.
 */
public class AppInfoEntityDao extends AbstractDao<AppInfo, Long> {

    public static final String TABLENAME = "APP_INFO_ENTITY";

    public static class Properties {
        /**
         * The only primary-key property: the entity field infoId maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "infoId", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(3, String.class, "appName", false, "APP_NAME");
        public final static Property ModeType = new Property(4, int.class, "modeType", false, "MODE_TYPE");
        public final static Property AppType = new Property(5, int.class, "appType", false, "APP_TYPE");
        public final static Property Enabled = new Property(6, boolean.class, "enabled", false, "ENABLED");
        public final static Property LastUpdated = new Property(7, long.class, "lastUpdated", false, "LAST_UPDATED");
    }

    public AppInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing on an existing table; if it is false, a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'APP_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "'UID' INTEGER NOT NULL ," +
                "'PACKAGE_NAME' TEXT," +
                "'APP_NAME' TEXT," +
                "'MODE_TYPE' INTEGER NOT NULL ," +
                "'APP_TYPE' INTEGER NOT NULL ," +
                "'ENABLED' INTEGER NOT NULL ," +
                "'LAST_UPDATED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APP_INFO_ENTITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppInfo entity) {
        stmt.clearBindings();
        // A null key is left unbound, so SQLite gives the AUTOINCREMENT column the next rowid. The
        // clearBindings call above keeps the previous entity's values out of any slot that is
        // skipped.
        Long infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindLong(1, infoId);
        }
        stmt.bindLong(2, entity.getUid());
        String packageName = entity.getPackageName();
        // A null name stays unbound and is stored as NULL, which the TEXT columns allow.
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
        stmt.bindLong(5, entity.getModeType());
        stmt.bindLong(6, entity.getAppType());
        // SQLite has no boolean type, so ENABLED holds 1 or 0; readEntity treats any nonzero value
        // as true.
        stmt.bindLong(7, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getLastUpdated());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected AppInfo readEntity(Cursor cursor, int offset) {
        // Reads the columns from offset to offset+7 in table order, and the constructor's argument
        // order must match. The primitive columns are read without null checks because the table
        // declares them NOT NULL.
        return new AppInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.getLong(offset + 7));
    }

    @Override
    protected void readEntity(Cursor cursor, AppInfo entity, int offset) {
        entity.setInfoId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModeType(cursor.getInt(offset + 4));
        entity.setLastUpdated(cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(AppInfo entity, long rowId) {
        // Stores the rowid SQLite assigned, so later updates and deletes by key can find the row.
        entity.setInfoId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(AppInfo entity) {
        return entity != null ? entity.getInfoId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True tells greenDAO that entities can be changed, so after an insert it writes the new
        // key back through updateKeyAfterInsert.
        return true;
    }
}
