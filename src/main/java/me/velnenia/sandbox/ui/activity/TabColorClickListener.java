package me.velnenia.sandbox.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * The add screen's sort tabs: name, install time, permission group. The tapped tab takes the
 * highlight colour and the list is sorted its way.
 */
class TabColorClickListener implements View.OnClickListener {
    final AddAppActivity activity;
    final TextView tab1;
    final int highlightColor;
    final TextView tab2;
    final int normalColor;
    final TextView tab3;

    TabColorClickListener(AddAppActivity activity, TextView tab1, int highlightColor, TextView tab2, int normalColor, TextView tab3) {
        this.activity = activity;
        this.tab1 = tab1;
        this.highlightColor = highlightColor;
        this.tab2 = tab2;
        this.normalColor = normalColor;
        this.tab3 = tab3;
    }

    @Override
    public void onClick(View v) {
        TextView[] tabs = {tab1, tab2, tab3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(tabs[i] == v ? highlightColor : normalColor);
            if (tabs[i] == v && activity.adapter != null) {
                activity.adapter.sortBy(i + 1);
            }
        }
    }
}
