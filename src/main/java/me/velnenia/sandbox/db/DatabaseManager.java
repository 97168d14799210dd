/*
 * Lazily builds one SandboxDaoMaster over a writable connection to the database file that
 * DatabaseAccessor uses, then hands out sessions from it. Unlike DatabaseAccessor, it keeps the
 * connection open and takes no lock.
 */
package me.velnenia.sandbox.db;

import android.database.sqlite.SQLiteDatabase;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.db.helper.DaoSession;
import me.velnenia.sandbox.db.helper.SandboxDaoMaster;
import me.velnenia.sandbox.db.helper.UpgradeOpenHelper;

public class DatabaseManager {
   private static DatabaseManager instance=null;

    private static SandboxDaoMaster daoMaster;
    private SQLiteDatabase database;
    private UpgradeOpenHelper openHelper;

    private DatabaseManager(){
    }
    public static DatabaseManager getInstance(){
        if (instance==null){
            instance=new DatabaseManager();
        }
        return instance;
    }


    public SandboxDaoMaster getDaoMaster(){
        if(daoMaster==null){
            try {
                this.openHelper = new UpgradeOpenHelper(MyApp.getInstance(), "ralralia_privacy_db_0", null);
                this.database = openHelper.getWritableDatabase();
                daoMaster = new SandboxDaoMaster(database);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return daoMaster;
    }
    public DaoSession getDaoSession(){

        return getDaoMaster().createSession();
    }

}
