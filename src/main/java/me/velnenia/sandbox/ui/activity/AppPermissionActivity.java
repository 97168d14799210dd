/*
 * Shows one permission group of one app as a list. On its first onStart it reads a uid, a package
 * name and a ModeSetting from the intent. If the ModeSetting is present, it starts
 * AppPermissionLoadRunnable on a new thread. refreshView fills the title, explanation and list
 * from groupInfo, appInfo and PermissionRepository. It needs appInfo already set, because
 * findPermissionGroup iterates its permissions.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.model.ModeSetting;
import me.velnenia.sandbox.model.PermissionGroup;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.PermissionRepository;
import me.velnenia.sandbox.ui.adapter.CategoryAdapter;

public class AppPermissionActivity extends BaseActivity {
    /**
     * Stays -1 when the intent has no "uid" extra.
     */
    private int uid;
    @InjectView(R.id.permission_title)
    TextView tvTitle;
    @InjectView(R.id.permission_explain)
    TextView permissionExplain;
    @InjectView(R.id.permission_listview)
    ListView listView;
    AppInfo appInfo;

    CategoryAdapter adapter;
    private ModeSetting groupInfo;
    private PermissionRepository permissionRepository = PermissionRepository.getInstance();
    AppManager2 appManager;
    Handler handler = new AppPermissionHandler(this);
    boolean started;

    /**
     * Searches appInfo's groups in order and returns the first whose id equals gid, or null when
     * none match.
     */
    private PermissionGroup findPermissionGroup(int gid) {
        PermissionGroup group = null;
        for (PermissionGroup permissionGroup : appInfo.getPermissions()) {
            if (permissionGroup.getGroupId() == gid) {
                group = permissionGroup;
                break;
            }
        }
        return group;
    }

    /**
     * The ModeSetting's id doubles as the permission group id. For example, id 3 queries the
     * stored permissions for (uid, 3) and sorts the items of group 3. If the app has no such
     * group, the list keeps whatever adapter it had before.
     */
    final void refreshView() {
        tvTitle.setText(groupInfo.getModeType());
        permissionExplain.setText(groupInfo.getLevel());
        int gid = groupInfo.getId();
        PermissionGroup group = this.findPermissionGroup(gid);
        if (group != null) {
            List<AppPermission> defs = permissionRepository.queryPermissionsByType(uid, gid);
            List<PermissionItem> items = permissionRepository.sortPermissions(group);
            adapter = new CategoryAdapter(this, items, defs);
            listView.setAdapter(adapter);
        }
    }

    private void loadPermissions(String packageName) {
        new Thread(new AppPermissionLoadRunnable(this, packageName)).start();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_rop_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission);
        ButterKnife.inject(this);
        appManager = AppManager2.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the foreground; the flag limits reading
        // the intent and loading to the first time.
        if (!started) {
            started = true;
            Intent intent = this.getIntent();
            if (null != intent) {
                uid = intent.getIntExtra("uid", -1);
                String packageName = intent.getStringExtra("packageName");
                groupInfo = (ModeSetting) intent.getSerializableExtra("groupInfos");
                if (groupInfo != null) {
                    Log.i("AppPermissionActivity", groupInfo.toString());
                    loadPermissions(packageName);
                }
            }
        }
    }

}
