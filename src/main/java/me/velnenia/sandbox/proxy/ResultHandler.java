/*
 * Handler created by AppListPresenter on its constructing thread. It receives message 100 from
 * AppLoaderThread and passes the sorted app list to showApps on that thread.
 */
package me.velnenia.sandbox.proxy;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

class ResultHandler extends Handler{

    final AppListPresenter owner;

    ResultHandler(AppListPresenter presenter) {
        super();
        owner = presenter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // msg.obj is the ArrayList built by AppLoaderThread; the cast is unchecked.
                owner.showApps((List<AppInfo>) msg.obj);
                break;
        }
    }

}
