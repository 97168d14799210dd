/*
 * Shows the details of one installed package, named by the launching intent, and offers actions on
 * it. onCreate only sets up the layout through initContent, which subclasses override. Each
 * onStart rereads the extras, loads the package synchronously, fills the header through
 * setupModeViews and starts a background load for the list. List rows report back through the
 * SelectionListener methods, which open further screens or a dialog. Back, the title button and a
 * successful launch all leave through finishActivity, so a subclass can attach a result there.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.AppUtils;
import me.velnenia.sandbox.common.LoadingDialog;
import me.velnenia.sandbox.common.Logger;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.PermissionPrompter;
import me.velnenia.sandbox.scan.AppDetailModel;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.adapter.DetailAdapter;
import me.velnenia.sandbox.ui.adapter.SelectionListener;
import me.velnenia.sandbox.ui.dialog.PkgInfoDialogHelper;

public class AppDetailActivity extends BaseActivity implements SelectionListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_info_01)
    TextView tv_info_01;
    @InjectView(R.id.tv_info_02)
    TextView tv_info_02;
    @InjectView(R.id.tv_info_03)
    TextView tv_info_03;
    @InjectView(R.id.lv_detail)
    ListView lv_detail;
    @InjectView(R.id.shadow)
    View shadow;
    @InjectView(R.id.layout_bottom)
    View layout_bottom;
    @InjectView(R.id.layout_tips)
    View layout_tips;
    @InjectView(R.id.btn_2)
    View btn_2;
    protected int type;
    String packageName;
    private boolean showOnDesktop;
    Handler handler = new AppDetailHandler(AppDetailActivity.this);
    AppDetailModel detailModel;
    /**
     * Set to this activity by each initContent. It is used as the context for the adapter, the
     * dialogs and the size formatting.
     */
    protected AppDetailActivity hostActivity;
    protected DetailAdapter detailAdapter;
    protected AppInfo appInfo;

    private PkgInfoDialogHelper dialogHelper;
    Dialog loadingDialog;

    /**
     * The shadow and the bottom bar are always shown and hidden together.
     */
    private void setBottomHidden(boolean hidden) {
        if (hidden) {
            shadow.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        } else {
            shadow.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void loadAppInfo() {
        AppManager2 appManager = AppManager2.getInstance();
        // Runs on the calling thread. Null means no such package was found, and only a found
        // package gets its details filled in.
        appInfo = appManager.loadAppInfo(packageName);
        if (appInfo != null) {
            appManager.fillPackageDetails(appInfo);
        }
    }

    private void loadPermissions() {
        new Thread(new AppDetailInitRunnable(this)).start();
    }

    private void launchApp() {
        if (appInfo != null) {
            // Passes the package and its uid to grantPermission. The screen closes only when that
            // call reports success.
            boolean success = new PermissionPrompter().grantPermission(appInfo.getPkgName(), appInfo.getUid());
            if (success) {
                finishActivity();
            }
        }
    }

    private void uninstallApp() {
        if (appInfo != null) {
            new PermissionPrompter().uninstallApp(this, appInfo.getPkgName());
        }
    }

    final void onLoadFinished() {
        // detailAdapter must already be set when this runs, so setupAdapter has to come first.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog
                    .createLoadingDialog(hostActivity);
        }
        detailAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * Init view content
     */
    protected void initContent() {
        setContentView(R.layout.activity_app_detail);
        // hostActivity must be set before inject, which binds through it, and before any later
        // step uses it as a context.
        hostActivity = this;
        ButterKnife.inject(hostActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void onRangeSelected(int tag, int count) {
        // Tags 1 and 2 open their screens only when count is non-zero. Tag 3 always shows the
        // record dialog, tag 4 always opens the service screen, and any other tag is ignored.
        switch (tag) {
            case 1: // APPLICATION PERMISSION
                if (count != 0) {
                    Intent intent = new Intent(this, AppPermissionActivity2.class);
                    intent.putExtra("packageName", appInfo.getPkgName());
                    startActivity(intent);
                }
                break;
            case 2:
                if (count != 0) {
                    Intent intent = new Intent(this, RecordAppActivity.class);
                    intent.putExtra("appID", appInfo.getInfoId());
                    startActivity(intent);
                }
                break;
            case 3:
                // detailModel must be loaded by now, since its record is shown.
                dialogHelper.show(hostActivity, detailModel.getRecord(), new AppDetailAutoClickListener(this));
                break;
            case 4: // SERVICE
                Intent intent = new Intent(this, AppServiceActivity.class);
                intent.putExtra("packageName", appInfo.getPkgName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAllSelected(boolean select) {
        // INVISIBLE rather than GONE, so the tips keep their space and the layout around them
        // doesn't shift.
        layout_tips.setVisibility(select ? View.INVISIBLE : View.VISIBLE);
    }

    protected void setupModeViews() {
        // The base version only fills the header; AppDetailActivity2 adds its mode buttons on top.
        refreshInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Intent intent = getIntent();
        // Extras are read on every start, not just once, so each return to the screen reloads the
        // package.
        packageName = intent.getStringExtra("packageName");
        type = intent.getIntExtra("type", 0);
        showOnDesktop = intent.getBooleanExtra("desk_show", false);
        setBottomHidden(false);
        dialogHelper = new PkgInfoDialogHelper();


        // Order matters: appInfo must be loaded before setupModeViews reads it, and the background
        // permission load comes last. A package that can't be found has no detail to show.
        loadAppInfo();
        if (appInfo == null) {
            finish();
            return;
        }
        setupModeViews();
        loadPermissions();

    }

    protected void setupAdapter() {
        // The dangerous count is zeroed before the adapter is built from appInfo. detailModel must
        // already be set, because both the adapter and the log line read it.
        appInfo.setDangerousCount(0);
        detailAdapter = new DetailAdapter(hostActivity, appInfo, appInfo.getTotalCount(), this, detailModel);
        Logger.log("demo4", "ser:" + detailModel.getRecords().size());
        // refreshInfo runs again here, so the header is filled both on start and when the list is
        // set up.
        refreshInfo();
        lv_detail.setAdapter(detailAdapter);
    }

    protected void refreshInfo() {
        final CharSequence appName = appInfo.getPackageName();
        final CharSequence versionName = getString(R.string.detail_version) + appInfo.getVersionName();
        final CharSequence diskSize = (getString(R.string.detail_size))
                + (android.text.format.Formatter.formatFileSize(
                hostActivity, appInfo.getApkSize()));
        // The install time is formatted as a four-digit year, a month and a day joined by dashes.
        CharSequence updateDate = getString(R.string.detail_date) +
                DateFormat.format("yyyy-MM-dd",
                        appInfo.getInstallTime()).toString();

        iv_icon.setImageDrawable(appInfo.getIcon());
        tv_title.setText(appName);
        tv_info_01.setText(versionName);
        tv_info_02.setText(diskSize);
        tv_info_03.setText(updateDate);
        // Button state is refreshed along with the text. AppDetailActivity2's refreshButtons does
        // nothing, so there btn_2 keeps the state the layout gave it.
        refreshButtons();
    }

    protected void refreshButtons() {
        // btn_2 is disabled for packages that AppUtils reports as excluded.
        boolean isExclude = AppUtils.isExcluded(appInfo.getPkgName());
        btn_2.setEnabled(!isExclude);
    }

    protected void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity so that a subclass result is set. Returning false means
        // super never sees the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickEvent(View v) {
        // btn_1 uninstalls and btn_2 launches; AppDetailActivity2 rebinds both.
        switch (v.getId()) {
            case R.id.title_btn_left:
                finishActivity();
                break;
            case R.id.btn_1:
                uninstallApp();
                break;
            case R.id.btn_2:
                launchApp();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
