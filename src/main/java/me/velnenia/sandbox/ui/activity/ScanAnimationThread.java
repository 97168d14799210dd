/*
 * Drives the search bar slide by posting message 2 with rising progress to the scan screen's
 * search handler, which turns each step into a top margin.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;

class ScanAnimationThread extends Thread {
    final AppScanInfoActivity activity;
    /**
     * Read and then incremented before the check, so once the loop ends it holds 21.
     */
    int progress = 0;

    ScanAnimationThread(AppScanInfoActivity scanInfoActivity) {
        this.activity = scanInfoActivity;
    }

    @Override
    public void run() {
        // Posts progress 1 through 20, one step about every 8 ms, then clears the sliding flag.
        while (true) {
            int i = this.progress;
            this.progress = i + 1;
            if (i < 20) {
                try {
                    Thread.sleep(8);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = this.progress;
                this.activity.searchHandler.sendMessage(msg);
            } else {
                // Cleared only after all 20 steps have been posted.
                this.activity.sliding = false;
                super.run();
                return;
            }
        }
    }
}
