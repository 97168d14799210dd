/*
 * Side drawer that shows the app version, the unread feedback reply count and a lock status text.
 * Menu taps go to an update check, the launcher, feedback, the apps link, settings, the record
 * list or the permission dialog. Views are bound and the fragment joins the Otto bus in
 * onCreateView; both are undone in onDestroyView. A feedback sync reports through
 * FeedbackSyncListener into setUnreadCount. That stores the count in ReplyPreferences and reaches
 * the label through message 100 on SideFragmentHandler. The syncing flag stops a new sync from
 * starting until the previous one has reported.
 */
package me.velnenia.sandbox.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.AppUtils;
import me.velnenia.sandbox.events.StatusTextEvent;
import me.velnenia.sandbox.proxy.UpdateHelper;
import me.velnenia.sandbox.service.ReplyPreferences;
import me.velnenia.sandbox.service.SettingsManager;
import me.velnenia.sandbox.ui.LaunchHelper;
import me.velnenia.sandbox.ui.PermissionDialogManager;
import me.velnenia.sandbox.ui.activity.AppsLinkActivity;
import me.velnenia.sandbox.ui.activity.FeedbackActivity;
import me.velnenia.sandbox.ui.activity.RecordAppListActivity;
import me.velnenia.sandbox.ui.activity.SettingActivity;

public class SideFragment extends Fragment implements View.OnClickListener {

    /**
     * The injected fields become null after onDestroyView, so code that can run later checks them
     * before use.
     */
    @InjectView(R.id.txt_drawer_version_num)
    TextView txtDrawerVersionNum;
    @InjectView(R.id.txtDrawerInfoReply)
    TextView txtDrawerInfoReply;
    @InjectView(R.id.tv_lock_status)
    TextView tv_lock_status;
    @InjectView(R.id.drawer_logo)
    ImageView drawerLogo;
    @InjectView(R.id.theme_bg)
    View themeBg;
    @InjectView(R.id.side_btn)
    ImageView side_btn;
    /**
     * Holds the stored unread count. It is created in onCreateView, so setUnreadCount,
     * syncFeedback and the feedback click need the view to have been created.
     */
    ReplyPreferences feedbackCounter;
    private RelativeLayout rootView;
    private PermissionDialogManager dialogManager;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, and the count from the sync callback is applied there.
     */
    private Handler handler = new SideFragmentHandler(this);
    private UpdateHelper updateHelper;
    private SettingsManager settingsStore;
    private FeedbackAgent feedbackAgent;
    private Conversation conversation;
    /**
     * Set by syncFeedback and cleared by FeedbackSyncListener once developer replies arrive.
     */
    boolean syncing;

    /**
     * The count is stored first and then posted as message 100 with the boxed int in obj; the
     * handler reads it back through toString, so 4 becomes "4" and then 4.
     */
    final void setUnreadCount(int count) {
        feedbackCounter.setReplySize(count);
        Message msg = new Message();
        msg.what = 100;
        msg.obj = count;
        handler.sendMessage(msg);
    }

    private void updateVersion() {
        // The version name is appended directly to the label string, with no separator added here.
        txtDrawerVersionNum.setText(getString(R.string.label_version) + AppUtils
                .getVersionName(getActivity()));
    }

    final void updateReplyCount(int replyCount) {
        if (txtDrawerInfoReply != null) {
            // Zero or a negative count clears the label, while 3 is formatted into label_reply;
            // the null check covers calls after the views are reset.
            if (replyCount <= 0) {
                txtDrawerInfoReply.setText("");
            } else {
                String reply = getString(R.string.label_reply, replyCount);
                txtDrawerInfoReply.setText(reply);
            }
        }

    }

    /**
     * All eight ids route to onClick, including the logo and side button that are also injected
     * fields.
     */
    private void bindClicks() {
        rootView.findViewById(R.id.menu_boot).setOnClickListener(this);
        rootView.findViewById(R.id.menu_game).setOnClickListener(this);
        rootView.findViewById(R.id.menu_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.menu_vpn).setOnClickListener(this);
        rootView.findViewById(R.id.menu_record).setOnClickListener(this);
        rootView.findViewById(R.id.menu_settings).setOnClickListener(this);
        rootView.findViewById(R.id.drawer_logo).setOnClickListener(this);
        rootView.findViewById(R.id.side_btn).setOnClickListener(this);
    }

    /**
     * 反馈
     */
    private void openFeedback() {
        Intent intentFeedback = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intentFeedback);
    }

    private void openApps() {
        Intent intentApps = new Intent(getActivity(), AppsLinkActivity.class);
        startActivity(intentApps);
    }

    private void checkUpdate() {
        // Created on the first check and reused after that; onDestroy detaches it only if it
        // exists.
        if(updateHelper == null){
            updateHelper = new UpdateHelper(getActivity());
        }
        updateHelper.checkUpdate(false);
    }

    private void syncFeedback() {
        // Calls made while a sync is running are ignored. Before starting, the stored count is
        // posted again so the label shows it at once, and a fresh agent and default conversation
        // are made on every sync.
        if (!syncing) {
            syncing = true;
            setUnreadCount(feedbackCounter.getReplySize());
            feedbackAgent = new FeedbackAgent(getActivity());
            conversation = feedbackAgent.getDefaultConversation();
            conversation.sync(new FeedbackSyncListener(this));
        }
    }

    public void refreshFeedback() {
        try {
            // Any exception thrown while starting the sync is swallowed, so callers of
            // refreshFeedback never see it.
            syncFeedback();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The side button and the logo share one case and open the permission dialog.
            case R.id.side_btn:
            case R.id.drawer_logo:
                dialogManager.showPermissionDialog(getActivity(), false);
                break;
            case R.id.menu_game:
                new LaunchHelper(getActivity()).launch();
                break;
            case R.id.menu_feedback:
                openFeedback();
                // After opening feedback, the stored count and the label are zeroed directly,
                // without going through the handler.
                feedbackCounter.setReplySize(0);
                updateReplyCount(0);
                break;
            case R.id.menu_boot:
                checkUpdate();
                break;
            case R.id.menu_vpn:
                openApps();
                break;
            case R.id.menu_settings:
                Intent intentSettings = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentSettings);
                break;
            case R.id.menu_record:
                Intent intent = new Intent(getActivity(), RecordAppListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // feedbackCounter and dialogManager are created before the click listeners are bound, and
        // the bus is joined only after injection, so any click or StatusTextEvent finds them
        // ready.
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_side, container, false);
        settingsStore = SettingsManager.getInstance();
        feedbackCounter = new ReplyPreferences(getActivity());
        dialogManager = PermissionDialogManager.getInstance();
        ButterKnife.inject(this, rootView);
        bindClicks();
        MyApp.bus.register(this);
        updateVersion();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // updateHelper exists only if the update check was run at least once.
        if (updateHelper != null) {
            updateHelper.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The views are reset before the fragment leaves the bus, so an event arriving in between
        // reaches updateRoot with null views, which it checks for.
        ButterKnife.reset(this);
        MyApp.bus.unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void updateRoot(StatusTextEvent event) {
        String text = event.getText();
        // Selected is true only when the global setting is on and the app mode is 3; for example,
        // mode 2 with the setting on still gives false. The status text is shown either way.
        boolean enabled = settingsStore.isGlobalEnabled();
        if (MyApp.getInstance().getMode() != 3) {
            enabled = false;
        }
        if (tv_lock_status != null) {
            tv_lock_status.setText(text);
        }
        if (drawerLogo != null) {
            drawerLogo.setSelected(enabled);
        }
        if (side_btn != null) {
            side_btn.setSelected(enabled);
        }
    }
}
