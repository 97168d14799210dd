/*
 * Reuses the detail screen with its own layout and turns its two buttons into starters for mode 1
 * and mode 2, shown according to type. startAction records the mode and runs
 * AppDetailApplyRunnable on a new thread. finishActivity returns RESULT_OK with the updated flag
 * as the isUpdate extra.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.adapter.SelectionListener;

public class AppDetailActivity2 extends AppDetailActivity implements SelectionListener {

    @InjectView(R.id.mode_1)
    View mode_1;

    @InjectView(R.id.mode_2)
    View mode_2;

    @InjectView(R.id.middle)
    View middle;

    /**
     * The mode of the last action started: 1 or 2, from the two buttons.
     */
    int mode;

    protected Handler modeHandler = new AppDetailApplyHandler(AppDetailActivity2.this);


    private void startAction(int mode) {
        this.mode = mode;
        AppManager2 appManager = AppManager2.getInstance();
        new Thread(new AppDetailApplyRunnable(this, appManager, mode)).start();
    }

    /**
     * Init view content
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_app_detail2);
        hostActivity = this;
        ButterKnife.inject(this);
    }

    @Override
    protected void setupModeViews() {
        super.setupModeViews();
        // Type 1 shows only mode_1 and type 2 only mode_2. Any other type shows both, plus middle.
        switch (this.type) {
            case 1:
                this.mode_1.setVisibility(View.VISIBLE);
                this.mode_2.setVisibility(View.GONE);
                this.middle.setVisibility(View.GONE);
                break;
            case 2:
                this.mode_1.setVisibility(View.GONE);
                this.middle.setVisibility(View.GONE);
                this.mode_2.setVisibility(View.VISIBLE);
                break;
            default:
                this.middle.setVisibility(View.VISIBLE);
                this.mode_1.setVisibility(View.VISIBLE);
                this.mode_2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sent back as the isUpdate extra by finishActivity; it starts false.
     */
    boolean updated;

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // After the base adapter is built, rows of type 2 are removed from it.
        detailAdapter.removeItemOfType(2);
    }

    @Override
    protected void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("isUpdate", this.updated);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void refreshButtons() {
        // Does nothing, so btn_2 stays enabled even for excluded packages.
        return;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finishActivity();
                break;
            // This id starts mode 1 and btn_2 starts mode 2, in place of the base uninstall and
            // launch.
            case R.id.btn_1:
                startAction(1);
                break;
            case R.id.btn_2:
                startAction(2);
                break;
            default:
                break;
        }
    }

}
