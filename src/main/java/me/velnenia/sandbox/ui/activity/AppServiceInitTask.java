/*
 * Builds the AppDetailModel for the activity's package and stores it on the activity before
 * posting message 10.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.scan.AppDetailModel;

class AppServiceInitTask implements Runnable {

    final AppServiceActivity owner;

    AppServiceInitTask(AppServiceActivity act) {
        owner = act;
    }

    @Override
    public void run() {

        try {
            owner.serviceInfo = new AppDetailModel(owner, owner.packageName);
            // The list refresh runs only after serviceInfo is set; if building the model throws,
            // the error is only printed and no message is sent.
            owner.handler.sendEmptyMessage(10);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
