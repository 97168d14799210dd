package me.velnenia.sandbox.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The record screen's pages: the timeline of all records.
 */
class RecordPagerAdapter extends FragmentPagerAdapter {
    final RecordActivity activity;

    RecordPagerAdapter(RecordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return new RecordActivity$RecordTimeFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
