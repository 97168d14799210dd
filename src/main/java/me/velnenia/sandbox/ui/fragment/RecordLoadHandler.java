package me.velnenia.sandbox.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Delivers the record list on the main thread. It is skipped once the fragment is detached or
 * removed, so updateList is not called without a host.
 */
class RecordLoadHandler extends Handler {

    final RecordAppFragment fragment;

    RecordLoadHandler(RecordAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                if (fragment.isAdded()) {
                    fragment.records = (List<AppInfo>) msg.obj;
                    fragment.updateList();
                }
                break;
        }
    }

}
