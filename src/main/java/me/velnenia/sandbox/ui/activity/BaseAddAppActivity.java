/*
 * Shared base for screens where the user checks apps in an AppListAdapter and applies an operation
 * to them. startWithMode collects the checked items and either calls startOperation at once or
 * first asks for confirmation, depending on a per-mode preference flag. startOperation shows a
 * loading dialog and runs BaseAddAppLoadTask on a new thread; the non-null progressDialog acts as
 * the guard against a second run. Leaving by back key or by onConfirm returns RESULT_OK with the
 * isUpdate extra, and onStop dismisses any loading dialog.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.LoadingDialog;
import me.velnenia.sandbox.common.MessageDialog;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.adapter.AppListAdapter;
import me.velnenia.sandbox.ui.adapter.AppListCallback;

public class BaseAddAppActivity extends BaseActivity implements AppListCallback {
	protected AppManager2 appManager;
	
	protected AppListAdapter adapter;
	protected Handler handler;
	private Dialog progressDialog;
	
	protected List<AppInfo> apps;
	protected boolean isUpdate ;
	
	/**
	 * appManager and handler are assigned in the constructor, before onCreate, so subclasses can
	 * use them from the start.
	 */
	public BaseAddAppActivity() {
		super();
		this.appManager = AppManager2.getInstance();
		handler = new BaseAddAppHandler(this);
	}

	/**
	 * Does nothing while the app list is null or empty or no adapter shows it. An empty keyword
	 * restores the full list.
	 * Otherwise the match is a lowercase substring test: "Mail" becomes "mail" and matches a lower
	 * name "gmail".
	 */
	void filterApps(String keyword) {
		if (apps != null && apps.size() != 0 && adapter != null) {
			if (TextUtils.isEmpty(keyword)) {
				adapter.setItems(apps);
			} else {
				keyword = keyword.toLowerCase();
				List<AppInfo> filtered = new ArrayList<>();
				for (AppInfo app : apps) {
					if (app.getLowerName().contains(keyword)) {
						filtered.add(app);
					}
				}
				adapter.setItems(filtered);
			}
		}
	}

	protected void onAppsLoaded(List<AppInfo> apps) {
		
	};

	
	@Override
	public void onDataChanged() {
		
	}

	@Override
	public void onItemClick(AppInfo info) {
		Intent i = new Intent(this, AppDetailActivity2.class);
		i.putExtra("packageName", info.getPackageName());
		i.putExtra("type", 0);
		startActivityForResult(i, 14);
	}
	/**
	 * Every check change, in either direction, ends in onCheckComplete, which subclasses override;
	 * addToFront is not used here.
	 */
	@Override
	public void onItemCheckChanged(AppInfo info, boolean addToFront) {
		onCheckComplete();
	}
	protected void onCheckComplete() {
		
	}
	/**
	 * Holds the last mode passed to startWithMode, even when that call returns false.
	 */
	int mode;
	/**
	 * Returns false, showing nothing, when no item is checked, and true otherwise. Mode 1 reads
	 * Prefs.isCheckLeft and mode 2 reads Prefs.isCheckRight: when the flag is set the operation
	 * starts directly, otherwise a confirm dialog with text for that mode is shown. Any other mode
	 * with checked items returns true and does nothing.
	 */
	protected boolean startWithMode(final int mode){
		this.mode = mode;
		// Precondition: adapter is non-null, because it is dereferenced without a check.
		final List<AppInfo> targets = adapter.getCheckedItems();
		
		if (targets == null || targets.size() == 0) {
			return false;
		}
		if (mode == 1) {
			boolean checkLeft = Prefs.isCheckLeft();
			if (checkLeft) {
				startOperation(mode, targets);
			}else {
				
				showConfirmDialog(mode, targets, getString(R.string.dialog_title_init_1), getString(R.string.dialog_message_init_left));
			}
		}else if (mode == 2) {
			boolean checkRight = Prefs.isCheckRight();
			if (checkRight) {
				startOperation(mode, targets);
			}else {
				showConfirmDialog(mode, targets, getString(R.string.dialog_title_init_2), getString(R.string.dialog_message_init_right));
				
			}
		}
		return true;
	}
	private void showConfirmDialog(final int mode, final List<AppInfo> targets, String title, String msg) {
		final MessageDialog dlg = new MessageDialog(this, title, msg);
		dlg.setPositiveListener(new BaseAddAppConfirmListener(this, dlg, mode, targets));
		dlg.setNegativeButton(getString(R.string.ui_button_cancel), new BaseAddAppCancelListener(this, dlg));
		dlg.show();
		dlg.getPositiveButton().setText(getString(R.string.ui_button_confirm));
	}
	
	/**
	 * Runs only when no loading dialog is currently held, so a repeat call during an operation is
	 * ignored. The start time is handed to the task.
	 */
	void startOperation(int mode, List<AppInfo> targets){
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createLoadingDialog(this);
			progressDialog.show();
			long start = System.currentTimeMillis();
			Thread thread = new Thread(new BaseAddAppLoadTask(this,targets, mode, start));
			thread.start();
		}
	};
	
	
	protected void onConfirm() {
		finishWithResult();
	}
	/**
	 * Resetting the field to null is what lets a later startOperation run again.
	 */
	protected void dismissDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	protected void finishWithResult() {
		Intent i = new Intent();
		i.putExtra("isUpdate", isUpdate);
		BaseAddAppActivity.this.setResult(RESULT_OK, i);
		finish();
	};
	
	@Override
	public Intent getIntent() {
		return super.getIntent();
	}
	
	 /**
	  * Back always ends through finishWithResult, so the caller gets RESULT_OK with isUpdate.
	  * Returning false skips the default back handling.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finishWithResult();
		
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		// Dismissing here also clears progressDialog. A later startOperation will then show a new
		// dialog and start another task even if the earlier thread is still running.
		dismissDialog();
		super.onStop();
	}
}
