/*
 * Background thread that paces the search bar animation by posting twenty what=2 step messages to
 * AddAppActivity's searchHandler.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;

class SearchSlideThread extends Thread {

    final AddAppActivity owner;
    int progress;

    SearchSlideThread(AddAppActivity instance) {
        super();
        progress = 0;
        this.owner = instance;
    }

    @Override
    public void run() {

        // progress is tested and then incremented, so the posted values are 1 through 20 and the
        // loop ends with progress at 21.
        while (progress++ < 20) {
            try {
                // The 8 ms pause per step makes the slide last about 160 ms; an interrupt is only
                // printed and the loop goes on.
                sleep(8);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = progress;
            owner.searchHandler.sendMessage(msg);
        }
        // sliding clears only after the last step is posted.
        owner.sliding = false;
        super.run();

    }

}
