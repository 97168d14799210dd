/*
 * Helpers that grant a package's permission through BackendService or open the system uninstall
 * screen. A successful grant posts a RefreshEvent and updates the app's last-updated time on a
 * background thread. A failed grant shows a short, centered toast.
 */
package me.velnenia.sandbox.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.common.BackgroundExecutor;
import me.velnenia.sandbox.events.RefreshEvent;

public class PermissionPrompter {


    private void scheduleTimestampUpdate(int uid){
        BackgroundExecutor.execute(new TimestampUpdater(this,uid));
    }

    public void uninstallApp(Context context, String packageName) {
        // The package: URI tells the ACTION_DELETE intent which app to remove.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent =
                new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    public boolean grantPermission(String packageName, int uid){
        boolean granted;
        if(BackendService.getInstance().setPermission(packageName, uid, 2)){
            MyApp.bus.post(new RefreshEvent());
            // The timestamp write runs off this thread because it opens the database and waits on
            // DatabaseAccessor's lock.
            scheduleTimestampUpdate(uid);
            granted=true;
        } else {
            String message= MyApp.getInstance().getResources().getString(R.string.install_service_failed);
            Toast toast=Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            granted=false;
        }

        return granted;
    }


}
