/*
 * Feeds the feedback ListView. Row 0 is a fixed header with the helpful_feedback text, and each
 * later row shows one reply from the owner's conversation. Developer replies use the left layout
 * and all other replies use the right one. Each row view keeps a FeedbackViewHolder as its tag, so
 * recycled views are reused without a new lookup.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.fb.model.Reply;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.Logger;

class FeedbackListAdapter extends BaseAdapter {

    final FeedbackActivity owner;

    FeedbackListAdapter(FeedbackActivity instance) {
        owner = instance;
    }

    @Override
    public int getCount() {
        Logger.debug("debug", "getCount:" + owner.conversation.getReplyList().size());
        // The extra row is the header, so 3 replies give a count of 4.
        return owner.conversation.getReplyList().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position p maps to reply p - 1; the header at position 0 has no item and returns null.
        return position == 0 ? null : owner.conversation.getReplyList().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            String type =
                    owner.conversation.getReplyList().get(position - 1).type;
            // Type 0 means the left layout, shared by the header and "dev_reply" rows; any other
            // reply type is 1 and uses the right layout.
            return "dev_reply".equals(type) ? 0 : 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values returned by getItemViewType, or the
        // ListView could hand back a view of the wrong layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            FeedbackViewHolder feedbackViewHolder;
            // A recycled convertView here has type 0, so it is a left-layout row whose tag already
            // holds a holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(owner.context).inflate(R.layout.
                        umeng_fb_list_item_left, null);
                feedbackViewHolder = new FeedbackViewHolder(this);
                feedbackViewHolder.textView = (TextView) convertView.
                        findViewById(R.id.
                                content);
                convertView.setTag(feedbackViewHolder);
            } else {
                feedbackViewHolder = (FeedbackViewHolder) convertView.getTag();
            }
            feedbackViewHolder.textView.setText(R.string.helpful_feedback);
            return convertView;
        }

        // Position 2 reads reply index 1, because the header takes position 0.
        Reply reply = owner.conversation.getReplyList().get(position - 1);

        FeedbackViewHolder feedbackViewHolder;
        if (convertView == null) {
            // The layout is chosen only when a new view is inflated; a recycled view already
            // matches, because the ListView recycles by view type.
            if ("dev_reply".equals(reply.type)) {
                convertView = LayoutInflater.from(owner.context).inflate(R.layout.
                        umeng_fb_list_item_left, null);
            } else {
                convertView = LayoutInflater.from(owner.context).inflate(R.layout.
                        umeng_fb_list_item_right, null);
            }
            feedbackViewHolder = new FeedbackViewHolder(this);
            feedbackViewHolder.textView = (TextView) convertView.
                    findViewById(R.id.
                            content);
            convertView.setTag(feedbackViewHolder);
        } else {
            feedbackViewHolder = (FeedbackViewHolder) convertView.getTag();

        }

        feedbackViewHolder.textView.setText(reply.content);
        return convertView;
    }

}
