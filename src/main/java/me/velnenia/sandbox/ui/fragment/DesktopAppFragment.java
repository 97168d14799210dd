/*
 * App list screen for type 2 built on BaseSafeFragment. Opening an item starts the detail screen
 * with an extra desk_show flag. After an item is deleted, and after a save finishes, it builds a
 * new AppListPresenter on the activity and asks it to refresh if needed. It sets its own
 * empty-state tip and re-declares the bus handlers.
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
import me.velnenia.sandbox.proxy.AppListPresenter;
import me.velnenia.sandbox.ui.activity.AppDetailActivity;

public class DesktopAppFragment extends BaseSafeFragment {

	@Override
	public void onItemOpen(AppInfo info) {
		Intent intent = new Intent(getActivity(), AppDetailActivity.class);
		intent.putExtra("desk_show", true);
		intent.putExtra("packageName", info.getPackageName());
		// The type extra is the literal 2, not the field; it matches the value onCreateView
		// assigns.
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	@Override
	public void onItemDelete(AppInfo info) {
		// The base deletion handling runs first, and the presenter refresh follows it.
		super.onItemDelete(info);
		AppListPresenter presenter = new AppListPresenter(getActivity());
		presenter.refreshIfNeeded();
	}
	
	@Override
	protected void scrollToTop() {
		super.scrollToTop();
		txtTips.setText(R.string.label_no_desktop_app);
		((ImageView) rootLayout.findViewById(R.id.img_tips)).setImageResource(R.drawable.no_deskapp);
	}
	
	@Override
	protected void onPostInit() {
		AppListPresenter presenter = new AppListPresenter(getActivity());
		presenter.refreshIfNeeded();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assigned before the base builds the view, so loaders reading fragment.type see 2.
		type = 2;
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
