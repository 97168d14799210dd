/*
 * App list screen that runs BaseSafeFragment's list machinery with type 1. It opens a detail
 * screen for the tapped item and switches the empty-state tip to this list's own text and image.
 */
package me.velnenia.sandbox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.events.CountsEvent;
import me.velnenia.sandbox.events.EmptyEvent;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.activity.AppDetailActivity;

public class AppListFragment extends BaseSafeFragment {

    @Override
    public void onItemOpen(AppInfo info) {
        Intent intent = new Intent(getActivity(), AppDetailActivity.class);
        // The detail screen receives the package name and the fragment's current type, which is 1
        // here, as extras.
        intent.putExtra("packageName", info.getPackageName());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void scrollToTop() {
        super.scrollToTop();
        // The tip text and image are replaced after the base scroll, so these resources win over
        // anything the base sets.
        txtTips.setText(R.string.label_no_system_app);
        ((ImageView) rootLayout.findViewById(R.id.img_tips)).setImageResource(R.drawable.no_sysapp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned before delegating, so type is already 1 when the base view is built;
        // AppListLoadThread and AppSaveTask read this field later.
        type = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @Subscribe
    public void onCountsChanged(CountsEvent event) {
        super.onCountsChanged(event);
    }

    @Override
    @Subscribe
    public void onAppsChanged(EmptyEvent event) {
        super.onAppsChanged(event);
    }
}
