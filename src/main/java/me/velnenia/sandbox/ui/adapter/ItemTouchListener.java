/*
 * Swaps a row's action icon to its pressed image when a finger goes down, and back to the normal
 * image when it lifts or the touch is cancelled.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import me.velnenia.sandbox.R;

class ItemTouchListener implements View.OnTouchListener {
    final AppListAdapter3 adapter;
    final AppRowHolder holder;

    ItemTouchListener(AppListAdapter3 adapter, AppRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.actionIcon.setImageResource(R.drawable.ic_list_button2);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.actionIcon.setImageResource(R.drawable.ic_list_button2_hover);
        }

        // Returning false leaves the event unconsumed, so the view's click and long-click
        // listeners still receive it.
        return false;
    }

}
