/*
 * Runs BackTask jobs on a fixed-size thread pool and counts the tasks in flight. submit makes this
 * object each task's listener, so start, finish and failure callbacks pass through here. They
 * adjust pendingCount under lock and are forwarded to the optional listener. After cancelAll or
 * shutdown, later submits and callbacks are ignored.
 */
package me.velnenia.sandbox.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor implements TaskListener {
	protected ExecutorService executor;
	protected List<BackTask> tasks;
	protected Object lock;
	private TaskListener listener;
	private int poolSize = 0;
	protected int pendingCount = 0;
	private boolean shutdown = false;
	private String name;

	private void initialize() {
		this.tasks = new ArrayList<BackTask>();
		// Executors.newFixedThreadPool throws IllegalArgumentException for a size of zero or less,
		// which is why the constructor sets poolSize before calling this.
		this.executor = Executors.newFixedThreadPool(this.poolSize);
		this.lock = new Object();
	}

	@Override
	public void onTaskFinished(String key, Integer result) {
		if (this.shutdown) {
			return;
		}

		synchronized (this.lock) {
			this.pendingCount -= 1;
			// Clamped at zero, so a finish reported without a matching start cannot drive the
			// count negative.
			if (this.pendingCount < 0) {
				this.pendingCount = 0;
			}
		}
		if (this.listener != null) {
			this.listener.onTaskFinished(key, result);
		}
	}

	@Override
	public void onTaskStarted(String key) {
		if (this.shutdown) {
			return;
		}

		synchronized (this.lock) {
			this.pendingCount += 1;
		}
		if (this.listener != null) {
			this.listener.onTaskStarted(key);
		}
	}

	@Override
	public void onTaskFailed(String key, String executorName, String reason) {
		if (this.shutdown) {
			return;
		}

		synchronized (this.lock) {
			this.pendingCount -= 1;
			if (this.pendingCount < 0) {
				this.pendingCount = 0;
			}
		}
		if (this.listener != null) {
			this.listener.onTaskFailed(key, executorName, reason);
		}
	}

	public synchronized void submit(BackTask task) {
		if (this.shutdown) {
			return;
		}

		task.setExecutorName(this.name);
		task.setListener(this);
		// Kept in the list so that cancelAll can cancel it; only cancelAll empties the list.
		this.tasks.add(task);
		this.executor.submit(task);
	}

	public TaskExecutor(String name, int poolSize) {
		this.poolSize = poolSize;
		initialize();
		this.name = name;
	}

	public void shutdown() {
		cancelAll();
		try {
			executor.shutdownNow();
		} catch (Exception e) {
			executor.shutdown();
		} catch (Error err) {
		}

	}

	public void cancelAll() {
		// Setting the flag first makes submit and every callback return early from now on.
		shutdown = true;
		for (int i = 0; i < tasks.size(); i++) {
			BackTask task = tasks.get(i);
			task.cancel(true);
		}
		tasks.clear();
		pendingCount = 0;
	}
}
