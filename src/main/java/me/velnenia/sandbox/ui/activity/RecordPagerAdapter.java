package me.velnenia.sandbox.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import me.velnenia.sandbox.ui.fragment.RecordAppFragment;

/**
 * The record screen's pages: the timeline of all records, then the apps with recorded uses.
 */
class RecordPagerAdapter extends FragmentPagerAdapter {
    final RecordActivity activity;

    RecordPagerAdapter(RecordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new RecordActivity$RecordTimeFragment() : new RecordAppFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
