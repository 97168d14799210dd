package me.velnenia.sandbox.proxy;

public class DbSyncLauncher {

    public void start2(){
        (new DbSyncThread(this)).start();
    }

}
