/*
 * Collects, from the package manager, one app's label, its services and its boot receivers, each
 * with its effective enabled state, all within the constructor. A single getPackageInfo call gives
 * the label and every service, disabled ones included. Then each boot action is queried for
 * receivers in that package, and every receiver found is folded into a single ReceiverInfo. That
 * record takes its names and enabled state from the first receiver found, so records holds zero or
 * one entry. For an unknown package the title falls back to the package name and services stay
 * empty, but receivers are still queried.
 */
package me.velnenia.sandbox.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.scan.model.ComponentKey;
import me.velnenia.sandbox.scan.model.ReceiverInfo;

/**
 * What the package manager says of one app: its start-at-boot receivers and its services, each
 * with its enabled state.
 */
public class AppDetailModel {
    /**
     * Order matters: a receiver for BOOT_COMPLETED, when there is one, is found first and so names
     * the record.
     */
    private static final String[] BOOT_ACTIONS = {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_LOCKED_BOOT_COMPLETED};

    private final PackageManager pm;
    private final List<ReceiverInfo> records = new ArrayList<ReceiverInfo>();
    private final List<ServiceEntry> services = new ArrayList<ServiceEntry>();
    private CharSequence title;

    public AppDetailModel(Context context, String pkg) {
        pm = context.getPackageManager();
        try {
            // GET_DISABLED_COMPONENTS makes services that are switched off appear in the list too.
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            title = info.applicationInfo.loadLabel(pm);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    services.add(new ServiceEntry(service, isEnabled(service)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package name is the title from here on, including for a receiver record built
            // below.
            title = pkg;
        }
        ReceiverInfo record = null;
        for (String action : BOOT_ACTIONS) {
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(action).setPackage(pkg),
                    PackageManager.GET_DISABLED_COMPONENTS);
            for (ResolveInfo resolve : receivers) {
                ComponentKey key = new ComponentKey(resolve.activityInfo.packageName, resolve.activityInfo.name);
                // Only the first receiver creates the record; every later one, even the same
                // receiver found again for the second action, is added to it. One receiver R with
                // both actions gives keys [R, R] and two actions.
                if (record == null) {
                    record = new ReceiverInfo(key.packageName, key.className, title.toString(), isEnabled(resolve.activityInfo));
                    records.add(record);
                }
                record.addReceiver(key, action);
            }
        }
    }

    private boolean isEnabled(ComponentInfo info) {
        // The effective state: DEFAULT falls back to the manifest's enabled flag, ENABLED is true,
        // and any other setting counts as off.
        int setting = pm.getComponentEnabledSetting(new ComponentName(info.packageName, info.name));
        return setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ? info.enabled
                : setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /** The boot receivers, or null when the app has none. */
    public ReceiverInfo getRecord() {
        // records holds at most one entry, so this is that entry or null.
        return records.isEmpty() ? null : records.get(0);
    }

    public List<ReceiverInfo> getRecords() {
        return records;
    }

    public List<ServiceEntry> getServices() {
        return services;
    }

    /** The services switched off. */
    public List<ServiceEntry> getCompletedItems() {
        List<ServiceEntry> off = new ArrayList<ServiceEntry>();
        for (ServiceEntry entry : services) {
            // getRunning is false when the service was off at construction or was later set off
            // through setRunning.
            if (!entry.getRunning()) {
                off.add(entry);
            }
        }
        // A new list on each call: changing it leaves services untouched, though the entries are
        // shared.
        return off;
    }

    public CharSequence getTitle() {
        return title;
    }
}
