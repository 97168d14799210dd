/*
 * Dismiss listener for the location dialog; its onDismiss is empty, so closing the dialog triggers
 * nothing else.
 */
package me.velnenia.sandbox.ui.fragment;

import android.content.DialogInterface;

class LocationDismissListener implements DialogInterface.OnDismissListener {

	final LocationPicker owner;

	LocationDismissListener(LocationPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
