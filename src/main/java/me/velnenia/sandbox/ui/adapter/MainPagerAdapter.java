/*
 * Pager adapter that returns the fragment at a page's position in its list and uses the list's
 * size as the page count.
 */
package me.velnenia.sandbox.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected MainPagerAdapter() {
        super(null);
    }
}
