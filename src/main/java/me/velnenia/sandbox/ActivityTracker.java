/*
 * Keeps a lazily created singleton whose list of resumed activities works as a stack. A resume
 * adds an activity once, a pause removes it, and the last one added counts as the foreground
 * activity. Subscriber registration passes straight through to the app's shared bus.
 */
package me.velnenia.sandbox;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are in the foreground and hands bus subscribers on to MyApp.bus.
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    private final List<Activity> foreground = new ArrayList<Activity>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Object subscriber) {
        MyApp.bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        MyApp.bus.unregister(subscriber);
    }

    public void onActivityResumed(Activity activity) {
        addActivity(activity);
    }

    public void onActivityPaused(Activity activity) {
        removeActivity(activity);
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity that resumes twice without a pause from being
        // listed twice, so that one pause removes it completely.
        if (!foreground.contains(activity)) {
            foreground.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        foreground.remove(activity);
    }

    public Activity getForegroundActivity() {
        // Null when nothing is resumed. If A resumed and then B, B is returned; after B pauses, A
        // is returned again.
        return foreground.isEmpty() ? null : foreground.get(foreground.size() - 1);
    }
}
