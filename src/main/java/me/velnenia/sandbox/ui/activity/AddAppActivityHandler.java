/*
 * Runs the search bar of AddAppActivity from messages: 0 clears the text, slides the bar in and
 * opens the keyboard, 1 clears it, slides it out and hides the keyboard, and 2 moves the bar one
 * animation step.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class AddAppActivityHandler extends Handler {

    final AddAppActivity owner;

    AddAppActivityHandler(AddAppActivity instance) {
        owner = instance;
    }

    @Override
    public void handleMessage(Message msg) {

	switch (msg.what) {
	    case 0:
		owner.et_search.setText("");
		owner.slideSearch(true);
		owner.showKeyboard(owner.et_search);
		break;
	    case 1:
		owner.et_search.setText("");
		owner.slideSearch(false);
		owner.hideKeyboard(owner.et_search);
		break;

	    case 2:

		// arg1 comes from SearchSlideThread as 1..20. Without searchShown it runs back as 19..0.
		int arg1 = msg.arg1;
		if (!owner.searchShown) {
		    arg1 = 20 - arg1;
		}
		// Multiplication comes before division, so with titleHeight 100, step 5 gives 5 * -100 /
		// 20 = -25, step 20 gives -100 and step 0 gives 0.
		int top = arg1 * -owner.titleHeight / 20;

		RelativeLayout.LayoutParams params =
			(RelativeLayout.LayoutParams) owner.layout_search.getLayoutParams();
		params.topMargin = top;
		// Editing the params object in place does not trigger layout, so requestLayout is needed
		// for the new margin to take effect.
		owner.layout_search.requestLayout();

		break;
	}
	super.handleMessage(msg);
    }

}
