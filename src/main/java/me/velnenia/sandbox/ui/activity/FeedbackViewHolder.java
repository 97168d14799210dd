/*
 * Holds the TextView of a feedback row so getView can reuse it from the row view's tag.
 */
package me.velnenia.sandbox.ui.activity;

import android.widget.TextView;

class FeedbackViewHolder
{

    final FeedbackListAdapter adapter;
    TextView  textView;

    FeedbackViewHolder(FeedbackListAdapter instance)
    {
        adapter = instance;
    }
}
