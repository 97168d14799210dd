package me.velnenia.sandbox.ui.activity;

import android.view.View;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.MessageDialog;
import me.velnenia.sandbox.common.Prefs;

class BaseAddAppConfirmListener implements View.OnClickListener {

    final BaseAddAppActivity activity;
    final MessageDialog dialog;
    final int mode;
    final List apps;

    BaseAddAppConfirmListener(BaseAddAppActivity act, MessageDialog dlg, int m, List appList) {
        activity = act;
        dialog = dlg;
        mode = m;
        apps = appList;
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
