/*
 * Shows the services of one app as a list of switches. onCreate reads "packageName" and, when it
 * is present, runs AppServiceInitTask on a new thread. updateServiceList then fills the title and
 * list from serviceInfo, which must already be set. Both the Back key and the top back button
 * finish the activity.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.scan.AppDetailModel;
import me.velnenia.sandbox.ui.adapter.AppSwitchAdapter;

public class AppServiceActivity extends BaseActivity {
    AppDetailModel serviceInfo;
    @InjectView(R.id.txt_title)
    TextView txt_title;
    @InjectView(R.id.app_service_list)
    ListView listView;
    /**
     * Read from the intent; null skips loading and leaves the list empty.
     */
    String packageName;

    Handler handler = new AppServiceHandler(this);

    private void loadServices() {
        new Thread(new AppServiceInitTask(this)).start();
    }

    private void finishActivity() {
        this.finish();
    }

    /**
     * Builds a new AppSwitchAdapter on each call, replacing any earlier list content.
     */
    final void  updateServiceList(){
        txt_title.setText(serviceInfo.getTitle());
        AppSwitchAdapter adapter = new AppSwitchAdapter(this,serviceInfo.getServices());
        listView.setAdapter(adapter);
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
        setContentView(R.layout.activity_app_service);
        ButterKnife.inject(this);
        packageName = getIntent().getStringExtra("packageName");
        if (packageName != null){
            loadServices();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key finishes directly and skips super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
