/*
 * Starts a DbSyncThread so stored records are compacted off the calling thread.
 */
package me.velnenia.sandbox.proxy;

public class DbSyncLauncher {

    public void start(){
        (new DbSyncThread(this)).start();
    }

}
