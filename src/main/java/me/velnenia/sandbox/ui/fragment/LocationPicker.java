/*
 * Shows a dialog with a wheel of the cities from CityLoader and saves the chosen city's
 * coordinates. showPicker builds the dialog and connects the wheel adapter, the click and change
 * listeners, and one shared listener for the cancel and confirm buttons. LocationConfirmListener
 * then calls back into saveLocation and into activity.setGpsText. Coordinates are written both as
 * backend settings and into the local SettingsManager.
 */
package me.velnenia.sandbox.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.location.City;
import me.velnenia.sandbox.location.CityLoader;
import me.velnenia.sandbox.service.SettingsManager;
import me.velnenia.sandbox.ui.activity.SettingActivity;

public class LocationPicker  {

	/**
	 * Package-private, so LocationConfirmListener can reach setGpsText on the settings activity.
	 */
	SettingActivity activity;
	private SettingsManager settings = SettingsManager.getInstance();

	public LocationPicker(SettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each float is written as its String.valueOf text, for example 39.9f becomes "39.9", under
	 * the keys Latitude and Longitude. The backend is written first and the local settings second.
	 */
	final void saveLocation(float longitude, float latitude) {
		Log.e("tooken-setlocation", "gogogo:" + longitude + ":" + latitude);
		BackendService.getInstance().putSetting("Latitude", true,
				String.valueOf(latitude));
		BackendService.getInstance().putSetting("Longitude", true,
				String.valueOf(longitude));
		settings.setValue("Latitude", String.valueOf(latitude));
		settings.setValue("Longitude", String.valueOf(longitude));
	}

	public void showPicker() {
		final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
		dialog.setContentView(R.layout.dialog_gps_picker);

		final WheelView wheel = (WheelView) dialog
				.findViewById(R.id.dialog_gps_picker_wheel);

		TextView txtTitle = (TextView) dialog
				.findViewById(R.id.dialog_gps_picker_tittle);
		txtTitle.setText(R.string.top_location_device_location);
		// This single list instance goes to both the adapter and the confirm listener, which keeps
		// wheel positions aligned with City entries.
		final List<City> locations = CityLoader.loadCities();

		AbstractWheelTextAdapter adapter = new LocationWheelAdapter(this, activity, locations);

		// 更新wheel
		OnWheelClickedListener clickedListener = new WheelClickListener(this);

		// 选择wheel
		OnWheelChangedListener changedListener = new WheelChangeListener(this);

		// 宽高和文字设置
		adapter.setItemResource(R.layout.widget_language_wheel_item);
		adapter.setItemTextResource(R.id.tv_item);
		wheel.setViewAdapter(adapter);
		// With cyclic on, scrolling past the last city wraps around to the first one.
		wheel.setCyclic(true);
		wheel.addChangingListener(changedListener);
		// A tap on an item scrolls the wheel to it, which makes it the current item that confirm
		// reads.
		wheel.addClickingListener(clickedListener);
		// One listener serves both buttons and tells them apart by view id.
		View.OnClickListener onClickListener = new LocationConfirmListener(this,
				dialog, locations, wheel);
		dialog.findViewById(R.id.dialog_gps_picker_cancel).setOnClickListener(
				onClickListener);
		dialog.findViewById(R.id.dialog_gps_picker_confirm).setOnClickListener(
				onClickListener);

		DialogInterface.OnDismissListener dismissListener = new LocationDismissListener(this);
		// The attached listener does nothing on dismiss.
		dialog.setOnDismissListener(dismissListener);
		dialog.show();
	}

}
