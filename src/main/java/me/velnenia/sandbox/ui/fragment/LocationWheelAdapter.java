/*
 * Text adapter for the location wheel. The item count is the size of the city list, and each label
 * is the name of the city at that index, so every wheel position maps to exactly one list entry.
 */
package me.velnenia.sandbox.ui.fragment;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import me.velnenia.sandbox.location.City;

class LocationWheelAdapter extends AbstractWheelTextAdapter {
	final LocationPicker owner;
	final List<City> locations;

	LocationWheelAdapter(LocationPicker owner, Context context,
			List<City> locations) {
		super(context);
		this.owner = owner;
		this.locations = locations;
	}

	@Override
	public int getItemsCount() {
		return locations.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return locations.get(index).getName();
	}

}
