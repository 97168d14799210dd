package me.velnenia.sandbox.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gc.materialdesign.views.ButtonFlat;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.common.LoadingDialog;
import me.velnenia.sandbox.common.VibratorHelper;
import me.velnenia.sandbox.events.CountsEvent;
import me.velnenia.sandbox.events.EmptyEvent;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.activity.AddAppActivity;
import me.velnenia.sandbox.ui.adapter.AppActionListener;
import me.velnenia.sandbox.ui.adapter.AppListAdapter3;

/**
 * Shared base for app-list screens: it inflates a list with a tips area and a bottom bar, drives
 * an AppListAdapter3 and handles that adapter's callbacks. Loading runs on a background thread,
 * started from onStart or when an EmptyEvent arrives on the app bus, and a CountsEvent reapplies
 * counts to the last list. Selection mode lives in the adapter, and every change to it or to the
 * list ends in updateBottomBar so the buttons match. The type value goes to the add screen and is
 * the flag removed from a deleted entry.
 */
public abstract class BaseSafeFragment extends Fragment implements View.OnClickListener, AppActionListener {

    @InjectView(R.id.txt_tips)
    TextView txtTips;
    @InjectView(R.id.tips)
    View tips;
    @InjectView(R.id.lv_apps2)
    ListView lv_apps;
    @InjectView(R.id.shadow)
    View shadow;
    @InjectView(R.id.layout_bottom)
    View layout_bottom;
    @InjectView(R.id.layout_btn)
    View layout_btn;
    @InjectView(R.id.btn_all)
    View btn_all;
    @InjectView(R.id.btn_ok)
    View btn_ok;
    @InjectView(R.id.btn_clear)
    ButtonFlat btn_clear;
    @InjectView(R.id.layout_btn_clear)
    RelativeLayout layout_btn_clear;

    Handler uiHandler = new SafeFragmentHandler(this);
    protected AppListAdapter3 adapter;
    Dialog progressDialog;
    /**
     * Set by loadData before a load thread starts and never cleared in this class; while it stays
     * true, further loadData calls do nothing.
     */
    boolean loading;
    protected AppManager2 appManager;
    /**
     * onCountsChanged ignores count updates while this is null.
     */
    List<AppInfo> apps;
    /**
     * Passed to the add screen as "type", and removed from an entry's flags when that entry is
     * deleted.
     */
    protected int type;
    protected RelativeLayout rootLayout;
    private View footer;

    @Override
    public void onAddClick() {
        Intent intent = new Intent(getActivity(), AddAppActivity.class);
        intent.putExtra("type", type);
        // Request code 12 is the one onActivityResult checks for an update.
        startActivityForResult(intent, 12);
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    /**
     * retainEditMode is handed on to the adapter, and the bottom bar is recomputed once the new
     * data is in.
     */
    protected void refreshApps(List<AppInfo> apps, HashMap<String, Integer> counts, boolean retainEditMode) {
        adapter.loadApps(apps, counts, retainEditMode);
        updateBottomBar();
    }

    /**
     * Also callable before the adapter exists; only the bottom bar is recomputed then, and it
     * hides.
     */
    protected void setSelectionMode(boolean enabled) {
        if (adapter != null) {
            adapter.setEditMode(enabled);
        }
        updateBottomBar();
    }

    @Override
    public void onCancelSelection() {
        // cancel selection mode
        setSelectionMode(false);
    }

    /**
     * Removes type from the entry in the backend record, then in the app manager, then in the
     * list. The record is given the flags as they will be once type is gone. If the list becomes
     * empty, edit mode ends and the tips and bottom bar are updated.
     */
    @Override
    public void onItemDelete(final AppInfo item) {
        //将应用从数据库中删除
        BackendService.getInstance().removeRecord(item.getPackageName(), item
                .getAppName(), AppManager2.removeFlag(item.getFlags(), type));
        appManager.removeFlagAndSave(item,type);
        adapter.removeApp(item);
        if(!adapter.hasApps()){
            adapter.setEditMode(false);
            updateTipsVisibility();
            updateBottomBar();
        }
    }

    protected void loadData() {
        if (!loading) {
            loading = true;
            AppListLoadThread thread = new AppListLoadThread(this);
            thread.start();
        }
    }

    @Override
    public void onItemLongPress(AppInfo item) {
        // Only outside edit mode, so a long press during selection neither restarts it nor
        // vibrates.
        if (adapter != null && !adapter.isEditMode()) {
            setSelectionMode(true);
            long[] pattern = new long[]{30, 20, 0, 0};
            VibratorHelper.vibrate(getActivity(), pattern, false);
        }
    }

    protected void bindListeners() {
        btn_clear.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_all.setOnClickListener(this);
    }

    protected void scrollToTop() {
        lv_apps.scrollTo(0, 0);
    }

    /**
     * Needs the injected views; does nothing while detached from an activity. Adapter and appManager
     * are created once; each new list view gets the adapter.
     */
    protected void initAdapter() {
        if (getActivity() != null) {
            if (adapter == null) {
                adapter = new AppListAdapter3(getActivity(), this);
            }
            lv_apps.setAdapter(adapter);
            if (appManager == null) {
                appManager = AppManager2.getInstance();
            }
            updateTipsVisibility();
        }
    }

    /**
     * Flips edit mode but always returns false, whether or not anything changed.
     */
    public boolean toggleSelectionMode() {
        boolean consumed = false;
        if (adapter != null) {
            setSelectionMode(!adapter.isEditMode());
        }
        return consumed;
    }

    /**
     * Returns true only when it has just ended edit mode; otherwise it changes nothing and returns
     * false.
     */
    public boolean handleBackPressed() {
        boolean consumed = false;
        if (adapter != null && adapter.isEditMode()) {
            consumed = true;
            setSelectionMode(false);

        }
        return consumed;
    }

    protected void removeSelected() {
        // The task gets its own list of the primary entries, so later adapter changes don't alter
        // what it receives. Nothing starts when there are none.
        List<AppInfo> selected = new ArrayList<AppInfo>();
        selected.addAll(adapter.getPrimaryApps());
        if (selected.size() > 0) {
            Thread thread = new Thread(new AppHideTask(this, selected));
            thread.start();
        }
    }

    protected void cleanAll() {
        // A second call while the loading dialog is showing does nothing. Entries are gathered as
        // remaining, then secondary, then primary, and the save task runs on its own thread while
        // the dialog stays up.
        if (progressDialog == null || !progressDialog.isShowing()) {
            List<AppInfo> selected = new ArrayList<AppInfo>();
            selected.addAll(adapter.getRemainingApps());
            selected.addAll(adapter.getSecondaryApps());
            selected.addAll(adapter.getPrimaryApps());
            progressDialog = LoadingDialog.createLoadingDialogWithMessage(getActivity(), getString(R.string.label_cleaning));
            progressDialog.show();
            Thread thread = new Thread(new AppSaveTask(this, selected));
            thread.start();
        }
    }

    protected void onPostInit() {

    }

    /**
     * Tips and footer are opposites: with entries the tips hide and the footer shows, and
     * otherwise the reverse. A null footer is skipped.
     */
    protected void updateTipsVisibility() {
        if (adapter != null && adapter.hasApps()) {
            tips.setVisibility(View.INVISIBLE);
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
            }
        } else {
            tips.setVisibility(View.VISIBLE);
            if (footer != null) {
                footer.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void updateBottomBar() {
        final int STATE_HIDDEN = 0;
        final int STATE_ALL = 1;
        final int STATE_PRIMARY = 2;
        int state;
        // Edit mode always shows layout_btn. Outside it, layout_btn_clear shows only when the
        // primary count is above 0; for example, 3 entries with 0 primary and no edit mode give
        // STATE_HIDDEN.
        if (adapter != null && adapter.hasApps()) {
            if (adapter.isEditMode()) {
                state = STATE_PRIMARY;
            } else if (adapter.getPrimaryCount() > 0) {
                state = STATE_ALL;
            } else {
                state = STATE_HIDDEN;
            }
        } else {
            state = STATE_HIDDEN;
        }
        switch (state) {
            case STATE_ALL:
                shadow.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
                layout_btn_clear.setVisibility(View.VISIBLE);
                layout_btn.setVisibility(View.GONE);
                break;
            case STATE_PRIMARY:
                shadow.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
                layout_btn_clear.setVisibility(View.GONE);
                layout_btn.setVisibility(View.VISIBLE);
                break;
            // Hiding leaves the two inner layouts as they were; they are set again when the bar
            // next shows.
            case STATE_HIDDEN:
            default:
                layout_bottom.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK from this request has to carry an intent. An update posts
                // EmptyEvent, which reloads through onAppsChanged.
                boolean isUpdate = data.getBooleanExtra("isUpdate", false);
                if (isUpdate) {
                    MyApp.bus.post(new EmptyEvent());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all:
                cleanAll();
                break;
            case R.id.btn_ok:
                setSelectionMode(false);
                break;
            case R.id.btn_clear:
                removeSelected();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be injected before scrollToTop, initAdapter and bindListeners use them.
        // The bus registration made here is undone in onDestroyView.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_home2, container, false);
        ButterKnife.inject(this, rootLayout);
        scrollToTop();
        initAdapter();
        bindListeners();
        MyApp.bus.register(this);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        MyApp.bus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Edit mode does not survive the screen going to the background.
        if (adapter != null && adapter.isEditMode()) {
            setSelectionMode(false);
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads, unless the loading flag is still set.
        loadData();
    }

    @Subscribe
    public void onCountsChanged(CountsEvent event) {
        if (apps != null) {
            refreshApps(apps, event.counts, true);
        }
    }

    @Subscribe
    public void onAppsChanged(EmptyEvent event) {
        loadData();
    }
}
