/*
 * run() checks the cancelled flag and records its own thread under the object's lock, so
 * cancel(true) can interrupt that thread while call() runs. Each listener callback carries the key
 * given at construction; the executor name is passed only with a failure. The thread reference is
 * cleared when the run ends.
 */
package me.velnenia.sandbox.backend;

/**
 * A named job for TaskExecutor: run() tells the listener that it started, then runs call() and
 * reports its result or its failure. A cancelled task runs nothing.
 */
public abstract class BackTask implements Runnable {

    private final String key;
    private String executorName;
    private TaskListener listener;
    private volatile boolean cancelled;
    private Thread thread;

    public BackTask(String key) {
        this.key = key;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public synchronized void cancel(boolean interrupt) {
        cancelled = true;
        if (interrupt && thread != null) {
            thread.interrupt();
        }
    }

    protected abstract Integer call();

    @Override
    public void run() {
        // Checking cancelled and setting thread under one lock means a concurrent cancel() either
        // stops the run here or finds the thread to interrupt; it cannot fall between the two
        // steps.
        synchronized (this) {
            if (cancelled) {
                return;
            }
            thread = Thread.currentThread();
        }
        if (listener != null) {
            listener.onTaskStarted(key);
        }
        try {
            Integer result = call();
            if (listener != null) {
                listener.onTaskFinished(key, result);
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onTaskFailed(key, executorName, String.valueOf(e));
            }
        } finally {
            // Clearing the reference under the lock keeps a late cancel(true) from interrupting
            // whatever this pooled thread runs next.
            synchronized (this) {
                thread = null;
            }
        }
    }
}
