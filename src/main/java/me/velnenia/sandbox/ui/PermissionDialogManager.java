/*
 * Decides whether to switch protection on at once or to ask for confirmation before switching it
 * off. The promptAllowed flag blocks repeat prompts: showPermissionDialog clears it when it acts,
 * and the dialog listeners and status events 2 to 5 set it again. The package-private dialog field
 * is shared with those listeners, which clear it once the dialog is gone.
 */
package me.velnenia.sandbox.ui;

import android.app.Activity;

import com.gc.materialdesign.widgets.Dialog;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.backend.StatusEvent;
import me.velnenia.sandbox.service.SettingsManager;

public class PermissionDialogManager {


    boolean promptAllowed=true;
    Dialog dialog;



    private static PermissionDialogManager instance;



    private SettingsManager settings= SettingsManager.getInstance();


    private PermissionDialogManager() {
    }

    public static PermissionDialogManager getInstance() {
        if (instance == null) {
            instance = new PermissionDialogManager();
        }
        return instance;
    }

    /**
     * With protection off, either value starts the sandbox and posts status 1. With protection on,
     * the value is saved as the global setting, and the sandbox is started or stopped to match.
     */
    final void applyPermission(boolean enable){
        if(MyApp.getInstance().isProtectionOn()){
            settings.setGlobalEnabled(enable);
            if(enable){
                MyApp.bus.post(new StatusEvent(1));
                BackendService.getInstance().startSandbox();
            } else{
                BackendService.getInstance().stopSandbox();
            }
        }else{
            MyApp.bus.post(new StatusEvent(1));
            BackendService.getInstance().startSandbox();
        }
    }

    /**
     * Status 1, and any value outside 2 to 5, leaves promptAllowed unchanged.
     */
    public void onStatusChanged(Activity activity,StatusEvent statusEvent) {
        if (statusEvent.getValue() != 1) {
            if(statusEvent.getValue()==3) {
                promptAllowed = true;
            } else if(statusEvent.getValue()==2) {
                promptAllowed = true;
            } else if(statusEvent.getValue()==4) {
                promptAllowed = true;
            } else if(statusEvent.getValue()==5) {
                promptAllowed = true;
            }
        }
    }

    public boolean showPermissionDialog(Activity activity, boolean sandboxEnable) {
        boolean result=false;

        if(promptAllowed) {
            // enable ends false only in mode 3 with global protection on. In every other case the
            // call switches protection on without a dialog.
            boolean enable;
            // in mode 3 with protection already on, disabling needs confirmation
            if((MyApp.getInstance().getMode()== 3)
                    && settings.isGlobalEnabled()){
                enable = false;
            } else
                enable = true;


            // Example: mode 3, global protection on and sandboxEnable false shows the dialog and
            // returns true. The same state with sandboxEnable true does nothing and returns false.
            if(!sandboxEnable||enable){
                // Cleared before acting, so later calls are ignored until a listener or status
                // event sets it again.
                promptAllowed=false;

                if(enable){
                    applyPermission(enable);
                } else {
                    // An already showing dialog is left alone and false is returned, with
                    // promptAllowed already cleared.
                    if (dialog != null && dialog.isShowing()) {
                        return result;
                    }

                    dialog = new Dialog(activity,
                            activity.getResources().getString(R.string.dlg_confirm_title),
                            activity.getResources().getString(R.string.dlg_confirm_msg));
                    // The accept listener holds enable, which is false on this path, so accepting
                    // switches protection off.
                    dialog.setOnAcceptButtonClickListener(new AcceptClickListener(this, enable));
                    dialog.addCancelButton(activity.getString(R.string.cancel), new CancelClickListener(this));
                    dialog.setOnDismissListener(new DismissListener(this));
                    dialog.show();
                    dialog.getButtonAccept().setText(activity.getString(R.string.dlg_confirm_disable));
                }
                result=true;

            }

        }
        return result;
    }



}
