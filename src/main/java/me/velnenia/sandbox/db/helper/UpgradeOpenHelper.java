package me.velnenia.sandbox.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file, creating the tables on first use; an older schema is dropped and made
 * anew.
 */
public class UpgradeOpenHelper extends SQLiteOpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, SandboxDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SandboxDaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SandboxDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
