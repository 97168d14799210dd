/*
 * Click handler that flips a dialog's checkbox when the row around it is tapped, so the whole row
 * works as the toggle.
 */
package me.velnenia.sandbox.common;

import android.view.View;

import com.gc.materialdesign.views.CheckBox;

class CheckToggleListener implements View.OnClickListener {
    final CheckBox checkBox;
    final MessageDialog dialog;


    CheckToggleListener(MessageDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }


    @Override
    public void onClick(View v) {
        // Inverts the current state on each click, so two taps bring it back.
        checkBox.setChecked(!checkBox.isCheck());
    }
}
