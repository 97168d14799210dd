/*
 * Shows a grid of apps loaded by AppListPresenter, whose results reach updateAppList through
 * DesktopAppHandler. onCreate sets the layout, injects the views, wires the presenter to the
 * handler, hides the empty-list tip, starts BackService and requests a load; onStart requests
 * another load. Tapping an app asks PermissionPrompter to grant permission for that package and
 * uid, and closes the screen if it succeeds. The settings item opens SplashActivity in manual
 * mode, and the background view closes the screen.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackService;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.PermissionPrompter;
import me.velnenia.sandbox.proxy.AppListPresenter;
import me.velnenia.sandbox.ui.adapter.IconListAdapter;
import me.velnenia.sandbox.ui.adapter.ItemSelectListener;

public class DesktopAppActivity extends BaseActivity implements ItemSelectListener {

    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.grid_apps)
    GridView grid_apps;

    @InjectView(R.id.file_bottom_layout_tips)
    View file_bottom_layout_tips;
    @InjectView(R.id.file_bottom_txt_tips)
    TextView file_bottom_txt_tips;


    private Handler handler;
    private IconListAdapter adapter;
    private AppListPresenter presenter;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(R.layout.activity_icon_list);
        // Must follow setContentView so the @InjectView ids are found in this layout.
        ButterKnife.inject(this);
        handler = new DesktopAppHandler(this);

        presenter = new AppListPresenter(this);
        presenter.setHandler(handler);
        hideTips();
        startBackService();
        // onStart also calls loadApps, so on first launch the list is requested twice: here and
        // again when onStart follows.
        presenter.loadApps();

    }


    /**
     * Sets the tip text up front and keeps the tip hidden until updateAppList receives an empty
     * list.
     */
    private void hideTips() {

        file_bottom_layout_tips.setVisibility(View.INVISIBLE);
        file_bottom_txt_tips.setText(R.string.no_app_tips);

    }

    /**
     * The adapter is created on the first result and reused afterwards. A null or empty list shows
     * the tip. Example: a first call with 3 apps creates the adapter and hides the tip; a later
     * call with 0 apps passes the empty list to setItems and shows the tip.
     */
    void updateAppList(List<AppInfo> items) {
        if (adapter == null) {
            adapter = new IconListAdapter(this, items, this);
            grid_apps.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
        if (items == null || items.size() == 0) {
            file_bottom_layout_tips.setVisibility(View.VISIBLE);
        } else {
            file_bottom_layout_tips.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The flag is set only when startService does not throw, and errors are swallowed.
     * BaseMainActivity reads this flag to skip its own start.
     */
    private void startBackService() {
        try {
            startService(new Intent(this, BackService.class));
            Prefs.setServiceStartFlag(true);
        } catch (Exception | Error e) {
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadApps();
    }


    /**
     * The desktop screen finishes after launching splash with isManual set, so it does not stay
     * underneath.
     */
    private void openSplash() {
        Intent i = new Intent(this, SplashActivity.class);
        i.putExtra("isManual", true);
        startActivity(i);
        finish();
    }

    /**
     * When the grant returns false, the screen stays open.
     */
    @Override
    public void onItemClick(AppInfo app) {
        PermissionPrompter prompter = new PermissionPrompter();
        boolean granted = prompter.grantPermission(app.getPackageName(), app.getUid());
        if (granted) {
            finish();
        }
    }

    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // The super call does nothing in BaseActivity, and ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.icon_txt_settings:
                openSplash();
                break;
            case R.id.view:
                finish();
                break;

        }
    }
}
