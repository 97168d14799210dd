/*
 * Runnable whose single step is a cleanup call on the BackendService singleton; the caller decides
 * which thread runs it.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.backend.BackendService;

class BaseMainCleanupTask implements Runnable {

    final BaseMainActivity owner;

    BaseMainCleanupTask(BaseMainActivity instance) {
        owner = instance;
    }

    @Override
    public void run() {
        BackendService.getInstance().cleanup();
    }
}
