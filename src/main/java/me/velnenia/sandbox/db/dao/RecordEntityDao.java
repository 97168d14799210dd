/*
 * Maps UsageRecord objects to rows of record_tbl for greenDAO's AbstractDao, which calls the bind,
 * read and key methods here. Columns are addressed by position: the Properties ordinals 0–4, the
 * bind indexes 1–5 and the cursor offsets offset..offset+4 all follow the column order of the
 * CREATE TABLE statement, so adding or moving a column means changing all four together. The
 * record id is the key: it stays null until insert, and then the row id SQLite assigned is written
 * back into the entity. Each entity this DAO attaches is given the DaoSession the DAO was built
 * with.
 */
package me.velnenia.sandbox.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.db.helper.DaoSession;

/**
 * DAO for table record_tbl: one row per permission use.
 */
public class RecordEntityDao extends AbstractDao<UsageRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells out 'record_tbl' itself, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "record_tbl";

    /**
     * Each ordinal is the column's position; only Id has the primary-key flag set, and it maps the
     * recordId field to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property AppId = new Property(1, long.class, "appId", false, "APP_ID");
        public final static Property PermissionId = new Property(2, int.class, "permissionId", false, "PERMISSION_ID");
        public final static Property Time = new Property(3, Date.class, "time", false, "TIME");
        public final static Property Monitor = new Property(4, boolean.class, "monitored", false, "MONITOR");
    }

    private DaoSession daoSession;

    public RecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists false, SQLite raises an error if the table is already there; true makes the
     * call a no-op in that case.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'record_tbl' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "'APP_ID' INTEGER NOT NULL ," +
                "'PERMISSION_ID' INTEGER NOT NULL ," +
                "'TIME' INTEGER," +
                "'MONITOR' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'record_tbl'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UsageRecord entity) {
        // A statement may be reused across entities, so old bindings are cleared first; a null
        // recordId or time then leaves its slot unbound, which SQLite takes as NULL, and a NULL
        // _id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getAppId());
        stmt.bindLong(3, entity.getPermissionId());
        Date time = entity.getTime();
        if (time != null) {
            // The time is stored as milliseconds since the epoch, e.g. a Date one second past the
            // epoch stores 1000.
            stmt.bindLong(4, time.getTime());
        }
        // The boolean is stored as 1 or 0; both readEntity methods map any nonzero value back to
        // true.
        stmt.bindLong(5, entity.isMonitored() ? 1L : 0L);
    }

    @Override
    protected void attachEntity(UsageRecord entity) {
        super.attachEntity(entity);
        // The base attach step runs first, then the entity is handed this DAO's session.
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UsageRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL TIME gives a null Date and a MONITOR of 0
        // gives false.
        return new UsageRecord(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)),
                cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected void readEntity(Cursor cursor, UsageRecord entity, int offset) {
        // Refills an existing entity in place, in the same column order and with the same NULL
        // handling as the readEntity above.
        entity.setRecordId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAppId(cursor.getLong(offset + 1));
        entity.setPermissionId(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setMonitored(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(UsageRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, rowId is the _id value SQLite assigned, so it becomes
        // the entity's record id.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UsageRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be updated in place.
        return true;
    }
}
