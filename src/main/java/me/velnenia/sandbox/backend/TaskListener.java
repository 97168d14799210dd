package me.velnenia.sandbox.backend;

/**
 * Told when a BackTask starts, finishes with its result, or fails.
 */
public interface TaskListener {
    void onTaskStarted(String key);

    void onTaskFinished(String key, Integer result);

    void onTaskFailed(String key, String executorName, String reason);
}
