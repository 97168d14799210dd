/*
 * Sets up the main screen in the steps the base class calls: initSetContentView loads the layout,
 * and initData puts SideFragment into the drawer, wires the menu and both mode buttons, and
 * registers on the event bus. initAnim then runs the background fade. flag_close follows the
 * drawer, false while it is open. onStatusChange gets StatusEvents from the bus and passes each to
 * the base handling and to PermissionDialogManager. onDestroy unregisters from the bus and cancels
 * the fade. The mode buttons open AppModeActivity with a type of 1 or 2 and a title resource id.
 */
package me.velnenia.sandbox.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.StatusEvent;
import me.velnenia.sandbox.ui.PermissionDialogManager;
import me.velnenia.sandbox.ui.anim.CrossFadeEvaluator;
import me.velnenia.sandbox.ui.fragment.SideFragment;

/**
 * The main screen: the way into the two lists of protected apps, with the drawer (SideFragment)
 * for the sandbox switch and the extras. The background fades through the theme colours.
 */
public class SafeMainActivity2 extends BaseMainActivity {

    private SideFragment sideFragment;
    private ValueAnimator themeAnimator;

    @Override
    protected void initSetContentView() {
        setContentView(R.layout.activity_safe_main);
    }

    @Override
    void initData() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        sideFragment = new SideFragment();
        // commit runs later, so the fragment's views may not exist yet; refreshFeedback is called
        // only when the drawer opens, by which time the transaction has run.
        getFragmentManager().beginTransaction().replace(R.id.side_container, sideFragment).commit();
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // flag_close is false while the drawer is open and true again once it closes.
                flag_close = false;
                sideFragment.refreshFeedback();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                flag_close = true;
            }
        });
        findViewById(R.id.btn_menu).setOnClickListener(this);
        findViewById(R.id.btn_mode_1).setOnClickListener(this);
        findViewById(R.id.btn_mode_2).setOnClickListener(this);
        // Without this, the bus never calls onStatusChange; it is paired with the unregister in
        // onDestroy.
        MyApp.bus.register(this);
    }

    /**
     * The theme fade runs once; started from the splash screen it waits a moment first.
     */
    @Override
    void initAnim() {
        // Animates from 0 to 1, and CrossFadeEvaluator applies each value to the background and
        // the two icons.
        themeAnimator = ValueAnimator.ofObject(new CrossFadeEvaluator(this, findViewById(R.id.main_bg),
                (ImageView) findViewById(R.id.main_icon_left), (ImageView) findViewById(R.id.main_icon_right)), 0, 1);
        themeAnimator.setDuration(3000);
        // With the "delay" extra true, the fade starts after 1000 ms and ends 4000 ms after start;
        // otherwise it runs 0 to 3000 ms.
        themeAnimator.setStartDelay(getIntent().getBooleanExtra("delay", false) ? 1000 : 0);
        themeAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                // Opens the drawer on the view that holds SideFragment.
                mDrawerLayout.openDrawer(findViewById(R.id.side_container));
                break;
            case R.id.btn_mode_1:
                openList(1, R.string.mode_1_title);
                break;
            case R.id.btn_mode_2:
                openList(2, R.string.mode_2_title);
                break;
        }
    }

    /**
     * title is sent as a string resource id, an int, not as text.
     */
    private void openList(int type, int title) {
        Intent intent = new Intent(this, AppModeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void setStart(int start) {
        MyApp.getInstance().setMode(start);
    }

    /**
     * A warning shows while the device has root but the engine failed or is off.
     */
    public boolean isShowWarn() {
        // True only when the device is rooted and the current mode is MODE_NO_ROOT.
        return phonerooted && MyApp.getInstance().getMode() == MODE_NO_ROOT;
    }

    @Subscribe
    @Override
    public void onStatusChange(StatusEvent event) {
        // The base handling runs first, then the dialog manager gets the same event.
        doStatusChange(event);
        PermissionDialogManager.getInstance().onStatusChanged(this, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches the activity while it is being torn down.
        MyApp.bus.unregister(this);
        // The animator is null if initAnim never ran; cancel stops a fade still running.
        if (themeAnimator != null) {
            themeAnimator.cancel();
        }
        super.onDestroy();
    }
}
