/*
 * First-run guide screen. A ViewPager shows five prebuilt pages: four made by buildPage from rows
 * of image and text ids, with the set picked by the Chinese-locale flag, and a fifth map page.
 * onCreate must build the animations, the inflater and the flag before the adapter, because the
 * adapter's constructor uses all three. The btn1 and step_start buttons open SafeMainActivity2 and
 * close the guide.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.Prefs;

public class StepActivity2 extends BaseActivity {

	/**
	 * Read by GuidePagerAdapter.buildPage, so it must be set before the adapter is constructed.
	 */
	LayoutInflater inflater;
	private StepActivity2 instance;
	private ViewPager viewPager;
	/**
	 * Holds the middle image of each buildPage page in page order, so index i belongs to page i
	 * for pages 0 to 3; the map page adds nothing.
	 */
	List<View> animatedViews;
	private PagerAdapter pagerAdapter;
	AnimationSet entranceAnimation;
	AlphaAnimation fadeInAnimation;
	boolean useAltTheme;

	/**
	 * Must run before GuidePagerAdapter is built, since that is where animatedViews is created and
	 * buildPage adds to it.
	 */
	private void initAnimations() {
		animatedViews = new ArrayList<View>();
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(900);
		fadeInAnimation.setInterpolator(new LinearInterpolator());

		// This fade has no settings of its own: the set below gives it the 900 ms duration and,
		// since the set shares its interpolator, the accelerate curve.
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // One full turn about the view's own centre (0.5 of its width and height).
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        entranceAnimation = new AnimationSet(true);
        entranceAnimation.addAnimation(fadeIn);
        entranceAnimation.addAnimation(rotate);
        entranceAnimation.setDuration(900);
        entranceAnimation.setInterpolator(new AccelerateInterpolator());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.step_new);
        applyStatusBarMargin(this,findViewById(R.id.title));
		initAnimations();
		// Read before GuidePagerAdapter is created, because the constructor picks the resource
		// set from this flag.
		useAltTheme = me.velnenia.sandbox.proxy.util.LocaleUtils
				.isCurrentChinese();
		inflater = LayoutInflater.from(this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// The constructor inflates all five pages at once and fills animatedViews.
		pagerAdapter = new GuidePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new StepPageListener(this));
		// Fades in the first page's middle image, which is available only because the adapter has
		// just been built.
		animatedViews.get(0).startAnimation(fadeInAnimation);
		// Resets the service start flag in Prefs each time this screen is created.
		Prefs.setServiceStartFlag(false);

	}

	/**
	 * Keeps every page in a list for the adapter's lifetime, so ViewPager attaches and detaches
	 * the same views rather than inflating new ones.
	 */
	public class GuidePagerAdapter extends PagerAdapter {

		private List<View> pages = new ArrayList<View>();

		/**
		 * res holds three drawable ids for images i1, i2 and i3, then two string ids for the top
		 * and bottom text.
		 */
		private View buildPage(int[] res) {
			View page = inflater.inflate(R.layout.view1, null);
			ImageView img1 = (ImageView) page.findViewById(R.id.i1);
			ImageView img2 = (ImageView) page.findViewById(R.id.i2);
			ImageView img3 = (ImageView) page.findViewById(R.id.i3);
			TextView txtTop = (TextView) page.findViewById(R.id.txt1);
			TextView txtBottom = (TextView) page.findViewById(R.id.txt2);
			// Only the middle image is recorded for animation.
			animatedViews.add(img2);
			img1.setImageResource(res[0]);
			img2.setImageResource(res[1]);
			img3.setImageResource(res[2]);
			txtTop.setText(res[3]);
			txtBottom.setText(res[4]);
			txtTop.getPaint().setFakeBoldText(true);
			return page;
		}

		public GuidePagerAdapter() {
			List<int[]> data = new ArrayList<int[]>();

			// This image goes on the fifth page (view2), after the four buildPage pages.
			int lastPicture;
			if (useAltTheme) {
				data.add(new int[] { R.drawable.guide_img1_tin, R.drawable.cloud1, R.drawable.guide_bin1, R.string.guide_txt1, R.string.guide_txt2 });
				data.add(new int[] { R.drawable.guide_img2_tin, R.drawable.cloud2, R.drawable.guide_bin2, R.string.guide_txt3, R.string.guide_txt4 });
				data.add(new int[] { R.drawable.guide_img3_tin, R.drawable.cloud3, R.drawable.guide_bin3, R.string.guide_txt5, R.string.guide_txt6 });
				data.add(new int[] { R.drawable.cloud4, R.drawable.cloud_start, R.drawable.guide_bin4, R.string.guide_txt7, R.string.guide_txt8 });
				lastPicture = R.drawable.last_one;
			} else {
				data.add(new int[] { R.drawable.guide_img1, R.drawable.theme_cloud_1, R.drawable.guide_bin1, R.string.guide_txt1, R.string.guide_txt2});
				data.add(new int[] { R.drawable.guide_img2, R.drawable.theme_cloud_2, R.drawable.guide_bin2, R.string.guide_txt3, R.string.guide_txt4 });
				data.add(new int[] { R.drawable.guide_img1_tin, R.drawable.cloud1, R.drawable.guide_bin3, R.string.guide_txt5, R.string.guide_txt6 });
				data.add(new int[] { R.drawable.cloud4, R.drawable.cloud_start, R.drawable.guide_bin4, R.string.guide_txt7, R.string.guide_txt8 });
				lastPicture = R.drawable.last_one_pm;
			}

			// Pages are added in this order, so their indexes line up with animatedViews.
			pages.add(buildPage(data.get(0)));
			pages.add(buildPage(data.get(1)));
			pages.add(buildPage(data.get(2)));
			pages.add(buildPage(data.get(3)));

			// The fifth page uses the view2 layout with one image, so pages holds 5 entries while
			// animatedViews holds 4.
			View lastMapPage = inflater.inflate(R.layout.view2, null);

            ImageView lastMap = (ImageView)lastMapPage.findViewById(R.id.map_last);
            lastMap.setImageResource(lastPicture);
            pages.add(lastMapPage);

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is inserted at child index 0 of the container, and the view itself is
			// returned as the page key.
			container.addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			// Identity comparison works because instantiateItem returns the page view itself.
			return v == o;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

	}

	@Override
	public void onClickEvent(View view) {
		// Both buttons lead to the same exit; other ids get only the base handling.
		switch (view.getId()) {
		case R.id.btn1:
        case R.id.step_start:
            goToSafeMain();
			break;
		}
		// The base handler is called for every click, including after goToSafeMain has run.
		super.onClickEvent(view);
	}

    /**
     * Clears the first flag in Prefs, starts SafeMainActivity2 with delay set to false, and
     * finishes this activity so Back does not return to the guide.
     */
    private void goToSafeMain() {
        Prefs.setFirst(false);
        Intent intent = new Intent(StepActivity2.this,
                SafeMainActivity2.class);
        intent.putExtra("delay", false);
        startActivity(intent);
        finish();
    }
}
