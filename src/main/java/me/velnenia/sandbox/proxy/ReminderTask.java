/*
 * Runs CleanReminder's checks on an AsyncTask background thread and returns the marker of the
 * action taken, or null if neither check was due.
 */
package me.velnenia.sandbox.proxy;

import android.os.AsyncTask;
import android.text.TextUtils;

class ReminderTask extends AsyncTask<Void, Void, String>{

    final CleanReminder owner;

    ReminderTask(CleanReminder reminder) {
        super();
        this.owner = reminder;
    }

    protected String doInBackground(Void... v) {
        String res = null;
        // The weekly check takes priority; the hourly check runs only when the weekly one is not
        // due.
        if (owner.isWeeklyCheckDue()){
            res = owner.notifyLongDelete();
        }else if (owner.isHtcNotifyDue()){
            res = owner.resetAutoCheck();
        }
        return res;
    }

    /**
     * A null or empty result stops here; only a non-empty result reaches the base onPostExecute.
     */
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)){
            if (result.equals("AUTOOK")){

            }
            super.onPostExecute(result);
        }
    }

}
