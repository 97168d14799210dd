/*
 * Turns message 1 from UsagePoller into a CountsEvent carrying the shared count map. Returning
 * true for every message means Handler's own handleMessage never runs.
 */
package me.velnenia.sandbox.ui;

import android.os.Handler;
import android.os.Message;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.events.CountsEvent;

class MonitorMessageHandler implements Handler.Callback {
   final UsageMonitor monitor;

   MonitorMessageHandler(UsageMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public boolean handleMessage(Message msg) {
      if(msg.what==1){
         MyApp.bus.post(new CountsEvent(monitor.cachedCounts));
      }
      return true;
   }
}
