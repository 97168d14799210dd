/*
 * Each run replaces the shared counts with the currently running packages and signals the handler
 * to post them. It then reschedules itself five seconds later while polling is on and the activity
 * is not destroyed.
 */
package me.velnenia.sandbox.ui;

import java.util.HashMap;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.RunningProcesses;

class UsagePoller implements Runnable {


   final UsageMonitor monitor;

   UsagePoller(UsageMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public void run() {
      if (monitor.polling) {

         HashMap<String, Integer> runningPackages = RunningProcesses.getRunningPackages(MyApp.getInstance());
         // Cleared and refilled in place, so subscribers holding the map see the new contents.
         monitor.cachedCounts.clear();
         monitor.cachedCounts.putAll(runningPackages);

         monitor.handler.sendEmptyMessage(1);
         // keep polling every five seconds while the activity is alive
         if (monitor.polling&&!monitor.activity.isDestroyed()) {
            monitor.handler.postDelayed(this, 5000);
         }
      }
   }
}
