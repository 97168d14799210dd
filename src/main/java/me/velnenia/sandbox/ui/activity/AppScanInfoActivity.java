/*
 * Lists scanned apps with checkboxes, a select-all lock box, a sliding search bar and a first-run
 * help overlay. onCreate binds the views, wires the lock box, starts ScanInfoLoadRunnable on a
 * thread and wires the search field. If the help preference flag is set, it shows the help overlay
 * once. onAppsLoaded builds an AppListAdapter that calls back onDataChanged, which keeps the lock
 * box in step with the rows. onConfirm either removes checked apps or finishes with a result.
 * Search slides run on ScanAnimationThread behind the sliding flag, and searchHandler takes
 * delayed messages from the help header taps.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.adapter.AppListAdapter;
import me.velnenia.sandbox.ui.adapter.AppListCallback;

public class AppScanInfoActivity extends BaseAddAppActivity implements AppListCallback {
    @InjectView(R.id.scan_info_title)
    TextView tv_info_title;
    @InjectView(R.id.lv_scan_info)
    ListView lv_scan_result;
    @InjectView(R.id.lock_checkbox)
    CheckBox iv_lock;
    @InjectView(R.id.et_scan_search)
    EditText et_search;
    @InjectView(R.id.layout_scan_search)
    View layout_search;
    @InjectView(R.id.rl_scan_title)
    View rl_title;
    @InjectView(R.id.scan_help_image_top)
    ImageView view_help_arrow;
    @InjectView(R.id.scan_help_image_bottom)
    ImageView view_help_bottom;
    @InjectView(R.id.scan_help_txt)
    TextView tv_help_txt;
    @InjectView(R.id.layout_help)
    View layout_help;
    @InjectView(R.id.layout_main)
    View layout_main;

    /**
     * True while the help overlay is showing; Back then closes the overlay instead of leaving the
     * screen.
     */
    private boolean helpShowing = false;
    /**
     * Set by slideSearch; further slide requests are refused while it is true.
     */
    boolean sliding = false;
    /**
     * The direction of the latest accepted slide request: true means show the search bar.
     */
    boolean searchShown = false;
    /**
     * A default height that is replaced by the title bar's measured height once the window gains
     * focus.
     */
    int titleHeight = 168;
    Handler searchHandler = new ScanInfoHandler(this);

    void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Ignored while sliding is true, so repeated taps cannot start a second animation thread.
     */
    void slideSearch(boolean show) {
        if (!sliding) {
            sliding = true;
            searchShown = show;
            new ScanAnimationThread(this).start();
        }
    }

    private void updateTitleCount(int count) {
        // The plural string is used only for counts above 1, so 0 and 1 take the singular string.
        // For example, 1 gives scan_info_title and 5 gives scan_info_title_plural formatted with
        // 5.
        if (count > 1) {
            tv_info_title.setText(getResources().getString(R.string.scan_info_title_plural, count));
        } else {
            tv_info_title.setText(getResources().getString(R.string.scan_info_title, count));
        }
    }

    void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard does in
        // onStop.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void setupSearch() {
        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        et_search.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void setupLockCheckbox() {
        iv_lock.setOncheckListener(new LockCheckListener(this));
    }

    private void loadApps() {
        new Thread(new ScanInfoLoadRunnable(this)).start();
    }

    /**
     * The open and closed variants both paint the main layout black and show the overlay. They
     * differ only in the arrow images, the help text and the listener that handles overlay taps.
     */
    final void showHelpOpen() {
        layout_main.setBackgroundColor(0xFF000000);
        layout_help.setVisibility(View.VISIBLE);
        view_help_arrow.setImageResource(R.drawable.scan_help_top);
        view_help_bottom.setImageResource(R.drawable.scan_help_down_bottom);
        tv_help_txt.setText(R.string.scan_info_close_help);
        layout_help.setOnClickListener(new ScanInfoShowSearchListener(this));
    }

    private void showHelpClosed() {
        layout_main.setBackgroundColor(0xFF000000);
        layout_help.setVisibility(View.VISIBLE);
        view_help_arrow.setImageResource(R.drawable.scan_help_down);
        view_help_bottom.setImageResource(R.drawable.scan_help_bottom);
        tv_help_txt.setText(R.string.scan_info_open_help);
        layout_help.setOnClickListener(new ScanInfoHideSearchListener(this));
    }

    /**
     * Also clears helpShowing, so the next Back key reaches super.onKeyDown.
     */
    final void hideHelp() {
        helpShowing = false;
        layout_help.setVisibility(View.INVISIBLE);
        layout_main.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
    }

    @Override
    public void onDataChanged() {
        // The lock box is checked exactly when every row is checked: 4 of 4 gives true and 3 of 4
        // gives false. An empty list compares 0 with 0 and checks it.
        if (adapter.countChecked() == adapter.getCount()) {
            iv_lock.setChecked(true);
        } else {
            iv_lock.setChecked(false);
        }
    }

    @Override
    protected void onAppsLoaded(List<AppInfo> apps) {
        updateTitleCount(apps.size());
        adapter = new AppListAdapter(this, apps, this, 0);
        lv_scan_result.setAdapter(adapter);
        onCheckComplete();
    }

    @Override
    protected void onConfirm() {
        // removeChecked's result picks the path. True dismisses the dialog and recounts the title
        // from the shrunk adapter; false finishes with a result.
        if (adapter.removeChecked()) {
            dismissDialog();
            updateTitleCount(adapter.getCount());
        } else {
            finishWithResult();
        }
    }

    /**
     * Reads the lock box's state after the tap has toggled it and applies that state to every row.
     */
    protected void applyLockToAll() {
        if (iv_lock.isCheck()) {
            adapter.setAllChecked(true);
        } else {
            adapter.setAllChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 14 with RESULT_OK and an "isUpdate" extra of true reloads the app list
        // on a new thread.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            isUpdate = data.getBooleanExtra("isUpdate", false);
            if (isUpdate) {
                loadApps();
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_rop_back:
                finishWithResult();
                break;
            case R.id.scan_system_launch_apps:
                startWithMode(1);
                break;
            case R.id.scan_system_all_apps:
                startWithMode(2);
                break;
            case R.id.lock_checkbox:
                applyLockToAll();
                break;
            case R.id.scan_help_header:
                // Header taps post message 0 and close taps post message 1 to searchHandler, each
                // after 100 ms.
                searchHandler.sendEmptyMessageDelayed(0, 100);
                break;
            case R.id.scan_help_header_close:
                searchHandler.sendEmptyMessageDelayed(1, 100);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_info);
        ButterKnife.inject(this);
        setupLockCheckbox();
        loadApps();
        setupSearch();

        // The flag is cleared right after the overlay appears, so the help shows on one launch
        // only.
        if (Prefs.isHelpScanFlag()) {
            helpShowing = true;
            showHelpClosed();
            Prefs.setHelpScanFlag(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the help only while it is showing; otherwise the default key handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && helpShowing) {
            hideHelp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // The keyboard is hidden on every stop so a forced keyboard does not stay up after the
        // screen leaves.
        hideKeyboard(et_search);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // getHeight returns 0 before layout. Reading it when focus is gained gives the
            // laid-out size, which overwrites the 168 default.
            titleHeight = rl_title.getHeight();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
