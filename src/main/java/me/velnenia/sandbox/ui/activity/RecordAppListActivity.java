/*
 * Hosts a RecordAppFragment under a fixed title. onCreate injects the views, hides the add and
 * delete buttons, sets the title and puts a new fragment into the app_content container. Both the
 * toolbar back button and the hardware back key finish the activity.
 */
package me.velnenia.sandbox.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.ui.fragment.RecordAppFragment;

public class RecordAppListActivity extends BaseFragmentActivity{

    @InjectView(R.id.btn_add)
    View btn_add;
    @InjectView(R.id.btn_del)
    View btn_del;
    @InjectView(R.id.txt_title)
    TextView txt_title;

    private RecordAppFragment appFragment;


    private void showTitle() {
        this.txt_title.setText(R.string.last_history_app);
    }

    private void showAppFragment() {
        appFragment = new RecordAppFragment();
        // This is the support fragment manager, so RecordAppFragment must be an
        // android.support.v4.app.Fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.app_content, appFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void goBack() {
        this.finish();
    }

    @Override
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_back:
                this.goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        ButterKnife.inject(this);
        // INVISIBLE hides both buttons but keeps their layout space, so the toolbar arrangement
        // does not shift.
        this.btn_add.setVisibility(View.INVISIBLE);
        this.btn_del.setVisibility(View.INVISIBLE);
        this.showTitle();
        // Runs on every onCreate, so a new fragment replaces whatever currently occupies
        // app_content.
        this.showAppFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the activity instead of popping the fragment back stack
            this.goBack();
            // Returns false after calling finish, so the key is reported as not handled, but the
            // activity still finishes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
