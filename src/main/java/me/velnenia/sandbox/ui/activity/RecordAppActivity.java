/*
 * Shows the history of one app, whose id arrives in the appID long extra. onCreate injects the
 * views and wires the three mode labels. When an id is present, it sets the title from AppManager2
 * and calls loadApp, which runs an AppListLoader on a new thread. showApps builds a HistoryAdapter
 * over tree nodes. Tapping a mode label recolors the labels and switches the adapter filter
 * between 1, 2 and 3, and checked-state callbacks toggle the tips view.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.adapter.CheckedStateListener;
import me.velnenia.sandbox.ui.adapter.HistoryAdapter;
import me.velnenia.sandbox.ui.adapter.tree.TreeNode;

public class RecordAppActivity extends BaseActivity implements
		CheckedStateListener {
	@InjectView(R.id.list_view)
	ListView listView;
	@InjectView(R.id.toolbar_title)
	TextView titleTV;

	@InjectView(R.id.mode_1)
	TextView mode_1;
	@InjectView(R.id.mode_2)
	TextView mode_2;
	@InjectView(R.id.mode_3)
	TextView mode_3;

	@InjectView(R.id.layout_tips)
	View layout_tips;

	protected Handler handler = new AppListHandler(this);
	private HistoryAdapter adapter;

	private void bindModeButtons() {
		mode_1.setOnClickListener(this);
		mode_2.setOnClickListener(this);
		mode_3.setOnClickListener(this);
	}

	/**
	 * Each call replaces the adapter and sets its filter to 1, whichever mode label is highlighted
	 * at that moment.
	 */
	void showApps(List<TreeNode> nodes) {
		this.adapter = new HistoryAdapter(this,
				nodes, this);
		this.adapter.setFilter(1);
		this.listView.setAdapter(this.adapter);
	}

	private void goBack() {
		this.finish();
	}

	/**
	 * Starts a new thread on every call, off the UI thread; nothing here joins or cancels it.
	 */
	protected void loadApp(final long appID) {
		new Thread(new AppListLoader(this, appID))
				.start();
	}

	@Override
	public void onCheckedChanged(boolean checked) {
		// Hides the tips while something is checked and shows them otherwise; INVISIBLE keeps
		// their layout space.
		this.layout_tips.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		int checkedColor = this.getResources().getColor(R.color.colorAccent);
		int uncheckedColor = this.getResources().getColor(R.color.colorText);
		switch (view.getId()) {
		case R.id.mode_1:
			this.mode_1.setTextColor(checkedColor);
			this.mode_2.setTextColor(uncheckedColor);
			this.mode_3.setTextColor(uncheckedColor);
			// adapter stays null until showApps runs, so a mode tap before the apps load only
			// recolors the labels.
			if (this.adapter != null) {
				this.adapter.setFilter(1);
			}
			break;
		case R.id.mode_2:
			this.mode_1.setTextColor(uncheckedColor);
			this.mode_2.setTextColor(checkedColor);
			this.mode_3.setTextColor(uncheckedColor);
			if (this.adapter != null) {
				this.adapter.setFilter(2);
			}
			break;
		case R.id.mode_3:
			this.mode_1.setTextColor(uncheckedColor);
			this.mode_2.setTextColor(uncheckedColor);
			this.mode_3.setTextColor(checkedColor);
			if (this.adapter != null) {
				this.adapter.setFilter(3);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_apps);
		ButterKnife.inject(this);

		this.bindModeButtons();
		// -1 is the default when the extra is absent. In that case no title is set and nothing is
		// loaded, so the list stays empty.
		long appID = getIntent().getLongExtra("appID", -1L);

		if (appID != -1L) {
			// Show app
			String title = AppManager2.getInstance().getLabelById(appID);
			this.titleTV.setText(title);
			this.loadApp(appID);
		}
	}
}
