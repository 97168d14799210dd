/*
 * Runs RecordCleaner.compactRecords once on its own thread; each DbSyncLauncher.start call makes a
 * new thread, so runs can overlap.
 */
package me.velnenia.sandbox.proxy;

import me.velnenia.sandbox.db.RecordCleaner;

class DbSyncThread extends Thread {

    final DbSyncLauncher owner;

    DbSyncThread(DbSyncLauncher launcher) {
        super();
        this.owner = launcher;
    }

    @Override
    public void run() {
        RecordCleaner recordCleaner = new RecordCleaner();
        recordCleaner.compactRecords();
    }
}
