/*
 * Two-page record screen made of a ViewPager, its adapter, a page listener and two tab labels.
 * onCreate injects the views with ButterKnife before setupTabs, because setupTabs reads vp_main
 * and tv_tab_box. setupTabs also builds fade-out and fade-in animations and keeps them in
 * package-visible fields, and it dims the box tab so the list tab starts highlighted. Tapping a
 * tab label scrolls the pager to page 0 or page 1.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;

public class RecordActivity extends BaseFragmentActivity {

    @InjectView(R.id.vp_main)
    public ViewPager vp_main;
    @InjectView(R.id.tv_tab_list)
    public TextView tv_tab_list;
    @InjectView(R.id.tv_tab_box)
    public TextView tv_tab_box;

    private RecordPagerAdapter pagerAdapter;

    AlphaAnimation hideAnimation;
    AlphaAnimation showAnimation;

    private void setupTabs() {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager());
        vp_main.setAdapter(pagerAdapter);
        vp_main.setOnPageChangeListener(new RecordPageListener(this));

        // Fades between full opacity and 0.3 over 300 ms. fillAfter together with fillEnabled
        // keeps the end alpha after the animation stops.
        hideAnimation = new AlphaAnimation(1.0f , 0.3f);
        showAnimation = new AlphaAnimation(0.3f , 1.0f);

        hideAnimation.setFillAfter(true);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setDuration(300);
        hideAnimation.setInterpolator(accelerateInterpolator);

        showAnimation.setFillAfter(true);
        showAnimation.setFillEnabled(true);
        showAnimation.setDuration(300);
        showAnimation.setInterpolator(accelerateInterpolator);
        // Start and end alpha are both 0.3, so the box tab is held dimmed with no visible
        // transition; no duration is set.
        AlphaAnimation dimAnimation = new AlphaAnimation(0.3f , 0.3f);
        dimAnimation.setFillAfter(true);
        dimAnimation.setFillEnabled(true);
        tv_tab_box.startAnimation(dimAnimation);
    }

    private void goBack() {
        this.finish();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_list:
                // The true argument makes the pager scroll smoothly to the page.
                vp_main.setCurrentItem(0,true);
                break;
            case R.id.tv_tab_box:
                vp_main.setCurrentItem(1,true);
                break;
            case R.id.btn_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.inject(this);
        setupTabs();
    }
}
