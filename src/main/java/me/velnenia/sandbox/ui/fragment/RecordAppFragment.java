/*
 * Lists recorded apps. onCreateView finds the list, binds the tips view and starts a background
 * load; the loaded records land in records and are shown through updateList. Tapping an entry
 * opens the record screen for that app's info id.
 */
package me.velnenia.sandbox.ui.fragment;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.activity.RecordAppActivity;
import me.velnenia.sandbox.ui.adapter.AppClickHandler;
import me.velnenia.sandbox.ui.adapter.AppListAdapter2;

public class RecordAppFragment extends Fragment implements AppClickHandler {

    List<AppInfo> records;
    private ListView listView;
    @InjectView(R.id.layout_tips)
    View layout_tips;
    Handler handler = new RecordLoadHandler(this);

    private void loadRecords() {
        RecordLoadThread thread = new RecordLoadThread(this);
        thread.start();
    }

    /**
     * A null or empty list shows the tips view. A new adapter is built on each call rather than
     * the old one being updated.
     */
    final void updateList() {
        if (records != null && records.size() != 0) {
            layout_tips.setVisibility(View.INVISIBLE);
        } else {
            layout_tips.setVisibility(View.VISIBLE);
        }
        AppListAdapter2 adapter = new AppListAdapter2(getActivity(), records, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAppClicked(AppInfo app) {
        long appId = app.getInfoId();

        Intent intent = new Intent(getActivity(), RecordAppActivity.class);
        // The record screen receives the info id as a long under "appID".
        intent.putExtra("appID", appId);
        startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_locked_apps, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        ButterKnife.inject(this, rootView);
        // Started only after listView and layout_tips are set, because updateList uses both.
        loadRecords();
        return rootView;
    }
}
