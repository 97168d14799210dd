/*
 * Pairs a ServiceInfo with an on/off flag; AppDetailModel sets the flag from the service's
 * effective enabled state, and getCompletedItems picks the entries whose flag is false.
 */
package me.velnenia.sandbox.scan;

import android.content.pm.ServiceInfo;

/**
 * One service of an app and whether it is switched on.
 */
public class ServiceEntry {
    private final ServiceInfo serviceInfo;
    /**
     * Changes only through setRunning; nothing here writes it back to the package manager.
     */
    private boolean running;

    public ServiceEntry(ServiceInfo serviceInfo, boolean running) {
        this.serviceInfo = serviceInfo;
        this.running = running;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
