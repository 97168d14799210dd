/*
 * Stores one integer, replySize, in the app's default shared preferences, reading 0 when it is
 * unset.
 */
package me.velnenia.sandbox.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ReplyPreferences {
    private Context context;
    public SharedPreferences prefs;

    public ReplyPreferences(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getReplySize(){
        return prefs != null?prefs.getInt("replySize", 0):0;
    }

    public boolean setReplySize(int size){
        // commit() writes synchronously and returns whether it succeeded; a null prefs yields
        // false without writing.
        return prefs != null?prefs.edit().putInt("replySize", size).commit():false;
    }
}
