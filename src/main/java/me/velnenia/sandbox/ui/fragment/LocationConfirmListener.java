/*
 * Single click handler for both buttons of the location dialog. Cancel only closes the dialog.
 * Confirm takes the city at the wheel's current index, saves its coordinates through
 * LocationPicker, stores the index in Prefs, shows the city name on the settings activity, and
 * then closes the dialog.
 */
package me.velnenia.sandbox.ui.fragment;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import kankan.wheel.widget.WheelView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.location.City;

class LocationConfirmListener implements View.OnClickListener {
    final LocationPicker owner;
    final Dialog dialog;
    final List<City> locations;
    final WheelView wheel;

    LocationConfirmListener(LocationPicker owner, Dialog dialog, List<City> locations, WheelView wheel) {
        this.owner = owner;
        this.dialog = dialog;
        this.locations = locations;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_gps_picker_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_gps_picker_confirm:
                // The wheel position is used directly as a list index; LocationPicker gives the
                // adapter this same list, so wheel positions and list indexes match.
                City city = locations.get(wheel.getCurrentItem());
                owner.saveLocation(city.getLongitude(), city.getLatitude());
                // Only the index is stored here; the coordinates were already written by
                // saveLocation.
                Prefs.setCityIndex(wheel.getCurrentItem());
                owner.activity.setGpsText(city.getName());
                dialog.dismiss();
                break;
        }
    }

}
