/*
 * Switches a set of receiver components on or off through the backend service, off the UI thread.
 * The new state is recorded on the ReceiverInfo only when the switch succeeded, and message 11 is
 * posted afterwards in every case so the detail screen can end its loading step.
 */
package me.velnenia.sandbox.ui.activity;

import java.util.Iterator;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.scan.model.ComponentKey;
import me.velnenia.sandbox.scan.model.ReceiverInfo;
import me.velnenia.sandbox.common.Logger;

class AutoClickThread extends Thread {
    final ReceiverInfo receivers;
    final AppDetailAutoClickListener listener;

    AutoClickThread(AppDetailAutoClickListener listener, ReceiverInfo receivers) {
        this.listener = listener;
        this.receivers = receivers;
    }

    @Override
    public void run() {
        // Stays true unless a keyed component fails to switch.
        boolean canClose = true;
        BackendService service = BackendService.getInstance();
        // This toggles: the target state is the opposite of the receivers' current state.
        boolean enable = !this.receivers.isEnabled();
        Logger.log("demo4", "AutoClicker|in");
        boolean result = false;
        // Without a key list, only the first receiver's package and class are switched.
        if (this.receivers.getKeys() == null || this.receivers.getKeys().size() == 0) {
            // The single-component result is used as is; canClose plays no part in this branch.
            result = service.setComponentEnabled(this.receivers.getPackageName(), this.receivers.getClassName(), enable);
        } else {
            Logger.log("demo4", "AutoClicker|pi.getList():" + this.receivers.getKeys().size());
            canClose = true;
            // The toggle only succeeds if every component could be switched
            Iterator<ComponentKey> it = this.receivers.getKeys().iterator();
            while (it.hasNext()) {
                ComponentKey key = it.next();
                boolean switched = service.setComponentEnabled(key.packageName, key.className, enable);
                Logger.log("demo4", "AutoClicker|b:" + switched);
                // The loop goes on after a failure, so the remaining components are still
                // switched; e.g. three keys where the second fails leave two switched and a result
                // of false.
                if (!switched) {
                    canClose = false;
                }
            }
            result = canClose;
        }
        Logger.log("demo4", "AutoClicker|result:" + result);
        // On failure the stored state is left as it was, even if some components did switch.
        if (result) {
            this.receivers.setEnabled(enable);
        }
        // Sent whether or not the toggle worked, so onLoadFinished runs in both cases.
        this.listener.activity.handler.sendEmptyMessage(11);
        super.run();
    }
}
