/*
 * Receives the package entry whose dialog confirm button was pressed.
 */
package me.velnenia.sandbox.ui.dialog;

import me.velnenia.sandbox.scan.model.ReceiverInfo;

public interface PkgActionCallback {

    void onPkgConfirmed(ReceiverInfo info);

}
