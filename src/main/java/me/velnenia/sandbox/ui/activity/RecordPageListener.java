package me.velnenia.sandbox.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Fades the tab labels so the one of the page shown stands out.
 */
class RecordPageListener extends ViewPager.SimpleOnPageChangeListener {
    final RecordActivity activity;

    RecordPageListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tv_tab_list.startAnimation(position == 0 ? activity.showAnimation : activity.hideAnimation);
        activity.tv_tab_box.startAnimation(position == 0 ? activity.hideAnimation : activity.showAnimation);
    }
}
