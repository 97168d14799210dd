package me.velnenia.sandbox.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Plays the entrance animation on the centre image of each guide page as it comes into view.
 */
class StepPageListener implements ViewPager.OnPageChangeListener {

    final StepActivity2 activity;

    StepPageListener(StepActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < activity.animatedViews.size()) {
            activity.animatedViews.get(position).startAnimation(activity.entranceAnimation);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
