package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.db.PreferenceHelper;
import me.velnenia.sandbox.location.City;
import me.velnenia.sandbox.location.CityLoader;
import me.velnenia.sandbox.proxy.NotifyRegistrar;
import me.velnenia.sandbox.ui.fragment.LocationPicker;

/**
 * Settings: the spoofed location, whose row shows the chosen city and opens the city picker, and
 * whether the status notification stays in the status bar.
 */
public class SettingActivity extends BaseActivity {

    private TextView gpsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        gpsText = (TextView) findViewById(R.id.txt_gps);
        List<City> cities = CityLoader.loadCities();
        int index = Prefs.getCityIndex();
        if (index >= 0 && index < cities.size()) {
            setGpsText(cities.get(index).getName());
        }
        findViewById(R.id.layout_gps).setOnClickListener(this);
        findViewById(R.id.btn_rop_back).setOnClickListener(this);
        CheckBox notice = (CheckBox) findViewById(R.id.cb_notice);
        // Checked keeps the status notification in the bar: it is not auto-cancelled.
        notice.setChecked(!PreferenceHelper.isNoticeAutoCancel());
        notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_gps) {
            new LocationPicker(this).showPicker();
        } else if (v.getId() == R.id.btn_rop_back) {
            finish();
        } else if (v.getId() == R.id.cb_notice) {
            new NotifyRegistrar(getApplicationContext()).notifyChanged(!((CheckBox) v).isChecked());
        }
    }

    public void setGpsText(String text) {
        gpsText.setText(text);
    }
}
