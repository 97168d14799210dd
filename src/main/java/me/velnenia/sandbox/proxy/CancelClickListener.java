/*
 * Cancel ("later") handler for the update dialog; it only dismisses the dialog with its animation
 * and changes no update state.
 */
package me.velnenia.sandbox.proxy;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class CancelClickListener implements View.OnClickListener {
	final UpdateHelper updater;
	final Dialog dialog;

	CancelClickListener(UpdateHelper updater, Dialog dialog) {
		this.updater = updater;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissAnimation();
	}

}
