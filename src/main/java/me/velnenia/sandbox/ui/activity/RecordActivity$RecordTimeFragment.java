/*
 * Fragment listing every usage record. onCreateView inflates the history layout and finds the
 * list, then loadRecords queries all records from RecordManager and sets a HistoryListAdapter over
 * them.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.service.RecordManager;
import me.velnenia.sandbox.ui.adapter.HistoryListAdapter;

public class RecordActivity$RecordTimeFragment extends Fragment {
	private ListView listView;
	private RelativeLayout rootView;

	/**
	 * Runs synchronously on the calling thread and reads rootView, so it must follow inflation in
	 * onCreateView.
	 */
	private void loadRecords() {
		List<UsageRecord> recordList = RecordManager.getInstance().queryAll();
		HistoryListAdapter adapter = new HistoryListAdapter(
				getActivity(), recordList);

		// Passes the layout's text1 view to the adapter through its totalView field before the
		// list gets the adapter.
		adapter.totalView = (TextView) rootView
				.findViewById(android.R.id.text1);
		this.listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater
				.inflate(R.layout.fragment_history_events, container, false);
		this.listView = (ListView) rootView.findViewById(R.id.list_view);

		loadRecords();

		return rootView;
	}
}
