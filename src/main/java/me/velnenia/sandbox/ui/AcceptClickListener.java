/*
 * Accept handler for the confirmation dialog. It dismisses the dialog, clears the manager's
 * reference so a new one can be built, then applies the stored allow flag.
 */
package me.velnenia.sandbox.ui;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final PermissionDialogManager manager;
    final boolean allow;

    AcceptClickListener(PermissionDialogManager manager,boolean allow) {
        this.manager = manager;
        this.allow=allow;
    }

    @Override
    public void onClick(View v) {
        manager.dialog.dismiss();
        manager.dialog=null;
        manager.applyPermission(allow);
    }
}
