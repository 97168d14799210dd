/*
 * Hosts one of two fragments, chosen by the "type" extra, and routes footer-button and Back
 * presses to it. onCreate binds the views and reads "type" and "title". Only when a title is given
 * does it set the title, show the fragment and hand it the delete button; otherwise
 * currentFragment stays null and only the back button acts. Fragment instances are created once on
 * first request and reused afterwards. onResume and onPause register and unregister the activity
 * with ActivityTracker and start and stop the UsageMonitor in matching pairs.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.ActivityTracker;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.ui.UsageMonitor;
import me.velnenia.sandbox.ui.fragment.AppListFragment;
import me.velnenia.sandbox.ui.fragment.BaseSafeFragment;
import me.velnenia.sandbox.ui.fragment.DesktopAppFragment;

public class AppModeActivity extends BaseActivity {

    @InjectView(R.id.txt_title)
    TextView txt_title;

    @InjectView(R.id.btn_footer_add)
    View btn_add;

    @InjectView(R.id.btn_footer_del)
    View btn_del;

    private UsageMonitor usageMonitor;
    /**
     * showFragment creates each fragment only the first time its type is requested and reuses it
     * after that.
     */
    private AppListFragment modeOneFragment = null;
    private DesktopAppFragment modeTwoFragment = null;

    /**
     * The fragment placed in R.id.framelayout. It stays null until showFragment accepts a type,
     * and click and Back handling check it before delegating.
     */
    private BaseSafeFragment currentFragment;

    /**
     * The add button starts shown and the delete button invisible; INVISIBLE keeps the delete
     * button's layout space.
     */
    private void resetButtons() {
        btn_add.setVisibility(View.VISIBLE);
        btn_del.setVisibility(View.INVISIBLE);
    }

    /**
     * The current fragment gets the first chance to consume Back; the activity closes only when
     * the fragment returns false, or when no fragment is shown.
     */
    private void finishIfNoFragment() {
        if (currentFragment == null || !currentFragment.handleBackPressed()) {
            finish();
        }
    }

    /**
     * Type 1 shows AppListFragment and type 2 shows DesktopAppFragment. Any other value, such as
     * the -1 default when the extra is missing, returns before touching currentFragment or the
     * fragment manager. Each accepted call replaces the container's content and pushes the
     * transaction onto the back stack.
     */
    protected void showFragment(int type) {
        Log.e("tooken-frag", "type:" + type);
        switch (type) {
            case 1:
                if (null == modeOneFragment) {
                    modeOneFragment = new AppListFragment();
                }
                currentFragment = modeOneFragment;
                break;
            case 2:
                if (null == modeTwoFragment) {
                    modeTwoFragment = new DesktopAppFragment();
                }
                currentFragment = modeTwoFragment;
                break;
            default:
                return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, currentFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onClickEvent(View v) {
        // Without a fragment (no "title" extra) only the back button does something.
        if (currentFragment == null && v.getId() != R.id.btn_rop_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_footer_add:
                currentFragment.onAddClick();
                break;
            case R.id.btn_footer_del:
                currentFragment.toggleSelectionMode();
                break;
            case R.id.btn_rop_back:
                finishIfNoFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_mode);
        ButterKnife.inject(this);
        resetButtons();
        Intent intent = getIntent();
        // Both extras default to -1. title is a string resource id that is passed straight to
        // setText.
        int type = intent.getIntExtra("type", -1);
        int title = intent.getIntExtra("title", -1);
        usageMonitor = new UsageMonitor(this);

        if (title != -1) {
            txt_title.setText(title);
            showFragment(type);
            // Hands the delete button to the fragment that was just shown.
            currentFragment.setFooter(btn_del);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key skips super.onKeyDown and goes through finishIfNoFragment, so the fragment
        // can consume it before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIfNoFragment();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Unregisters and stops monitoring before super.onPause, the reverse of onResume, which
        // registers after super.onResume.
        ActivityTracker.getInstance().removeActivity(this);
        usageMonitor.stopMonitoring();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.getInstance().addActivity(this);
        usageMonitor.startMonitoring();
    }
}
