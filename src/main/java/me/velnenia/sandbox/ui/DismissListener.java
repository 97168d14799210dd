/*
 * Resets the manager after any dismissal: drops the dialog reference and lets showPermissionDialog
 * prompt again.
 */
package me.velnenia.sandbox.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final PermissionDialogManager manager;

    DismissListener(PermissionDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dialog=null;
        manager.promptAllowed=true;
    }
}
