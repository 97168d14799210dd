/*
 * Shows a dialog for one package entry: its label as the title, a numbered, sorted list of
 * readable names for its comma-separated actions, and a summary with the count highlighted in red.
 * The confirm button reads disable or enable according to the entry's current state. Pressing it
 * closes the dialog and hands the entry to the helper's callback.
 */
package me.velnenia.sandbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;

import java.util.Arrays;
import java.util.HashSet;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.HighlightText;
import me.velnenia.sandbox.scan.AppLabelResolver;
import me.velnenia.sandbox.scan.model.ReceiverInfo;

class PkgInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ReceiverInfo pkgInfo;
    final PkgInfoDialogHelper helper;

    public PkgInfoDialog(PkgInfoDialogHelper helper, Context context, ReceiverInfo pkgInfo) {
        super(context, R.style.dialog_no_background);
        this.context = context;
        this.pkgInfo = pkgInfo;
        this.helper = helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pkg_info);

        TextView title = (TextView) findViewById(R.id.txt_title);
        TextView summary = (TextView) findViewById(R.id.txt_summary);
        TextView app = (TextView) findViewById(R.id.txt_apps);
        ButtonFlat btn = (ButtonFlat) findViewById(R.id.btn_confirm);

        // The button names the action that would change the state, so an enabled entry offers
        // disable.
        if (pkgInfo.isEnabled()) {
            btn.setText(context.getString(R.string.disable));
        } else {
            btn.setText(context.getString(R.string.enable));
        }
        btn.setOnClickListener(this);


        title.setText(pkgInfo.getLabel());
        try {
            HashSet<String> labelSet = new HashSet<String>();
            if (!TextUtils.isEmpty(pkgInfo.getActions())) {
                String[] parts = pkgInfo.getActions().split(",");
                if (parts != null && parts.length > 0) {
                    for (int i = 0; i < parts.length; i++) {
                        String label = AppLabelResolver.resolveLabel(getContext(), parts[i]);
                        if (!TextUtils.isEmpty(label)) {
                            // A leading # or $ is dropped from a resolved name, and names that
                            // resolve empty are left out.
                            if (label.startsWith("#") || label.startsWith("$")) {
                                label = label.substring(1);
                            }
                            // The set drops duplicate names, so actions resolving to A, B and A
                            // give the lines "1. A" and "2. B" after sorting.
                            labelSet.add(label);
                        }
                    }
                }
            }
            String[] labels = labelSet.toArray(new String[labelSet.size()]);
            Arrays.sort(labels);

            StringBuilder sbLabel = new StringBuilder();

            for (int i = 0; i < labels.length; i++) {
                sbLabel.append((i + 1) + ". " + labels[i] + "\n");
            }

            // The count text is built once and reused as the span to highlight, so it must appear
            // unchanged inside tips.
            String countText = context.getString(R.string.tips2_5, "" + labels.length);
            String tips = context.getString(R.string.tips2_1)
                        + countText
                        + context.getString(R.string.tips2_6);
            summary.setText(new HighlightText(context, tips, countText, R.color.red).applyHighlight().getSpannable());
            app.setText(sbLabel.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Dismisses before calling back. helper.callback is read at click time, so it is
                // already set even though show assigns it after showing the dialog.
                this.dismiss();
                helper.callback.onPkgConfirmed(pkgInfo);
                break;
        }
    }
}
