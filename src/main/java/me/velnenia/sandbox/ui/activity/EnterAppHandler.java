/*
 * On message 0, asks PermissionPrompter to grant permission for the activity's packageName and
 * uid, then closes EnterAppActivity.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

import me.velnenia.sandbox.ui.PermissionPrompter;

class EnterAppHandler extends Handler {

    final EnterAppActivity owner;

    EnterAppHandler(EnterAppActivity instance) {
        owner = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PermissionPrompter permissionPrompter = new PermissionPrompter();
                permissionPrompter.grantPermission(owner.packageName, owner.uid);
                // finish runs only after grantPermission returns.
                owner.finish();
                break;
        }
        super.handleMessage(msg);
    }

}
