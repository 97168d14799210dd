/*
 * Click listener for the location wheel. Tapping an item scrolls the wheel to that position with
 * animation, which makes it the current item that the confirm button reads.
 */
package me.velnenia.sandbox.ui.fragment;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class WheelClickListener implements OnWheelClickedListener {
	final LocationPicker owner;

	WheelClickListener(LocationPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClicked(WheelView wheel, int position) {
		wheel.setCurrentItem(position, true);
	}

}
