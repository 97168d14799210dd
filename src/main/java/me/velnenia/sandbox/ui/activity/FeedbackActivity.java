/*
 * Shows a feedback conversation screen built on the Umeng FeedbackAgent. onCreate binds the list,
 * input, send button and swipe-to-refresh views, then takes the agent's default conversation,
 * attaches a list adapter, starts a sync and clears the stored reply count. The send, refresh and
 * sync listeners and the handler are each built with this activity. syncConversation is
 * package-visible, so those helpers can start another sync.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.service.ReplyPreferences;

public class FeedbackActivity extends BaseActivity {

    private final String className = FeedbackActivity.class.getName();

    ListView list;
    EditText inputText;
    private ImageView actionButton;
    SwipeRefreshLayout refreshLayout;

    private FeedbackAgent agent;
    Conversation conversation;
    FeedbackListAdapter adapter;
    Context context;
    Handler handler = new FeedbackHandler(this);
    private ReplyPreferences replyPreferences;

    /**
     * Writes zero as the reply size. It must run after replyPreferences is constructed, which
     * onCreate does first.
     */
    private void resetReplyCount(){
        replyPreferences.setReplySize(0);
    }

    private void bindViews() {
        list = (ListView) findViewById(R.id.chat_list);
        actionButton = (ImageView) findViewById(R.id.conversation_send_button);
        inputText = (EditText) findViewById(R.id.conversation_input);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.background_floating_material_dark,
                R.color.button_material_light,
                R.color.holo_green_dark);
        actionButton.setOnClickListener(new FeedbackSendListener(this));
        refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
    }

    /**
     * Needs conversation to be set already; onCreate assigns it before the first call.
     */
    final void syncConversation() {
        conversation.sync(new FeedbackSyncListener(this));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
            default:
                break;
        }
        // Runs for every view, including the back button after finish, so the base class still
        // sees each click.
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_feedback);
        applyStatusBarMargin(this, findViewById(R.id.toolbar));
        context = this;
        replyPreferences = new ReplyPreferences(this);
        bindViews();
        // Agent, conversation and adapter come after bindViews, so the list exists when the
        // adapter is attached and the first sync starts.
        agent = new FeedbackAgent(this);
        conversation = agent.getDefaultConversation();
        adapter = new FeedbackListAdapter(this);
        list.setAdapter(adapter);
        syncConversation();
        resetReplyCount();
    }
}
