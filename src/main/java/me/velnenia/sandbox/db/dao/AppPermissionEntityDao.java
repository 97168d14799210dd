/*
 * Lets greenDAO store AppPermission rows, each holding a pair of use counters for one app and one
 * permission. A single column order, _id, APP_ID, PERMISSION_ID, MONITORED_COUNT,
 * UNMONITORED_COUNT, runs through Properties, the DDL, the bindings from 1 and the cursor reads
 * from 0. Each entity that passes through attachEntity receives this DAO's session.
 */
package me.velnenia.sandbox.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.helper.DaoSession;

/**
 * DAO for table APP_PERMISSION_ENTITY: how often one app used one permission, monitored or not.
 */
public class AppPermissionEntityDao extends AbstractDao<AppPermission, Long> {

    public static final String TABLENAME = "APP_PERMISSION_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * APP_ID is a primitive long and NOT NULL, so every row holds an app id. PERMISSION_ID is
         * an Integer and may be null.
         */
        public final static Property AppId = new Property(1, long.class, "appId", false, "APP_ID");
        public final static Property PermissionId = new Property(2, Integer.class, "permissionId", false, "PERMISSION_ID");
        public final static Property MonitoredCount = new Property(3, int.class, "monitoredCount", false, "MONITORED_COUNT");
        public final static Property UnmonitoredCount = new Property(4, int.class, "unmonitoredCount", false, "UNMONITORED_COUNT");
    }

    /**
     * Kept so that attachEntity can hand it to each entity that greenDAO attaches.
     */
    private DaoSession daoSession;

    public AppPermissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'APP_PERMISSION_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "'APP_ID' INTEGER NOT NULL ," +
                "'PERMISSION_ID' INTEGER," +
                "'MONITORED_COUNT' INTEGER NOT NULL ," +
                "'UNMONITORED_COUNT' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APP_PERMISSION_ENTITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppPermission entity) {
        // Clearing first matters when the statement is reused: a skipped slot, such as the key or
        // a null permission id, would otherwise keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppId());
        Integer permissionId = entity.getPermissionId();
        if (permissionId != null) {
            // The Integer unboxes to long here; a null permission id leaves slot 3 unbound, so the
            // column is stored as NULL.
            stmt.bindLong(3, permissionId);
        }
        stmt.bindLong(4, entity.getMonitoredCount());
        stmt.bindLong(5, entity.getUnmonitoredCount());
    }

    @Override
    protected void attachEntity(AppPermission entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected AppPermission readEntity(Cursor cursor, int offset) {
        // Offset points at _id. A NULL PERMISSION_ID comes back as null rather than 0, while the
        // NOT NULL count columns are read directly.
        return new AppPermission(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4));
    }

    @Override
    protected void readEntity(Cursor cursor, AppPermission entity, int offset) {
        // Overwrites each of the five fields of an existing entity from the row, using the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAppId(cursor.getLong(offset + 1));
        entity.setPermissionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMonitoredCount(cursor.getInt(offset + 3));
        entity.setUnmonitoredCount(cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(AppPermission entity, long rowId) {
        // Without this, a newly inserted entity would keep a null id, and a later update could not
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(AppPermission entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True makes greenDAO write the new rowid into the entity after an insert, through
        // updateKeyAfterInsert.
        return true;
    }
}
