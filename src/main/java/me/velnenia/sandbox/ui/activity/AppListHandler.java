package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.ui.adapter.tree.TreeNode;

/**
 * Shows the records that AppListLoader loaded.
 */
class AppListHandler extends Handler {
    final RecordAppActivity activity;

    AppListHandler(RecordAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hands msg.obj to the activity as a list of TreeNode; msg.what is not checked, and the
        // cast is unchecked.
        activity.showApps((List<TreeNode>) msg.obj);
    }
}
