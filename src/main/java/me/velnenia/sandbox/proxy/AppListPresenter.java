/*
 * Loads the launchable apps of one query type on a background thread, then shows them as a desktop
 * folder shortcut. It removes that shortcut when the list is empty or the feature is turned off.
 * loadApps starts an AppLoaderThread, which filters and sorts the apps with this presenter's
 * comparator and posts them to its handler. The handler then calls showApps on the thread that
 * built it. The static loading flag lets only one load run at a time across all presenters.
 */
package me.velnenia.sandbox.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.velnenia.sandbox.common.ShortcutHelper;
import me.velnenia.sandbox.db.PreferenceHelper;
import me.velnenia.sandbox.model.AppInfo;

public class AppListPresenter  {

    private Context context;
    Handler handler;
    int queryType;

    /**
     * Static, so one load in flight makes loadApps a no-op on every presenter until
     * AppLoaderThread clears it in its finally block.
     */
    static boolean loading;

    /**
     * Read by AppNameComparator on the loader thread; the cast relies on Collator.getInstance
     * returning a RuleBasedCollator for the default locale.
     */
    RuleBasedCollator collator;
    Comparator<AppInfo> comparator;

    private String emptyMessage;

    public AppListPresenter(Activity context) {
        // Passed unchanged to AppManager2.getAppsByType by the loader thread.
        queryType = 2;
        handler = new ResultHandler(this);
        comparator = new AppNameComparator(this);
        this.context = context;
        collator = (RuleBasedCollator) Collator.getInstance(Locale.getDefault());

        // Used as the shortcut label when creating and when removing, so both calls address the
        // same shortcut.
        emptyMessage = this.context.getString(me.velnenia.sandbox.R.string.app_empty_message);
    }

    /**
     * Called by ResultHandler with the sorted list; a null or empty list removes the shortcut
     * instead of creating an empty folder.
     */
    void showApps(List<AppInfo> apps) {
        if (apps == null || apps.size() == 0) {
            showEmpty();
        }else{
            ShortcutHelper.createFolderIcon(context, emptyMessage, apps);
        }
    }

    private void showEmpty(){
        ShortcutHelper.removeShortcut(context, emptyMessage);
    }

    /**
     * Reloads only while the desktop-icon preference is on, so a disabled shortcut is not
     * re-created.
     */
    public void refreshIfNeeded() {
        if (PreferenceHelper.isDesktopIcon()) {
            loadApps();
        }
    }

    /**
     * The loader posts its result to whatever handler is set when it finishes; with null the
     * result is dropped.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The preference is saved first, so a later refreshIfNeeded sees the new state.
     */
    public void setEnabled(boolean enabled){
        PreferenceHelper.setDesktopIcon(enabled);
        if (enabled){
            loadApps();
        }else {
            showEmpty();
        }
    }

    /**
     * A call made while a load runs is ignored, not queued.
     */
    public void loadApps() {
        if (!loading){
            loading = true;
            (new AppLoaderThread(this)).start();
        }
    }

}
