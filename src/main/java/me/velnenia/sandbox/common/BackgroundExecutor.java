/*
 * Runs submitted tasks off the caller's thread on one shared worker thread, so tasks execute one
 * at a time in submission order.
 */
package me.velnenia.sandbox.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class BackgroundExecutor {

	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

	public static void execute(Runnable task) {
		executor.execute(task);
	}

}
