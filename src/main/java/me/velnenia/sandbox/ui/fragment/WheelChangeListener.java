/*
 * Change listener registered on the location wheel. onChanged is empty, so scrolling the wheel
 * saves nothing on its own; only confirm does.
 */
package me.velnenia.sandbox.ui.fragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
	final LocationPicker owner;

	WheelChangeListener(LocationPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

}
