/*
 * Opens straight into a dialog whose title and message ask about adding to the privacy jail.
 * onCreate sets the layout and calls showPrivacyDialog, which gives each button and the dismissal
 * its own listener bound to this activity.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import me.velnenia.sandbox.R;

public class MessageActivity extends Activity {

    public void showPrivacyDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("安卓隐私大师")
                .setMessage("是否需要添加到隐私监狱？")
                .setPositiveButton(android.R.string.cancel, new MessageActivityCloseListener(this))
                .setNeutralButton(android.R.string.ok, new MessageActivityOkListener(this))
                .create();
        // Fires however the dialog closes, including after either button is pressed.
        dialog.setOnDismissListener(new MessageActivityDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        showPrivacyDialog(this);
    }
}
