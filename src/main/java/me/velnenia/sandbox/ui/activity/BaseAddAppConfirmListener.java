package me.velnenia.sandbox.ui.activity;

import android.view.View;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.MessageDialog;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.model.AppInfo;

class BaseAddAppConfirmListener implements View.OnClickListener {

    final BaseAddAppActivity activity;
    final MessageDialog dialog;
    final int mode;
    final List<AppInfo> apps;

    BaseAddAppConfirmListener(BaseAddAppActivity activity, MessageDialog dialog, int mode, List<AppInfo> apps) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
        this.apps = apps;
    }

    /**
     * The dialog is dismissed first, then its checkbox is read. A ticked box stores the left flag
     * for mode 1 and the right flag for mode 2. startOperation runs either way.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        boolean isCheck = ((CheckBox)dialog.findViewById(R.id.dialog_custom_check_dont_show_again)).isCheck();
        if (mode == 1 && isCheck) {
            Prefs.setCheckLeft(true);
        } else if (mode == 2 && isCheck) {
            Prefs.setCheckRight(true);
        }
        activity.startOperation(mode, apps);

    }

}
