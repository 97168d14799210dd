package me.velnenia.sandbox.ui.activity;

import java.util.Iterator;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.scan.model.ComponentKey;
import me.velnenia.sandbox.scan.model.ReceiverInfo;
import me.velnenia.sandbox.common.Logger;

class AutoClickThread extends Thread {
    final ReceiverInfo plan;
    final AppDetailAutoClickListener listener;

    AutoClickThread(AppDetailAutoClickListener listener, ReceiverInfo plan) {
        this.listener = listener;
        this.plan = plan;
    }

    @Override
    public void run() {
        boolean canClose = true;
        BackendService service = BackendService.getInstance();
        // This toggles: the target state is the opposite of the plan's current state.
        boolean enable = !this.plan.isEnabled();
        Logger.log("demo4", "AutoClicker|in");
        boolean result = false;
        // Without a key list, only the plan's own package and class are switched.
        if (this.plan.getKeys() == null || this.plan.getKeys().size() == 0) {
            result = service.setComponentEnabled(this.plan.getPackageName(), this.plan.getClassName(), enable);
        } else {
            Logger.log("demo4", "AutoClicker|pi.getList():" + this.plan.getKeys().size());
            canClose = true;
            // The whole plan only succeeds if every component could be switched
            Iterator it = this.plan.getKeys().iterator();
            while (it.hasNext()) {
                ComponentKey key = (ComponentKey) it.next();
                boolean b = service.setComponentEnabled(key.packageName, key.className, enable);
                Logger.log("demo4", "AutoClicker|b:" + b);
                if (!b) {
                    canClose = false;
                }
            }
            result = canClose;
        }
        Logger.log("demo4", "AutoClicker|result:" + result);
        // The stored state changes only on success, so a failed toggle leaves it as it was.
        if (result) {
            this.plan.setEnabled(enable);
        }
        // Sent on success and failure alike, so the activity always learns the work ended.
        this.listener.activity.handler.sendEmptyMessage(11);
        super.run();
    }
}
