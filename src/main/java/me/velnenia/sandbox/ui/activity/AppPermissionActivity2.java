/*
 * Shows every permission group of one app in an expandable list. onCreate reads "packageName" and,
 * if it is non-null, loads the app on a background thread through AppPermission2LoadRunnable.
 * showAppInfo then sets the title, builds the adapter, expands all groups and shows or hides the
 * tips view. Both the Back key and the top back button just finish the activity.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.adapter.ExpandableAppAdapter;

public class AppPermissionActivity2 extends BaseActivity {
    ExpandableAppAdapter adapter;
    @InjectView(R.id.permission_title)
    TextView tvTitle;
    @InjectView(R.id.expand_permission_list)
    ExpandableListView expandableListView;
    @InjectView(R.id.file_bottom_txt_tips)
    View file_bottom_txt_tips;
    public AppInfo appInfo;

    Handler handler = new AppPermission2Handler(this);

    private void finishActivity() {
        this.finish();
    }

    /**
     * A null package name starts no load and leaves the screen empty.
     */
    private void loadAppInfo(String packageName) {
        if (packageName != null) {
            new Thread(new AppPermission2LoadRunnable(this, packageName)).start();
        }
    }

    // true hides the tips, false shows them
    private void setTipsHidden(boolean hidden) {
        file_bottom_txt_tips.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void showAppInfo(AppInfo info) {
        if (null != info) {
            tvTitle.setText(info.getAppName());
            adapter = new ExpandableAppAdapter(this, info.getPermissions());
            // Removing the group arrow and expanding every group below shows all permissions at
            // once.
            expandableListView.setGroupIndicator(null);
            expandableListView.setAdapter(adapter);
            expandableListView.setOnGroupClickListener(new ExpandableGroupClickBlocker(this));
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            // The tips show only when the app has no permission groups: 0 groups gives false,
            // which makes them VISIBLE.
            setTipsHidden(adapter.getGroupCount() > 0);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_rop_back:
                finishActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission2);
        ButterKnife.inject(this);
        String packageName = getIntent().getStringExtra("packageName");
        loadAppInfo(packageName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
}
