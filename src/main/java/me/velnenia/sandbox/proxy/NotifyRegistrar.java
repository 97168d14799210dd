/*
 * Registers and unregisters two runtime broadcast receivers on the given context: one reposts the
 * notification, the other clears recent notification ids. notifyChanged saves the auto-cancel
 * preference and then broadcasts the action the first receiver listens for. That receiver
 * therefore reacts only between register and unregister.
 */
package me.velnenia.sandbox.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.db.PreferenceHelper;

public class NotifyRegistrar {

    private Context context;
    private NotifyReceiver notifyReceiver;
    private NotifyClearReceiver clearReceiver;


    public NotifyRegistrar(Context context) {
        this.context = context;
    }

    /**
     * Each call creates new receivers and overwrites the fields, so only the latest pair can be
     * unregistered later.
     */
    public void register(){
        notifyReceiver = new NotifyReceiver(this);
        IntentFilter notifyFilter = new IntentFilter();
        notifyFilter.addAction("action_notification");
        context.registerReceiver(notifyReceiver, notifyFilter);

        clearReceiver = new NotifyClearReceiver(this);
        IntentFilter clearFilter = new IntentFilter();
        clearFilter.addAction("action_notification_clear");
        context.registerReceiver(clearReceiver, clearFilter);
    }

    public void notifyChanged(boolean res){
        PreferenceHelper.setNoticeAutoCancel(res);
        Intent i = new Intent();
        i.setAction("action_notification");
        // Sent through the application context after the preference is saved, so the receiver
        // reads the new value.
        MyApp.getContext().sendBroadcast(i);
    }

    /**
     * Receivers never registered are skipped. The fields stay set afterwards, and Android throws
     * IllegalArgumentException when unregistering a receiver twice, so call this once per
     * register.
     */
    public void unregister(){
        if (notifyReceiver != null){
            context.unregisterReceiver(notifyReceiver);
        }
        if (clearReceiver != null){
            context.unregisterReceiver(clearReceiver);
        }
    }

}
