package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class DesktopAppHandler extends Handler {

    final DesktopAppActivity owner;

    DesktopAppHandler(DesktopAppActivity instance) {
        owner = instance;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // what=100 carries a List in obj, passed to updateAppList on this handler's thread.
            case 100:
                List data = (List)msg.obj;
                owner.updateAppList(data);
                break;
        }
    }
}
