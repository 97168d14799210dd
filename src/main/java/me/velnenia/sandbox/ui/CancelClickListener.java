/*
 * Cancel handler. It plays the dialog's dismiss animation, clears the manager's dialog reference
 * and lets the manager prompt again, without changing any setting.
 */
package me.velnenia.sandbox.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PermissionDialogManager manager;

    CancelClickListener(PermissionDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.dialog.dismissAnimation();
        manager.dialog=null;
        manager.promptAllowed=true;
    }
}
