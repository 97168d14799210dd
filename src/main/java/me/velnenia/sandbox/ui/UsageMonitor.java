/*
 * Polls running packages on a Handler while an activity is showing. startMonitoring schedules
 * UsagePoller after 100 ms and registers with ActivityTracker. stopMonitoring clears the polling
 * flag, so the next poll does not reschedule itself. A RefreshEvent restarts the cycle.
 */
package me.velnenia.sandbox.ui;

import android.app.Activity;
import android.os.Handler;

import com.squareup.otto.Subscribe;

import java.util.HashMap;

import me.velnenia.sandbox.ActivityTracker;
import me.velnenia.sandbox.events.RefreshEvent;

public class UsageMonitor {

   /**
    * Static, so every monitor and every CountsEvent share this one map.
    */
   public static  final HashMap<String,Integer> cachedCounts=new HashMap<String,Integer>();


   Handler handler;
   Activity activity;
   boolean polling;
   private Runnable pollTask;

   public UsageMonitor(Activity activity){
      this.handler=new Handler(new MonitorMessageHandler(this));
      this.activity=activity;
   }
   private void startPolling() {

      polling=true;
      pollTask=new UsagePoller(this);
      handler.postDelayed(pollTask,100);
   }

   public void startMonitoring(){
      startPolling();
      ActivityTracker.getInstance().register(this);
   }

   public void stopMonitoring(){
      polling=false;
      ActivityTracker.getInstance().unregister(this);
   }

   @Subscribe
   public void resetTimeThread(RefreshEvent event){
      // Removing the pending callback first keeps a single poll chain. Before startMonitoring,
      // pollTask is null and only the flag changes.
      polling=true;
      if(pollTask!=null){
         handler.removeCallbacks(pollTask);
         handler.postDelayed(pollTask,100);
      }
   }
}
