/*
 * Lists apps for the user to pick and act on in the mode given by the launching intent's type.
 * onCreate binds the views, reads the type, starts a background load, and wires up the tab bar and
 * the search box. onAppsLoaded receives the list and builds or refills the adapter. The adapter
 * reports check changes through onDataChanged, which keeps the select-all box and the add button's
 * count in step. Clicks go through onClickEvent, which hands search toggling to searchHandler and
 * calls startWithMode once at least one item is checked.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.CheckBox;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.adapter.AppListAdapter;
import me.velnenia.sandbox.ui.adapter.AppListCallback;

public class AddAppActivity extends BaseAddAppActivity implements AppListCallback {

    @InjectView(R.id.list)
    ListView listView;

    @InjectView(R.id.btn_add)
    ButtonFlat btnAdd;

    @InjectView(R.id.iv_lock)
    CheckBox iv_lock;

    @InjectView(R.id.layout_tip)
    View layout_tip;

    @InjectView(R.id.layout_btn)
    View layout_btn;

    @InjectView(R.id.et_search)
    EditText et_search;

    @InjectView(R.id.layout_search)
    View layout_search;

    @InjectView(R.id.rl_title)
    View rl_title;

    /**
     * slideSearch returns early while this is true.
     */
    boolean sliding = false;

    /**
     * Holds the show flag of the last accepted slideSearch call.
     */
    boolean searchShown = false;

    /**
     * Title bar height in pixels. It is 0 until the window first gains focus, because the view has
     * no height before layout.
     */
    int titleHeight = 0;

    /**
     * The "type" extra, or 0 when absent. Only 1 and 2 get a list, and the value is passed on to
     * the adapter, the detail screen and startWithMode.
     */
    int listType;

    Handler searchHandler = new AddAppActivityHandler(AddAppActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app);
        ButterKnife.inject(this);
        listType = getIntent().getIntExtra(
                "type", 0);
        loadApps();
        initTabs();
        bindSearchListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the activity becomes visible. On first launch this comes right after
        // the load started in onCreate, so two loads run.
        loadApps();
    }

    @Override
    protected void onStop() {
        hideKeyboard(et_search);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Read here rather than in onCreate because the title has been laid out by the time
            // the window has focus; it is read again on each regain.
            titleHeight = rl_title.getHeight();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The first call wins, and later calls are ignored while sliding is set.
     */
    void slideSearch(boolean show) {
        if (sliding) {
            return;
        } else {
            sliding = true;
        }
        searchShown = show;
        new SearchSlideThread(this).start();
    }

    final void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the focused view. SHOW_FORCED
        // keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
        view.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void bindSearchListeners() {
        et_search.setOnEditorActionListener(new SearchActionListener(
                this));
        et_search.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initTabs () {
        View tabBar = findViewById(R.id.tab_bar);
        TextView tvName = (TextView) tabBar.findViewById(R.id.tv_01);
        TextView tvInstallTime = (TextView) tabBar.findViewById(R.id.tv_02);
        TextView tvPermissions = (TextView) tabBar.findViewById(R.id.tv_03);
        Resources resources = getResources();
        int highlightColor = resources.getColor(R.color.tab_highlight);
        int normalColor = resources.getColor(R.color.tab_normal);

        // One listener serves all three tabs; it is given the three labels and both colors. The
        // name tab starts highlighted.
        TabColorClickListener listener = new TabColorClickListener(this, tvName, highlightColor, tvInstallTime, normalColor, tvPermissions);
        tvName.setTextColor(highlightColor);
        tvInstallTime.setTextColor(normalColor);
        tvPermissions.setTextColor(normalColor);

        tvName.setOnClickListener(listener);
        tvInstallTime.setOnClickListener(listener);
        tvPermissions.setOnClickListener(listener);

        // The add button shows a count of 0 until onDataChanged updates it.
        btnAdd.setText(getString(R.string.btn_add_count, 0));

        iv_lock.setOncheckListener(new AddAppCheckListener(this));
    }

    @Override
    public void onItemClick(AppInfo data) {
        // Opens the detail screen for the tapped app with the same type, under request code 14.
        // AppDetailActivity2 answers with an isUpdate extra when it finishes.
        Intent intent = new Intent(this, AppDetailActivity2.class);
        intent.putExtra("packageName", data.getPkgName());
        intent.putExtra("type", this.listType);
        startActivityForResult(intent, 14);
    }

    @Override
    public void onDataChanged() {
        // The select-all box is checked only when the checked count equals the row count. With an
        // empty list 0 equals 0, so it shows checked.
        int checked = adapter.countChecked();
        if (checked == adapter.getCount()) {
            iv_lock.setChecked(true);
        } else {
            iv_lock.setChecked(false);
        }

        btnAdd.setText(getString(R.string.btn_add_count, checked));
    }

    @Override
    protected void onCheckComplete() {
        // The button area is dimmed to 66% opacity when nothing is checked. btn_add still ignores
        // clicks in that state, because onClickEvent checks the count itself.
        int checked = adapter.countChecked();
        if (checked == 0) {
            layout_btn.setAlpha(0.66f);
        } else {
            layout_btn.setAlpha(1.0f);
        }
    }

    protected void loadApps() {
        // The list is built on a new thread from AddAppLoadRunnable, which is handed this
        // activity.
        new Thread(new AddAppLoadRunnable(this)).start();
    }

    @Override
    protected void onAppsLoaded(List<AppInfo> apps) {
        // Types 1 and 2 share one path. Any other type leaves adapter null, so the list and the
        // tip stay untouched and btn_add does nothing.
        switch (this.listType) {
            case 1:
                // fall through
            case 2:
                // The first result creates and attaches the adapter; later results, such as the
                // one from onStart, replace its items in place.
                if (adapter == null) {
                    adapter = new AppListAdapter(this, apps, this,
                            listType);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(apps);
                }
                if (apps.size() == 0) {
                    layout_tip.setVisibility(View.VISIBLE);
                } else {
                    layout_tip.setVisibility(View.GONE);
                }
                // Dimming is rechecked after the items change, since the checked count may now
                // differ.
                onCheckComplete();
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                // Messages 0 and 1 reach searchHandler after 100 ms instead of running at once.
                searchHandler.sendEmptyMessageDelayed(
                        0, 100);
                break;
            case R.id.title_btn_left:
                finishWithResult();
                break;
            case R.id.btn_add:
                // No adapter before the first load, or ever for a type other than 1 and 2.
                if (adapter != null && adapter.countChecked() != 0) {
                    startWithMode(listType);
                }
                break;
            case R.id.iv_cancel:
                searchHandler.sendEmptyMessageDelayed(
                        1, 100);
                break;
            default:
                break;
        }
    }
}
